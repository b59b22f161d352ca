/*
 * An empty class; GameManager creates one instance of it and keeps it.
 */
package com.rentalio.framework.extras;

public class Extras {
	
}
