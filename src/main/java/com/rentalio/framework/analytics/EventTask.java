/*
 * Carries one event's category, action, label and value to the UI thread, then sends them as a
 * single event hit on the shared tracker.
 */
package com.rentalio.framework.analytics;

import com.google.android.gms.analytics.HitBuilders;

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
		AnalyticsManager.tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
	}
}
