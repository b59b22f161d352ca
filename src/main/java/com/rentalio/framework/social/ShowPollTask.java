/*
 * Asks the shared MelvezoSocial to fetch a poll, on the UI thread.
 */
package com.rentalio.framework.social;

final class ShowPollTask implements Runnable {
	
	@Override
	public void run() {
		SocialManager.melvezoSocial.fetchPoll();
	}
}
