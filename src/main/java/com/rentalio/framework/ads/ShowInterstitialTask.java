/*
 * Shows the interstitial only if one was loaded and is ready.
 */
package com.rentalio.framework.ads;

final class ShowInterstitialTask implements Runnable {
	@Override
	public void run() {
		if (AdsManager.interstitial != null) {
			AdsManager.interstitial.showIfReady();
		}
	}
}
