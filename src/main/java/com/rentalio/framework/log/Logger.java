package com.rentalio.framework.log;

import android.util.Log;

public final class Logger {
	/**
	 * Writes a debug message to logcat under the "CubeFramework" tag.
	 *
	 * @param message
	 *            The message you would like logged.
	 */
	public static void debug(String message) {
		// Every message shares one tag, so filter logcat by CubeFramework.
		Log.d("CubeFramework", message);
	}
}
