/*
 * Calls the native onPollAvailable, on the GL thread, for the MelvezoSocial that posted it.
 */
package com.rentalio.framework.social;

class PollAvailableTask implements Runnable {
	final MelvezoSocial melvezoSocial;

	PollAvailableTask(MelvezoSocial melvezoSocial) {
		this.melvezoSocial = melvezoSocial;
	}

	@Override
	public void run() {
		melvezoSocial.onPollAvailable();
	}
}
