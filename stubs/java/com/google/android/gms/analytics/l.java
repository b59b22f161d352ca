/*
 * Stand-in for Google Analytics' screen view hit builder (not served here): d(url) adds the
 * campaign parameters of a URL; a() builds the hit.
 */
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class l {
	private final Map<String, String> hit = new HashMap<String, String>();

	public l() {
		hit.put("&t", "screenview");
	}

	public l d(String url) {
		Uri uri = Uri.parse(url);
		String[][] campaign = { { "utm_source", "&cs" }, { "utm_medium", "&cm" }, { "utm_campaign", "&cn" },
				{ "utm_term", "&ck" }, { "utm_content", "&cc" } };
		for (String[] parameter : campaign) {
			String value = uri.isHierarchical() ? uri.getQueryParameter(parameter[0]) : null;
			if (value != null) {
				hit.put(parameter[1], value);
			}
		}
		hit.put("&dl", url);
		return this;
	}

	public Map<String, String> a() {
		return new HashMap<String, String>(hit);
	}
}
