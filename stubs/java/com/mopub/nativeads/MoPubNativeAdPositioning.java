/*
 * Stand-in for the MoPub SDK (not served here): where native ads go in a list.
 */
package com.mopub.nativeads;

import java.util.TreeSet;

public class MoPubNativeAdPositioning {
	public static MoPubClientPositioning clientPositioning() {
		return new MoPubClientPositioning();
	}

	public static class MoPubClientPositioning {
		final TreeSet<Integer> fixedPositions = new TreeSet<Integer>();

		public MoPubClientPositioning addFixedPosition(int position) {
			fixedPositions.add(position);
			return this;
		}
	}
}
