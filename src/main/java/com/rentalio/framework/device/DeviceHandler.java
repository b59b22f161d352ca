/*
 * Lets each activity choose how the app page and the developer page are opened.
 */
package com.rentalio.framework.device;

import android.app.Activity;

public interface DeviceHandler {
	
	public void showAppPage (Activity activity);
	
	public void showDeveloperPage (Activity activity);

}
