/*
 * Stand-in for Google Play Games (not served here): the API and scope, the leaderboards and
 * setViewForPopups for the view that pins the popups.
 */
package com.google.android.gms.games;

import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
	public static final Api API = new Api("Games.API");
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
	public static final Leaderboards Leaderboards = new Leaderboards();

	public static void setViewForPopups(GoogleApiClient client, View popupView) {
		Log.i("PlayGames", "popups pinned to " + popupView);
	}
}
