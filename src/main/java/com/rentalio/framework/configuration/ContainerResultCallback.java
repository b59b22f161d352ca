package com.rentalio.framework.configuration;

import com.google.android.gms.c.g;
import com.google.android.gms.common.api.aa;
import com.google.android.gms.common.api.z;
import com.rentalio.framework.log.Logger;

/**
 * The container is stored before the check, so the getters can read it even when container.b().e()
 * is false. The refresh callback and containerLoaded follow only when that check is true.
 */
final class ContainerResultCallback implements aa {
	public void a(g container) {
		// Store the container
		ContainerHolder.setContainer(container);
		
		// Get the configuration
		container.c();

		// Check if success
		if (container.b().e()) {
			// Update the holder
			ContainerHolder.setContainer(container);
			
			// Register a callback
			container.a(new ContainerRefreshCallback());
			
			// Loaded
			ConfigurationManager.notifyContainerLoaded();
		}
		else {
			// Log
			Logger.debug("Configuration Manager: failed retrieving configuration");
		}
	}
	
	@Override
	public void a(z result) {
		// The result is cast to g. Any other result type throws ClassCastException here.
		a((g) result);
	}
}
