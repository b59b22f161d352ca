/*
 * Stand-in for Google Play Games (not served here): the API and scope names, j for the
 * leaderboards (intents that name the leaderboard, submitted scores recorded) and a(client, view)
 * for the view that pins the popups.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.p;

import java.util.HashMap;
import java.util.Map;

public final class c {
	public static final String c = "Games.API";
	public static final String b = "https://www.googleapis.com/auth/games";
	public static final Leaderboards j = new Leaderboards();

	public static void a(p client, View popupView) {
		Log.i("PlayGames", "popups pinned to " + popupView);
	}

	public static final class Leaderboards {
		/** Last score submitted to each leaderboard. */
		public final Map<String, Long> scores = new HashMap<String, Long>();

		public Intent a(p client) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
		}

		public Intent a(p client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}

		public void a(p client, String leaderboardId, long score) {
			scores.put(leaderboardId, score);
			Log.i("PlayGames", "score " + score + " submitted to " + leaderboardId);
		}
	}
}
