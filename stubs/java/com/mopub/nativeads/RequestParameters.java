/*
 * Stand-in for the MoPub SDK (not served here): which assets a native ad request asks for.
 */
package com.mopub.nativeads;

import java.util.EnumSet;

public class RequestParameters {
	final EnumSet<NativeAdAsset> desiredAssets;

	public enum NativeAdAsset {
		TITLE, TEXT, ICON_IMAGE
	}

	private RequestParameters(EnumSet<NativeAdAsset> desiredAssets) {
		this.desiredAssets = desiredAssets;
	}

	public static final class Builder {
		private EnumSet<NativeAdAsset> desiredAssets;

		public Builder desiredAssets(EnumSet<NativeAdAsset> assets) {
			desiredAssets = EnumSet.copyOf(assets);
			return this;
		}

		public RequestParameters build() {
			return new RequestParameters(desiredAssets);
		}
	}
}
