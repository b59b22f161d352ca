/*
 * Stand-in for the MoPub SDK (not served here): told whether a picture download succeeded.
 */
package com.mopub.mraid;

interface DownloadImageAsyncTaskListener {
	void onSuccess();

	void onFailure();
}
