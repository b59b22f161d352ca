/*
 * Asks the activity's DeviceHandler to open the app page, on the UI thread.
 */
package com.rentalio.framework.device;

final class ShowAppPageTask implements Runnable {

	@Override
	public void run() {
		DeviceManager.activity.getDeviceHandler().showAppPage(DeviceManager.activity);
	}

}
