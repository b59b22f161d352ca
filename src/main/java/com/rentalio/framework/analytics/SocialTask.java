/*
 * Sends one social interaction hit, built from network, action and target, on the shared tracker
 * after tsc posts it to the UI thread.
 */
package com.rentalio.framework.analytics;

import com.google.android.gms.analytics.HitBuilders;

final class SocialTask implements Runnable {
	final String network;
	final String action;
	final String target;

	SocialTask(String network, String action, String target) {
		this.network = network;
		this.action = action;
		this.target = target;
	}

	@Override
	public void run() {
		AnalyticsManager.tracker.send(new HitBuilders.SocialBuilder().setNetwork(network).setAction(action).setTarget(target).build());
	}
}
