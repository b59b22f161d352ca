/*
 * Default DeviceHandler: uses DeviceUtils to open the store page for the app's own package name
 * and the developer page for a fixed developer name.
 */
package com.rentalio.framework.device;

import android.app.Activity;

public class DefaultDeviceHandler implements DeviceHandler {

	@Override
	public void showAppPage(Activity activity) {
		// Dispatch
		DeviceUtils.openAppPage(activity, activity.getPackageName());
	}

	@Override
	public void showDeveloperPage(Activity activity) {
		// Dispatch
		DeviceUtils.openDeveloperPage(activity, "sampledeveloper");
	}

}
