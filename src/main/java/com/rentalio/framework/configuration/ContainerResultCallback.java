package com.rentalio.framework.configuration;

import com.google.android.gms.common.api.ResultCallback;
import com.rentalio.framework.log.Logger;

/**
 * The container is stored before the check, so the getters can read it even when
 * container.getStatus().isSuccess() is false. The refresh callback and containerLoaded follow
 * only when that check is true.
 */
final class ContainerResultCallback implements ResultCallback<com.google.android.gms.tagmanager.ContainerHolder> {
	@Override
	public void onResult(com.google.android.gms.tagmanager.ContainerHolder container) {
		// Store the container
		ContainerHolder.setContainer(container);
		
		// Get the configuration
		container.getContainer();

		// Check if success
		if (container.getStatus().isSuccess()) {
			// Update the holder
			ContainerHolder.setContainer(container);
			
			// Register a callback
			container.setContainerAvailableListener(new ContainerRefreshCallback());
			
			// Loaded
			ConfigurationManager.notifyContainerLoaded();
		}
		else {
			// Log
			Logger.debug("Configuration Manager: failed retrieving configuration");
		}
	}
}
