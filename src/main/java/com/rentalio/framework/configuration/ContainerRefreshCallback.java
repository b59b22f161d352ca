/*
 * Runs when a refreshed container becomes available and notifies native code on the GL thread
 * through notifyContainerLoaded, the same way the first load does.
 */
package com.rentalio.framework.configuration;

import com.google.android.gms.tagmanager.ContainerHolder;

class ContainerRefreshCallback implements ContainerHolder.ContainerAvailableListener {
	@Override
	public void onContainerAvailable(ContainerHolder container, String trigger) {
		// Get the configuration
		container.getContainer();

		// Loaded
		ConfigurationManager.notifyContainerLoaded();
	}
}
