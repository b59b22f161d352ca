package com.rentalio.framework.social;

/**
 * Runs on the UI thread. It passes the shared activity and the app id to MelvezoSocial.init.
 */
final class InitPollTask implements Runnable {
	final String appId;

	InitPollTask(String appId) {
		this.appId = appId;
	}

	@Override
	public void run() {
		SocialManager.melvezoSocial.init(SocialManager.activity, appId);
	}
}
