/*
 * Posted to the GL thread by notifyInterstitialClosed to call the native close hook.
 */
package com.rentalio.framework.ads;

class InterstitialClosedNotifier implements Runnable {
	final AdsManager manager;

	InterstitialClosedNotifier(AdsManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		AdsManager.interstitialClosed();
	}
}
