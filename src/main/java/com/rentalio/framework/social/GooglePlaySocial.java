package com.rentalio.framework.social;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.rentalio.framework.game.GameActivity;
import com.rentalio.framework.social.plusone.PlusOneBase;
import com.rentalio.framework.social.plusone.PlusOneOverlay;

/**
 * Play Games backend. Failed connections are resolved with request code 9001, and leaderboard
 * screens use 9002.
 */
public final class GooglePlaySocial extends SocialManager
										implements	GoogleApiClient.ConnectionCallbacks,
													GoogleApiClient.OnConnectionFailedListener
{
	//------------------------------------------------------------------------------------------------
	// Members
	//------------------------------------------------------------------------------------------------

	// The Play Services client
	private GoogleApiClient apiClient = null;
	/**
	 * Created the first time action 2 is performed, then reused. Results and resumes reach it only
	 * once it exists.
	 */
	private PlusOneBase plusOne = null;
	
	//------------------------------------------------------------------------------------------------
	// Methods
	//------------------------------------------------------------------------------------------------
	
	public GooglePlaySocial (GameActivity activity) {
		// Parent behavior
		super(activity);
	
		// Create the client
		apiClient = new GoogleApiClient.Builder(activity)
							.addConnectionCallbacks(this)
							.addOnConnectionFailedListener(this)
							.addApi(Plus.API)
							.addScope(Plus.SCOPE_PLUS_LOGIN)
							.addApi(Games.API)
							.addScope(Games.SCOPE_GAMES)
							.build();
	}

	@Override
	public void onStart() {
		// Connects on start only after a log in request. Starting the activity does not connect a
		// player who logged out.
		if (loggedIn) {
			connect();
		}
	}
	
	//------------------------------------------------------------------------------------------------
	// Override Methods
	//------------------------------------------------------------------------------------------------
	
	@Override
	protected void performAction (int socialAction) {
		// Only action 2 is handled; any other value does nothing.
		switch (socialAction) {
			case 2:
				// Create?
				if (plusOne == null) {
					// Create it
					plusOne = new PlusOneOverlay(activity);
				}
				
				// Show it
				plusOne.show();
				break;
		}
	}
	
	/**
	 * RESULT_OK retries the connection. Cancel and any other code are reported to native code on
	 * the GL thread.
	 */
	private void handleSignInResult(int resultCode) {
		if (resultCode == Activity.RESULT_OK) {
			apiClient.connect();
		}
		else if (resultCode == Activity.RESULT_CANCELED) {
			// Dispatch to GL Thread
			if (activity != null) {
				activity.runOnGLThread(new ConnectionCancelledTask(this));
			}
		}
		else {
			// Dispatch to GL Thread
			if (activity != null) {
				activity.runOnGLThread(new ConnectionErrorTask(this));
			}
		}
	}
	
	@Override
	public void handleActivityResult (int requestCode, int resultCode, Intent data) {
		// Sign-in results arrive under 9001. Leaderboard screens return under 9002 and need
		// nothing. Every other code goes to plusOne.
		switch (requestCode) {
			// Sign in request
			case 9001:
				handleSignInResult(resultCode);
				break;
				
			// Leaderboards request
			case 9002:
				break;
				
			default:
				if (plusOne != null) {
					plusOne.onActivityResult(requestCode, resultCode);
				}
				break;
		}
	}
	
	@Override
	protected void openLeaderboard(String leaderboardId) {
		// Uses 9002 so the result is skipped in handleActivityResult.
		activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient, leaderboardId), 9002);
	}

	@Override
	protected void submitScore(String leaderboardId, long score) {
		Games.Leaderboards.submitScore(apiClient, leaderboardId, score);
	}

	@Override
	public void onPause() {
		
	}
	
	@Override
	public void onResume() {
		if (plusOne != null) {
			plusOne.onLaunch();
		}
	}
	
	//------------------------------------------------------------------------------------------------
	// Implementation Methods
	//------------------------------------------------------------------------------------------------
	
	@Override
	protected void connect() {
		if (apiClient != null) {
			apiClient.connect();
		}
	}

	@Override
	protected void disconnect() {
		// Disconnects only while connected.
		if (isConnected()) {
			apiClient.disconnect();
		}
	}
	
	@Override
	protected boolean isConnected() {
		if (apiClient != null) {
			return apiClient.isConnected();
		}
		else {
			return false;
		}
	}
	
	@Override
	protected void openAllLeaderboards() {
		activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(apiClient), 9002);
	}
	
	//------------------------------------------------------------------------------------------------
	// Callback Methods
	//------------------------------------------------------------------------------------------------
	
	@Override
	public void onConnected(Bundle connectionHint) {
		// Bind to the activity to pin the popups
		Games.setViewForPopups(apiClient, activity.getWindow()
						.getDecorView()
						.findViewById(android.R.id.content));
		
		// Dispatch to GL Thread
		activity.runOnGLThread(new ConnectedTask(this));
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult result) {
	    // Every failure code takes the same path: resolution is started with 9001, and its result
	    // returns through handleActivityResult. A failure with no resolution, or whose resolution
	    // cannot start, is reported to native code on the GL thread.
	    switch(result.getErrorCode()) {
	        default:
	        	try {
	        		// Try to resolve the failure
	        		if (result.hasResolution()) {
	        			result.startResolutionForResult(activity, 9001);
	        			return;
	        		}
	        	}
	        	catch (IntentSender.SendIntentException e) {
	        	}
	        	activity.runOnGLThread(new ConnectionErrorTask(this));
	            return;
	    }
	}
	
	@Override
	public void onConnectionSuspended(int cause) {
		// After a suspension the client is asked to connect again at once.
		if (apiClient != null) {
			apiClient.connect();
		}
	}

}
