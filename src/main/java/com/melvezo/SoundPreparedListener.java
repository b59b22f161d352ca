/*
 * Once a MediaPlayer finishes preparing, stores it in PollManager as the custom sound or tap sound
 * player by key, with looping turned off.
 */
package com.melvezo;

import android.media.MediaPlayer;

import com.melvezo.internal.PollLog;

final class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final String key;
	
	SoundPreparedListener(String k) {
		key = k;
	}
	
	@Override
	public void onPrepared(MediaPlayer player) {
		// An unrecognized key stores no player; it is only logged as ready.
		if (key.equals("customSound")) {
        	PollManager.customSoundPlayer = player;
        	PollManager.customSoundPlayer.setLooping(false);
		} else if (key.equals("customTapSound")) {
			PollManager.customTapSoundPlayer = player;
			PollManager.customTapSoundPlayer.setLooping(false);
		}
		PollLog.debug("Melvezo", key + " is ready");
	}
}
