package com.melvezo.internal;

import android.util.Log;

/**
 * The poll SDK's log, written to logcat.
 */
public final class PollLog {
	public static void info(String tag, String message) {
		Log.i(tag, message);
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}
}
