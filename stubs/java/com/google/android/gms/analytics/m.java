/*
 * Stand-in for Google Analytics' social hit builder (not served here): network a, action b,
 * target c; a() builds the hit.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class m {
	private final Map<String, String> hit = new HashMap<String, String>();

	public m() {
		hit.put("&t", "social");
	}

	public m a(String network) {
		hit.put("&sn", network);
		return this;
	}

	public m b(String action) {
		hit.put("&sa", action);
		return this;
	}

	public m c(String target) {
		hit.put("&st", target);
		return this;
	}

	public Map<String, String> a() {
		return new HashMap<String, String>(hit);
	}
}
