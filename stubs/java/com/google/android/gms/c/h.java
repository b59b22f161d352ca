/*
 * Stand-in for Google Tag Manager's ContainerAvailableListener (not served here).
 */
package com.google.android.gms.c;

public interface h {
	void a(g container, String trigger);
}
