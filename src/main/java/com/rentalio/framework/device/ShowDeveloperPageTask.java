/*
 * Asks the activity's DeviceHandler to open the developer page, on the UI thread.
 */
package com.rentalio.framework.device;

final class ShowDeveloperPageTask implements Runnable {

	@Override
	public void run() {
		DeviceManager.activity.getDeviceHandler().showDeveloperPage(DeviceManager.activity);
	}

}
