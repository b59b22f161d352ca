/*
 * Calls the native onPollNotAvailable, on the GL thread, for the MelvezoSocial that posted it.
 */
package com.rentalio.framework.social;

class PollNotAvailableTask implements Runnable {
	final MelvezoSocial melvezoSocial;

	PollNotAvailableTask(MelvezoSocial melvezoSocial) {
		this.melvezoSocial = melvezoSocial;
	}

	@Override
	public void run() {
		melvezoSocial.onPollNotAvailable();
	}
}
