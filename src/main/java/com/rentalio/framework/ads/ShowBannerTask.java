/*
 * Runs on the UI thread: creates the shared BannerAdHolder on first call, then shows it; position
 * is its gravity code.
 */
package com.rentalio.framework.ads;

final class ShowBannerTask implements Runnable {
	final String adUnitId;
	final int position;

	ShowBannerTask(String adUnitId, int position) {
		this.adUnitId = adUnitId;
		this.position = position;
	}

	@Override
	public void run() {
		if (AdsManager.banner == null) {
			AdsManager.banner = new BannerAdHolder();
		}
		AdsManager.banner.show(AdsManager.gameActivity, adUnitId, position);
	}
}
