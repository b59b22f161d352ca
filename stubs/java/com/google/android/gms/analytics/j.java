/*
 * Stand-in for Google Analytics' event hit builder (not served here): category a, action b,
 * label c, value a(long); a() builds the hit.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class j {
	private final Map<String, String> hit = new HashMap<String, String>();

	public j() {
		hit.put("&t", "event");
	}

	public j a(String category) {
		hit.put("&ec", category);
		return this;
	}

	public j b(String action) {
		hit.put("&ea", action);
		return this;
	}

	public j c(String label) {
		hit.put("&el", label);
		return this;
	}

	public j a(long value) {
		hit.put("&ev", Long.toString(value));
		return this;
	}

	public Map<String, String> a() {
		return new HashMap<String, String>(hit);
	}
}
