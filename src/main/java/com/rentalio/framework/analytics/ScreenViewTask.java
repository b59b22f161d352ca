package com.rentalio.framework.analytics;

import com.google.android.gms.analytics.l;

/**
 * Runs on the UI thread. It reads the shared tracker, so it needs AnalyticsManager to exist.
 */
final class ScreenViewTask implements Runnable {
	final String screenName;
	
	ScreenViewTask (String screenName) {
		this.screenName = screenName;
	}
	
	@Override
	public void run () {
		AnalyticsManager.tracker.a(screenName);
		AnalyticsManager.tracker.a(new l().a());
	}
}
