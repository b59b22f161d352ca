/*
 * Stand-in for the MoPub SDK (not served here): an MRAID command that failed, with why.
 */
package com.mopub.mraid;

class i extends Exception {
	i(String message) {
		super(message);
	}
}
