/*
 * Stand-in for the MoPub SDK (not served here): names of the response headers read.
 */
package com.mopub.common.util;

public enum ResponseHeader {
	LOCATION("Location");

	private final String key;

	ResponseHeader(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
