package com.rentalio.framework.ads;

import android.app.Activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener;

/**
 * InterstitialHolder defines an implementation for loading and displaying
 * interstitial advertisements and handling events related to those interstitial
 * advertisements.
 */
public class InterstitialHolder implements InterstitialAdListener {
	/**
	 * Static so ReadyCheckTask can read it. Each new holder replaces it, so only the newest one is
	 * reachable.
	 */
	static MoPubInterstitial interstitial = null;
	private AdsManager manager = null;

	/**
	 * Creates a new InterstitialHolder.
	 *
	 * @param manager
	 *            The AdsManager responsible for notifying game events.
	 * @param activity
	 *            The game activity.
	 * @param adUnitId
	 *            The ad-unit identifier for the interstitial advertisement.
	 */
	public InterstitialHolder(AdsManager manager, Activity activity,
			String adUnitId) {
		this.manager = manager;
		// Created on the UI thread by LoadInterstitialTask, with this holder as the listener for
		// its events.
		interstitial = new MoPubInterstitial(activity, adUnitId);
		interstitial.setInterstitialAdListener(this);
	}

	/**
	 * Loads an interstitial advertisement unless one is already ready.
	 */
	public void loadIfNotReady() {
		// Avoids a second load while a ready ad is waiting to be shown.
		if (!interstitial.isReady()) {
			interstitial.load();
		}
	}

	/**
	 * Destroys the current interstitial advertisement.
	 */
	public void destroy() {
		interstitial.destroy();
	}

	/**
	 * Displays the current interstitial advertisement if it is loaded
	 * and ready.
	 */
	public void showIfReady() {
		if (interstitial.isReady()) {
			interstitial.show();
		}
	}

	/**
	 * Click and shown events are not passed on to the game.
	 */
	@Override
	public void onInterstitialClicked(MoPubInterstitial ad) {
	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial ad) {
		// Dismiss, fail and load events reach the game through the manager's GL-thread notifiers.
		manager.notifyInterstitialClosed();
	}

	@Override
	public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
		manager.notifyInterstitialFailed();
	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial ad) {
		manager.notifyInterstitialLoaded();
	}

	@Override
	public void onInterstitialShown(MoPubInterstitial ad) {
	}
}
