/*
 * Finishes one custom sound download. A result is a cache file name passed to saveSoundFile under
 * this download's key. On result or error, the matching download handle in PollManager is set to
 * null.
 */
package com.melvezo;

import com.melvezo.internal.PollLog;

final class SoundDownloadListener implements StringCallback {
	
	final String key;
	final String url;
	
	SoundDownloadListener(String value, String url) {
		this.key = value;
		this.url = url;
	}
	
	@Override
	public void onError(Exception exception) {
		PollLog.error("Melvezo", "Melvezo: " + key + " download Error: " + exception.getMessage() + " " + PollManager.sdkVersion);
		// Any key other than "customSound" clears the tap sound handle, so there are only two
		// possible outcomes.
		if (key.equals("customSound")) {
			PollManager.customSoundDownload = null;
		} else {
			PollManager.customTapSoundDownload = null;
		}
	}

	@Override
	public void onResult(String result) {
		String cacheFilename = result;
		PollLog.debug("Melvezo", key + " download completed. url: " + url + " cache filename : " + cacheFilename);
		try {
			PollManager.saveSoundFile(cacheFilename, key);
		} catch (NullPointerException exception) {
			exception.printStackTrace();
		}
		if (key.equals("customSound")) {
			PollManager.customSoundDownload = null;
		} else {
			PollManager.customTapSoundDownload = null;
		}
	}
}
