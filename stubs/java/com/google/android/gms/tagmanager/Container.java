/*
 * Stand-in for Google Tag Manager's Container (not served here): the values of a container, read
 * by key, with the tag manager's defaults for a missing key.
 */
package com.google.android.gms.tagmanager;

import org.json.JSONObject;

public final class Container {
	private final JSONObject values;

	Container(JSONObject values) {
		this.values = values;
	}

	public boolean getBoolean(String key) {
		return values.optBoolean(key, false);
	}

	public double getDouble(String key) {
		return values.optDouble(key, 0);
	}

	public long getLong(String key) {
		return values.optLong(key, 0);
	}

	public String getString(String key) {
		return values.optString(key, "");
	}
}
