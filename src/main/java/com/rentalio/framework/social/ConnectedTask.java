/*
 * Reports a completed Play Services connection to native code; onConnected posts it to the GL
 * thread.
 */
package com.rentalio.framework.social;

class ConnectedTask implements Runnable {
	final GooglePlaySocial owner;
	
	ConnectedTask (GooglePlaySocial gs) {
		owner = gs;
	}
	
	@Override
	public void run() {
		owner.onConnectedNative();
	}
}
