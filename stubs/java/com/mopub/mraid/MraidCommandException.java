/*
 * Stand-in for the MoPub SDK (not served here): an MRAID command that failed, with why.
 */
package com.mopub.mraid;

class MraidCommandException extends Exception {
	MraidCommandException(String message) {
		super(message);
	}
}
