/*
 * Clears the logged-in flag, so later starts skip connecting, and disconnects the active manager.
 */
package com.rentalio.framework.social;

final class LogOutTask implements Runnable {

	@Override
	public void run() {
		SocialManager.loggedIn = false;
		SocialManager.instance.disconnect();
	}

}
