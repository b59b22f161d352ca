/*
 * Holds the most recently loaded tag manager container in one static field, which the
 * configuration getters and the load callbacks share. The field starts null, and each getter
 * returns its default value while it is null.
 */
package com.rentalio.framework.configuration;

public class ContainerHolder {

	//------------------------------------------------------------------------------------------------
	// Static Members
	//------------------------------------------------------------------------------------------------
	
	private static com.google.android.gms.tagmanager.ContainerHolder container;
	
	//------------------------------------------------------------------------------------------------
	// Methods
	//------------------------------------------------------------------------------------------------
	
	public static com.google.android.gms.tagmanager.ContainerHolder getContainer() {
		return container;
	}

	public static void setContainer(com.google.android.gms.tagmanager.ContainerHolder container) {
		// Replaces any container stored earlier.
		ContainerHolder.container = container;
	}
	
}
