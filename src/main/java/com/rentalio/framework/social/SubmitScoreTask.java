/*
 * Submits one score to a leaderboard through the active social manager, after sendScore has
 * checked the connection and posted it here.
 */
package com.rentalio.framework.social;

final class SubmitScoreTask implements Runnable {
	final String leaderboardId;
	final long score;

	SubmitScoreTask(String leaderboardId, long score) {
		this.leaderboardId = leaderboardId;
		this.score = score;
	}

	@Override
	public void run() {
		SocialManager.instance.submitScore(leaderboardId, score);
	}
}
