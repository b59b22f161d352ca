/*
 * Tells native code, on the GL thread, that connecting failed, either because no resolution could
 * start or because sign-in returned another result code.
 */
package com.rentalio.framework.social;

class ConnectionErrorTask implements Runnable {
	final GooglePlaySocial owner;
	
	ConnectionErrorTask (GooglePlaySocial gs) {
		owner = gs;
	}
	
	@Override
	public void run() {
		owner.onConnectionErrorNative();
	}
}
