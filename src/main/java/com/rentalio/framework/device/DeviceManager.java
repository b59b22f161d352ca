/*
 * Gives the game device queries and actions through static methods that read the activity stored
 * by the constructor, which also initializes DeviceUtils. isTablet reads a boolean resource.
 * share, showAppPage and showDeveloperPage post tasks to the UI thread. The page tasks then ask
 * the activity's DeviceHandler to open the page.
 */
package com.rentalio.framework.device;

import com.rentalio.framework.BoolResources;
import com.rentalio.framework.game.GameActivity;

public class DeviceManager {

	//------------------------------------------------------------------------------------------------
	// Static Members
	//------------------------------------------------------------------------------------------------
	
	static GameActivity activity = null;

	//------------------------------------------------------------------------------------------------
	// Methods
	//------------------------------------------------------------------------------------------------
	
	public DeviceManager(GameActivity gameActivity) {
		// Assign the activity
		activity = gameActivity;
		
		// Init
		DeviceUtils.init(activity);
	}

	//------------------------------------------------------------------------------------------------
	// Native Methods
	//------------------------------------------------------------------------------------------------
	
	public static boolean isTablet () {
		// Without a stored activity there are no resources to read, so the answer defaults to
		// false.
		if (activity != null) {
			return activity.getResources().getBoolean(BoolResources.isTablet);
		}
		else {
			return false;
		}
	}
	
	public static void share (String title, String subject, String text) {
		activity.runOnUiThread(new ShareTask(subject, text, title));
	}
	
	public static void showAppPage () {
		activity.runOnUiThread(new ShowAppPageTask());
	}
	
	public static void showDeveloperPage () {
		activity.runOnUiThread(new ShowDeveloperPageTask());
	}
	
}
