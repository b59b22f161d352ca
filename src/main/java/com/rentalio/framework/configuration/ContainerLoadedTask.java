/*
 * Calls the native containerLoaded hook; notifyContainerLoaded posts it to the GL thread.
 */
package com.rentalio.framework.configuration;

final class ContainerLoadedTask implements Runnable {

	@Override
	public void run() {
		ConfigurationManager.containerLoaded();
	}

}
