/*
 * Posted to the GL thread by notifyInterstitialFailed so native code learns the load failed.
 */
package com.rentalio.framework.ads;

class InterstitialNotLoadedNotifier implements Runnable {
	final AdsManager manager;

	InterstitialNotLoadedNotifier(AdsManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		AdsManager.interstitialNotLoaded();
	}
}
