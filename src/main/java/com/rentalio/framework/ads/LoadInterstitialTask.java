/*
 * Runs on the UI thread: builds the shared InterstitialHolder on first use, then loads unless
 * already ready.
 */
package com.rentalio.framework.ads;

final class LoadInterstitialTask implements Runnable {
	final String adUnitId;

	LoadInterstitialTask(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	@Override
	public void run() {
		// A later call with another ad unit reuses the first holder.
		if (AdsManager.interstitial == null) {
			AdsManager.interstitial = new InterstitialHolder(AdsManager.instance, AdsManager.gameActivity, adUnitId);
		}
		AdsManager.interstitial.loadIfNotReady();
	}
}
