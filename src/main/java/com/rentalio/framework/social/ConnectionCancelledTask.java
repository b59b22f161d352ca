/*
 * Tells native code, on the GL thread, that the user cancelled sign-in; it is posted when the
 * sign-in result is RESULT_CANCELED.
 */
package com.rentalio.framework.social;

class ConnectionCancelledTask implements Runnable {
	final GooglePlaySocial owner;
	
	ConnectionCancelledTask (GooglePlaySocial gs) {
		owner = gs;
	}
	
	@Override
	public void run() {
		owner.onConnectionCancelledNative();
	}
}
