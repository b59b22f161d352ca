/*
 * Opens the all-leaderboards screen through the active social manager, on the UI thread.
 */
package com.rentalio.framework.social;

final class OpenAllLeaderboardsTask implements Runnable {

	@Override
	public void run() {
		SocialManager.instance.openAllLeaderboards();
	}
}
