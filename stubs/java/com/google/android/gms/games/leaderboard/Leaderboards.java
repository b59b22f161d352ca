/*
 * Stand-in for Google Play Games' leaderboards (not served here): intents that name the
 * leaderboard, and submitted scores recorded.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Leaderboards {
	/** Last score submitted to each leaderboard. */
	public final Map<String, Long> scores = new HashMap<String, Long>();

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
	}

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		scores.put(leaderboardId, score);
		Log.i("PlayGames", "score " + score + " submitted to " + leaderboardId);
	}
}
