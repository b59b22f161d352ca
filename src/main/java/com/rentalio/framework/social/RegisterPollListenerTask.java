package com.rentalio.framework.social;

/**
 * Posted by getPoll. It calls registerListener on the shared MelvezoSocial.
 */
final class RegisterPollListenerTask implements Runnable {
	
	@Override
	public void run() {
		SocialManager.melvezoSocial.registerListener();
	}
}
