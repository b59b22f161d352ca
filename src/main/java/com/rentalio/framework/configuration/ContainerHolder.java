package com.rentalio.framework.configuration;

import com.google.android.gms.c.g;

/**
 * A single static slot for the latest container, shared by the result callback and the
 * configuration getters. It is null until the first result arrives.
 */
public class ContainerHolder {

	//------------------------------------------------------------------------------------------------
	// Static Members
	//------------------------------------------------------------------------------------------------
	
	private static g container;
	
	//------------------------------------------------------------------------------------------------
	// Methods
	//------------------------------------------------------------------------------------------------
	
	public static g getContainer() {
		return container;
	}

	public static void setContainer(g container) {
		ContainerHolder.container = container;
	}
	
}
