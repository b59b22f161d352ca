/*
 * Sends game analytics to Google Analytics through one shared Tracker. The constructor stores the
 * activity and builds the tracker from the app's analytics_id string resource. When the launch
 * intent carries a data URI, it also sends a LOADING screen view with campaign parameters parsed
 * from that URI. The static entry points te, ts and tsc wrap their arguments in a Runnable and
 * post it to the UI thread, where the task sends its hit through the package-visible tracker
 * field. Calls made before the constructor has stored the activity are dropped.
 */
package com.rentalio.framework.analytics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.rentalio.framework.game.GameActivity;

public class AnalyticsManager {

	//------------------------------------------------------------------------------------------------
	// Static Members
	//------------------------------------------------------------------------------------------------
	
	private static GameActivity activity = null;
	private static GoogleAnalytics analytics = null;
	
	//------------------------------------------------------------------------------------------------
	// Members
	//------------------------------------------------------------------------------------------------
	
	static Tracker tracker = null;
	
	//------------------------------------------------------------------------------------------------
	// Methods
	//------------------------------------------------------------------------------------------------
	
	public AnalyticsManager(GameActivity gameActivity) {
		// Assign the activity
		activity = gameActivity;
		
		// Get an Analytics instance
		analytics = GoogleAnalytics.getInstance(gameActivity);
		
		// Create a tracker
		tracker = analytics.newTracker(getTrackingId(gameActivity));
		
		// Enable IDs
		tracker.enableAdvertisingIdCollection(true);
		
		// Check the intent
		Intent intent = gameActivity.getIntent();
		// Campaign data is only sent when the app was launched with a data URI; a plain launch
		// sends no hit here.
		if (intent != null) {
			// Extract data
			Uri data = intent.getData();

			// If we have data
			if (data != null) {
				// Set the screen name
				tracker.setScreenName("LOADING");
				
				// Create a view event
				HitBuilders.ScreenViewBuilder viewEvent = new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(data.toString());
				
				// Track it
				tracker.send(viewEvent.build());
				
				// Log
				Log.d("Campaign Tracking", data.toString());
			}
		}
	}
	
	/**
	 * Finds the analytics_id string by name in the app's own package, so each app supplies its own
	 * id. getIdentifier returns 0 when no such resource exists, and getString(0) then throws.
	 */
	private static String getTrackingId (Activity activity) {
		// Extract the package
		String packageName = activity.getPackageName();
		
		// Create the resource name
		String resourceName = packageName + ":string/analytics_id";
		
		// Get the resource id
		int id = activity.getResources().getIdentifier(resourceName, null, null);
		
		// Return the actual key
		return activity.getString(id);
	}
	
	//------------------------------------------------------------------------------------------------
	// Native Methods
	//------------------------------------------------------------------------------------------------
	
	public static synchronized void te (String category, String action, String label, long value) {
		// The method is synchronized on the class, so checking the activity and posting the task
		// happen as one step for each caller.
		if (activity != null) {
			activity.runOnUiThread(new EventTask(category, action, label, value));
		}
	}
	
	public static synchronized void tp (String itemName, float price) {
		if (activity != null) {
			activity.runOnUiThread(new NoOpTask());
		}
	}
	
	public static synchronized void ts (String screenName) {
		if (activity != null) {
			activity.runOnUiThread(new ScreenViewTask(screenName));
		}
	}
	
	public static synchronized void tsc (String network, String action, String target) {
		if (activity != null) {
			activity.runOnUiThread(new SocialTask(network, action, target));
		}
	}
	
}
