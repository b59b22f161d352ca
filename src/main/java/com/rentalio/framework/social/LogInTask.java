/*
 * Marks the user as logged in, then asks the active social manager to connect.
 */
package com.rentalio.framework.social;

final class LogInTask implements Runnable {

	@Override
	public void run() {
		SocialManager.loggedIn = true;
		SocialManager.instance.connect();
	}

}
