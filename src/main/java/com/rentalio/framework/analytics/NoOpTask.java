/*
 * A Runnable whose run does nothing; tp posts it to the UI thread.
 */
package com.rentalio.framework.analytics;

final class NoOpTask implements Runnable {
	
	@Override
	public void run() {
		// Intentionally empty
	}
}
