/*
 * Stand-in for the MoPub SDK (not served here): argument checks.
 */
package com.mopub.common;

public final class Preconditions {
	public static void checkState(boolean expression) {
		if (!expression) {
			throw new IllegalStateException();
		}
	}

	public static void checkNotNull(Object reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
	}
}
