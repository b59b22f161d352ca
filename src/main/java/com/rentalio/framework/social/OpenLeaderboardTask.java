/*
 * Opens one leaderboard by id through the active social manager, once showLeaderboard has posted
 * it to the UI thread.
 */
package com.rentalio.framework.social;

final class OpenLeaderboardTask implements Runnable {
	final String leaderboardId;

	OpenLeaderboardTask(String leaderboardId) {
		this.leaderboardId = leaderboardId;
	}

	@Override
	public void run() {
		SocialManager.instance.openLeaderboard(leaderboardId);
	}
}
