/*
 * Runs loadContainer on the UI thread with the container name that was passed to
 * ConfigurationManager.init.
 */
package com.rentalio.framework.configuration;

final class InitTask implements Runnable {
	final String containerName;

	InitTask(String containerName) {
		this.containerName = containerName;
	}

	@Override
	public void run() {
		ConfigurationManager.loadContainer(containerName);
	}
}
