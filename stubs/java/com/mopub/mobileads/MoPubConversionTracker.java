/*
 * Stand-in for the MoPub SDK (not served here; ad services are not rebuilt): the conversion
 * tracker, which logs the app open it would report.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;

public class MoPubConversionTracker {
	public void reportAppOpen(Context context) {
		Log.i("MoPub", "app open " + context.getPackageName());
	}
}
