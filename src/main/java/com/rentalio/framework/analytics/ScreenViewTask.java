/*
 * Sets the tracker's screen name first, then sends an empty screen view, so the hit is recorded
 * under that name.
 */
package com.rentalio.framework.analytics;

import com.google.android.gms.analytics.HitBuilders;

final class ScreenViewTask implements Runnable {
	final String screenName;
	
	ScreenViewTask (String screenName) {
		this.screenName = screenName;
	}
	
	@Override
	public void run () {
		AnalyticsManager.tracker.setScreenName(screenName);
		AnalyticsManager.tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
