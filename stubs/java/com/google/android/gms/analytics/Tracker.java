/*
 * Stand-in for a Google Analytics tracker (not served here as a jar): it keeps the screen name and
 * sends each hit by logging it under the tag "Analytics".
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
	private final String trackingId;
	private String screenName;
	private boolean advertisingIdCollection;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		advertisingIdCollection = enabled;
	}

	/** Sets the screen name that later hits carry. */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/** Sends a hit built by one of the hit builders. */
	public void send(Map<String, String> hit) {
		Map<String, String> sent = new TreeMap<String, String>(hit);
		sent.put("&tid", trackingId);
		sent.put("&aip", advertisingIdCollection ? "0" : "1");
		if (screenName != null) {
			sent.put("&cd", screenName);
		}
		Log.i("Analytics", "hit " + sent);
	}
}
