/*
 * Run on the UI thread by AdsManager.hasInterstitial: reads readiness, then marks done and wakes
 * the waiting caller.
 */
package com.rentalio.framework.ads;

public class ReadyCheckTask implements Runnable {
	private boolean ready = false;
	private Object lock = null;
	private boolean done = false;

	public ReadyCheckTask(Object lock) {
		this.lock = lock;
	}

	public boolean getReady() {
		return ready;
	}

	public boolean isDone() {
		return done;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
		}
		if (InterstitialHolder.interstitial != null) {
			this.ready = InterstitialHolder.interstitial.isReady();
		}
		// Setting done under the lock stops the caller's wait loop from missing the notify.
		synchronized (lock) {
			done = true;
			lock.notify();
		}
	}
}
