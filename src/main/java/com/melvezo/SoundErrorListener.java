package com.melvezo;

import android.media.MediaPlayer;

/**
 * A MediaPlayer error listener that returns false, reporting every error as not handled.
 */
final class SoundErrorListener implements MediaPlayer.OnErrorListener {
	
	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		return false;
	}
}
