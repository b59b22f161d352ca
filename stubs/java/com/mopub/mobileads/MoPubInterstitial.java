/*
 * Stand-in for the MoPub SDK's interstitial (not served here; ad services are not rebuilt): load
 * makes it ready and tells the listener, show tells it shown and then dismissed. An ad unit id
 * that is missing fails the load.
 */
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {
	private final String adUnitId;
	private InterstitialAdListener listener;
	private boolean ready;
	private boolean destroyed;

	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);

		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

		void onInterstitialShown(MoPubInterstitial interstitial);

		void onInterstitialClicked(MoPubInterstitial interstitial);

		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	public MoPubInterstitial(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public boolean isReady() {
		return ready;
	}

	public void load() {
		if (destroyed || listener == null) {
			return;
		}
		if (adUnitId == null || adUnitId.isEmpty()) {
			listener.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
			return;
		}
		ready = true;
		listener.onInterstitialLoaded(this);
	}

	public boolean show() {
		if (!ready || destroyed) {
			return false;
		}
		ready = false;
		listener.onInterstitialShown(this);
		listener.onInterstitialDismissed(this);
		return true;
	}

	public void destroy() {
		destroyed = true;
		ready = false;
	}
}
