package com.rentalio.framework.configuration;

import com.google.android.gms.c.g;
import com.google.android.gms.c.h;

/**
 * Registered only after a successful load. Every invocation posts containerLoaded again.
 */
class ContainerRefreshCallback implements h {
	@Override
	public void a(g container, String trigger) {
		// Get the configuration
		container.c();

		// Loaded
		ConfigurationManager.notifyContainerLoaded();
	}
}
