/*
 * Stand-in for Google Analytics (not served here): the analytics entry point, under the name its
 * caller uses. It hands out trackers that log each hit they are sent.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class h {
	private static h instance;

	public static synchronized h a(Context context) {
		if (instance == null) {
			instance = new h();
		}
		return instance;
	}

	/** Creates a tracker for the tracking id. */
	public o a(String trackingId) {
		return new o(trackingId);
	}
}
