/*
 * Posted to the GL thread by notifyInterstitialLoaded to call the native loaded hook.
 */
package com.rentalio.framework.ads;

class InterstitialLoadedNotifier implements Runnable {
	final AdsManager manager;

	InterstitialLoadedNotifier(AdsManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		AdsManager.interstitialLoaded();
	}
}
