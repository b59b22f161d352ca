package com.rentalio.framework.analytics;

import com.google.android.gms.analytics.j;

/**
 * Captures the event fields so the send can run later on the UI thread. The value is passed on
 * unchanged.
 */
final class EventTask implements Runnable {
	final String category;
	final String action;
	final String label;
	final long value;
	
	EventTask (String category, String action, String label, long value) {
		this.category = category;
		this.action = action;
		this.label = label;
		this.value = value;
	}
	
	@Override
	public void run () {
		AnalyticsManager.tracker.a(new j().a(category).b(action).c(label).a(value).a());
	}
}
