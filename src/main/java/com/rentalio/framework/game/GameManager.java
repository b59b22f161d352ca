/*
 * Creates the framework's managers for the game activity and relays activity lifecycle and result
 * events to the social manager. The constructor stores the activity, then builds the device,
 * configuration, analytics, ads and promo managers in that order. Last, it takes the social
 * manager that the activity already holds. Every reference is a static field, so a new GameManager
 * replaces the previous one's managers. Each relay skips the social manager when the activity
 * returned none.
 */
package com.rentalio.framework.game;

import android.content.Intent;

import com.rentalio.framework.ads.AdsManager;
import com.rentalio.framework.ads.NativeAdsManager;
import com.rentalio.framework.analytics.AnalyticsManager;
import com.rentalio.framework.configuration.ConfigurationManager;
import com.rentalio.framework.device.DeviceManager;
import com.rentalio.framework.extras.Extras;
import com.rentalio.framework.log.Logger;
import com.rentalio.framework.social.SocialManager;

public class GameManager {
	
	//------------------------------------------------------------------------------------------------
	// Static Members
	//------------------------------------------------------------------------------------------------
	
	protected static GameActivity gameActivity = null;
	protected static DeviceManager deviceManager = null;
	protected static ConfigurationManager configurationManager = null;
	protected static AnalyticsManager analyticsManager = null;
	protected static AdsManager adsManager = null;
	protected static NativeAdsManager promoManager = null;
	protected static Extras extras = null;
	protected static SocialManager socialManager = null;
	protected static boolean initialized = false;
	
	//------------------------------------------------------------------------------------------------
	// Constructor
	//------------------------------------------------------------------------------------------------
	
	public GameManager (GameActivity activity) {
		// Store the game activity
		GameManager.gameActivity = activity;
		
		// Create the device manager
		deviceManager = new DeviceManager(GameManager.gameActivity);
		
		// Create the configuration manager
		configurationManager = new ConfigurationManager(GameManager.gameActivity);
		
		// Create the analytics manager
		analyticsManager = new AnalyticsManager(GameManager.gameActivity);
		
		// Create the ads manager
		adsManager = new AdsManager(GameManager.gameActivity);
		
		// Create the promo manager
		promoManager = new NativeAdsManager(GameManager.gameActivity);
		
		// Create the extras manager
		extras = new Extras();
		
		// Grab the social manager
		socialManager = GameManager.gameActivity.getSocialManager();
	}
	
	//------------------------------------------------------------------------------------------------
	// Methods
	//------------------------------------------------------------------------------------------------
	
	public void destroy() {
		// Destroy the manager(s)
		if (adsManager != null) {
			// Only the ads manager has a teardown step here; the other managers are left as they
			// are.
			adsManager.destroy();
		}
	}
	
	/**
	 * Static, so it can run without a GameManager instance. The logout it requests is dropped by
	 * SocialManager.logOut when no social manager or activity exists.
	 */
	public static void onTerminate () {
		// Logout
		SocialManager.logOut();
		
		// Log
		Logger.debug("DeviceManager::onTerminate");
	}
	
	/**
	 * Forwards every request code as it is; the social manager decides which codes it acts on.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (socialManager != null) {
			// Tell the social manager
			socialManager.handleActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * start, pause and resume each forward to the matching SocialManager callback.
	 */
	public void start () {
		if (socialManager != null) {
			// Tell the social manager
			socialManager.onStart();
		}
	}
	
	public void pause () {
		if (socialManager != null) {
			// Tell the social manager
			socialManager.onPause();
		}
	}
	
	public void resume () {
		if (socialManager != null) {
			// Tell the social manager
			socialManager.onResume();
		}
	}
	
}
