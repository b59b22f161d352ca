package com.rentalio.framework;

/**
 * Integer resource ids for booleans; DeviceManager reads isTablet from here.
 */
public final class BoolResources {
	public static final int isTablet = 0x7f050000;
}
