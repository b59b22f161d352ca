/*
 * Calls the native onPollDismissed, on the GL thread, for the MelvezoSocial that posted it.
 */
package com.rentalio.framework.social;

class PollDismissedTask implements Runnable {
	final MelvezoSocial melvezoSocial;

	PollDismissedTask(MelvezoSocial melvezoSocial) {
		this.melvezoSocial = melvezoSocial;
	}

	@Override
	public void run() {
		melvezoSocial.onPollDismissed();
	}
}
