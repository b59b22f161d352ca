/*
 * Stand-in for the MoPub SDK (not served here): told when an MRAID command failed.
 */
package com.mopub.mraid;

interface MraidCommandFailureListener {
	void onFailure(MraidCommandException e);
}
