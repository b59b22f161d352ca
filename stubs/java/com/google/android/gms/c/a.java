/*
 * Stand-in for Google Tag Manager's Container (not served here): the values of a container, read
 * by key as boolean (a), double (b), long (c) and string (d), with the tag manager's defaults for
 * a missing key.
 */
package com.google.android.gms.c;

import org.json.JSONObject;

public final class a {
	private final JSONObject values;

	a(JSONObject values) {
		this.values = values;
	}

	public boolean a(String key) {
		return values.optBoolean(key, false);
	}

	public double b(String key) {
		return values.optDouble(key, 0);
	}

	public long c(String key) {
		return values.optLong(key, 0);
	}

	public String d(String key) {
		return values.optString(key, "");
	}
}
