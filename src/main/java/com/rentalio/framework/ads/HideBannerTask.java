/*
 * Posted to the UI thread; hides the banner if one exists.
 */
package com.rentalio.framework.ads;

final class HideBannerTask implements Runnable {
	@Override
	public void run() {
		if (AdsManager.banner != null) {
			AdsManager.banner.hide();
		}
	}
}
