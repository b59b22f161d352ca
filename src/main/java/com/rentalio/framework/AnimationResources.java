package com.rentalio.framework;

/**
 * Integer resource ids for animations; PlusOneOverlay slides in and out with these.
 */
public final class AnimationResources {
	public static final int bottom_up = 0x7f040000;
	public static final int bottom_down = 0x7f040001;
}
