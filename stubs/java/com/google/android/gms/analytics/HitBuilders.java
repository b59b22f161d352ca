/*
 * Stand-in for Google Analytics' hit builders (not served here as a jar): event, screen view and
 * social hits, each built by build() as a map of hit parameters.
 */
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
	/** What the builders share: the hit's parameters, starting with its type. */
	public static class HitBuilder {
		final Map<String, String> hit = new HashMap<String, String>();

		HitBuilder(String hitType) {
			hit.put("&t", hitType);
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}

	public static class EventBuilder extends HitBuilder {
		public EventBuilder() {
			super("event");
		}

		public EventBuilder setCategory(String category) {
			hit.put("&ec", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("&ea", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			hit.put("&el", label);
			return this;
		}

		public EventBuilder setValue(long value) {
			hit.put("&ev", Long.toString(value));
			return this;
		}
	}

	public static class ScreenViewBuilder extends HitBuilder {
		public ScreenViewBuilder() {
			super("screenview");
		}

		/** Adds the campaign parameters of a URL. */
		public ScreenViewBuilder setCampaignParamsFromUrl(String url) {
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
	}

	public static class SocialBuilder extends HitBuilder {
		public SocialBuilder() {
			super("social");
		}

		public SocialBuilder setNetwork(String network) {
			hit.put("&sn", network);
			return this;
		}

		public SocialBuilder setAction(String action) {
			hit.put("&sa", action);
			return this;
		}

		public SocialBuilder setTarget(String target) {
			hit.put("&st", target);
			return this;
		}
	}
}
