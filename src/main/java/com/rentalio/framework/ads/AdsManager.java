package com.rentalio.framework.ads;

import com.rentalio.framework.game.GameActivity;
import com.mopub.mobileads.MoPubConversionTracker;

/**
 * AdsManager will handle loading and displaying both banner and interstitial
 * advertisements.
 */
public final class AdsManager {
	/**
	 * Static so the Runnable tasks in this package can reach the state without holding a manager
	 * reference.
	 */
	static GameActivity gameActivity = null;
	static AdsManager instance = null;
	static InterstitialHolder interstitial = null;
	static BannerAdHolder banner = null;

	/**
	 * Creates a new AdsManager with a reference to the underlying game
	 * activity.
	 *
	 * @param activity
	 *            The game activity.
	 */
	public AdsManager(GameActivity activity) {
		AdsManager.gameActivity = activity;
		// The most recently constructed manager is the one InterstitialHolder reports its events
		// through.
		instance = this;
		MoPubConversionTracker tracker = new MoPubConversionTracker();
		tracker.reportAppOpen(activity);
	}

	/**
	 * Used to check if an interstitial advertisement is loaded and ready for
	 * showing.
	 *
	 * @return true, if an interstitial advertisement is ready.
	 */
	public static boolean hasInterstitial() {
		boolean rv = false;
		if (gameActivity != null) {
			// This blocks the caller until the UI thread has read readiness. A check that has already
			// run, as it does at once on the UI thread, is not waited for.
			Object lock = new Object();
			ReadyCheckTask task = new ReadyCheckTask(lock);
			gameActivity.runOnUiThread(task);
			synchronized (lock) {
				// If the wait is interrupted, the result stays false.
				try {
					while (!task.isDone()) {
						lock.wait();
					}
					rv = task.getReady();
				} catch (InterruptedException e) {
				}
			}
		}
		return rv;
	}

	/**
	 * Hides the currently displayed banner advertisement. It is a safe
	 * operation to call this with no banner advertisement showing.
	 */
	public static void hideBanner() {
		if (gameActivity != null) {
			HideBannerTask task = new HideBannerTask();
			gameActivity.runOnUiThread(task);
		}
	}

	/**
	 * Native implementation for the game to receive event regarding an
	 * interstitial's close event.
	 */
	static native void interstitialClosed();

	/**
	 * Native implementation for the game to receive events regarding the
	 * loading status of an interstitial advertisement.
	 */
	static native void interstitialLoaded();

	/**
	 * Native implementation for the game to receive events regarding the loading status of an interstitial advertisement.
	 */
	static native void interstitialNotLoaded();

	/**
	 * Destroys the current interstitial advertisement.
	 */
	private void destroyInterstitial() {
		if (interstitial != null) {
			interstitial.destroy();
			interstitial = null;
		}
	}

	/**
	 * Loads an interstitial advertisement.
	 *
	 * @param adUnitId
	 *            The ad-unit identifier for the interstitial advertisement.
	 */
	public static void loadInterstitial(String adUnitId) {
		if (gameActivity != null) {
			LoadInterstitialTask task = new LoadInterstitialTask(adUnitId);
			gameActivity.runOnUiThread(task);
		}
	}

	/**
	 * Destroys the current banner advertisement.
	 */
	private void destroyBanner() {
		// The activity is needed to detach the container. Without an activity, the banner is kept.
		if (banner != null && gameActivity != null) {
			banner.destroy(gameActivity);
			banner = null;
		}
	}

	/**
	 * Shows a new banner advertisement.
	 *
	 * @param adUnitId
	 *            The ad-unit identifier for the banner advertisement.
	 * @param gravity
	 *            The gravity constant.
	 */
	public static void showBanner(String adUnitId, int gravity) {
		// gravity takes codes 0 to 6, as mapped in BannerAdHolder.applyGravity.
		if (gameActivity != null) {
			ShowBannerTask task = new ShowBannerTask(adUnitId, gravity);
			gameActivity.runOnUiThread(task);
		}
	}

	/**
	 * Shows an interstitial advertisement.
	 */
	public static void showInterstitial() {
		if (gameActivity != null) {
			ShowInterstitialTask task = new ShowInterstitialTask();
			gameActivity.runOnUiThread(task);
		}
	}

	/**
	 * Destroys the AdsManager. This method will destroy both the banner and
	 * interstitial advertisements from view.
	 */
	public void destroy() {
		// Both calls do nothing when no banner or interstitial exists.
		destroyBanner();
		destroyInterstitial();
	}

	/**
	 * Notify interstitial has loaded.
	 */
	public void notifyInterstitialLoaded() {
		if (gameActivity != null) {
			InterstitialLoadedNotifier notifier = new InterstitialLoadedNotifier(this);
			// Ad callbacks arrive on the UI thread. Hand the event to the GL thread, where the
			// native callback runs.
			gameActivity.runOnGLThread(notifier);
		}
	}

	/**
	 * Notify interstitial has not loaded.
	 */
	public void notifyInterstitialFailed() {
		if (gameActivity != null) {
			InterstitialNotLoadedNotifier notifier = new InterstitialNotLoadedNotifier(this);
			gameActivity.runOnGLThread(notifier);
		}
	}

	/**
	 * Notify interstitial has closed.
	 */
	public void notifyInterstitialClosed() {
		if (gameActivity != null) {
			InterstitialClosedNotifier notifier = new InterstitialClosedNotifier(this);
			gameActivity.runOnGLThread(notifier);
		}
	}
}
