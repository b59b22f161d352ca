/*
 * Routes game requests for login, leaderboards, scores, social actions and polls to the current
 * social backend. Each static entry point first checks that an activity and an instance exist. The
 * leaderboard, score and action entry points also require a live connection. The entry point then
 * posts a small task to the UI thread, and the task calls the abstract hook on instance.
 * Subclasses implement these hooks for a concrete service, and the native callbacks report
 * connection results back to the game.
 */
package com.rentalio.framework.social;

import android.content.Intent;

import com.rentalio.framework.game.GameActivity;

/**
 * Base for the social backend. The newest instance becomes the static one every entry point uses,
 * and it owns the shared MelvezoSocial.
 */
public abstract class SocialManager {
	
	//------------------------------------------------------------------------------------------------
	// Static Members
	//------------------------------------------------------------------------------------------------
	
	protected static SocialManager instance = null;
	protected static GameActivity activity = null;
	protected static MelvezoSocial melvezoSocial = null;
	/**
	 * Records whether the user asked to sign in. LogInTask sets it and LogOutTask clears it, and
	 * GooglePlaySocial.onStart reconnects only while it is true.
	 */
	protected static boolean loggedIn = false;
	
	//------------------------------------------------------------------------------------------------
	// Methods
	//------------------------------------------------------------------------------------------------
	
	public SocialManager(GameActivity activity) {
		// Assign the instance and activity
		instance = this;
		// Each new SocialManager replaces the static activity, instance and MelvezoSocial that
		// every entry point and task reads.
		SocialManager.activity = activity;
		
		// Create Melvezo
		SocialManager.melvezoSocial = new MelvezoSocial();
	}
	
	/**
	 * Despite its name, getPoll only registers the shared MelvezoSocial as the poll listener;
	 * showPoll is what fetches a poll.
	 */
	public static void getPoll() {
		if  (activity != null && instance != null) {
			activity.runOnUiThread(new RegisterPollListenerTask());
		}
	}
	
	public static void init(String appId) {
		if  (activity != null && instance != null) {
			activity.runOnUiThread(new InitPollTask(appId));
		}
	}
	
	/**
	 * Reports the backend's live connection state rather than loggedIn. It therefore stays false
	 * while a connection is still being made, even right after logIn.
	 */
	public static boolean isLoggedIn () {
		if (instance != null) {
			return instance.isConnected();
		}
		else {
			return false;
		}
	}
	
	public static void logIn() {
		if  (activity != null && instance != null) {
			activity.runOnUiThread(new LogInTask());
		}
	}
	
	public static void logOut() {
		if  (activity != null && instance != null) {
			activity.runOnUiThread(new LogOutTask());
		}
	}
	
	public static void sendScore (String leaderboardId, long score) {
		// When there is no connection, the score is dropped rather than queued.
		if (activity != null && instance != null && isLoggedIn()) {
			activity.runOnUiThread(new SubmitScoreTask(leaderboardId, score));
		}
	}
	
	public static void showAllLeaderboards() {
		if (activity != null && instance != null && isLoggedIn()) {
			activity.runOnUiThread(new OpenAllLeaderboardsTask());
		}
	}
	
	public static void showLeaderboard(String leaderboardId) {
		if (activity != null && instance != null && isLoggedIn()) {
			activity.runOnUiThread(new OpenLeaderboardTask(leaderboardId));
		}
	}
	
	public static void showPoll() {
		if (activity != null && instance != null) {
			activity.runOnUiThread(new ShowPollTask());
		}
	}
	
	public static void showSocialAction (int socialAction) {
		if (activity != null && instance != null && isLoggedIn()) {
			activity.runOnUiThread(new PerformActionTask(socialAction));
		}
	}
	
	//------------------------------------------------------------------------------------------------
	// Abstract Methods
	//------------------------------------------------------------------------------------------------
	
	protected abstract void connect();
	protected abstract void disconnect();
	protected abstract void performAction(int actionType);
	public abstract void handleActivityResult (int requestCode, int resultCode, Intent data);
	protected abstract boolean isConnected();
	protected abstract void openAllLeaderboards();
	protected abstract void openLeaderboard(String leaderboardId);
	protected abstract void submitScore(String leaderboardId, long score);
	public abstract void onPause();
	public abstract void onResume();

	public abstract void onStart();
	
	//------------------------------------------------------------------------------------------------
	// Native Methods
	//------------------------------------------------------------------------------------------------
	
	protected native void onConnectedNative ();
	
	protected native void onConnectionErrorNative ();
	
	protected native void onConnectionCancelledNative ();
	
	public static native void onSocialActionDone (int actionType);
	
	public static native void onSocialActionCancel (int actionType);
	
}
