package com.rentalio.framework.social;

import com.rentalio.framework.game.GameActivity;
import com.rentalio.framework.log.Logger;
import com.melvezo.ad;
import com.melvezo.ak;
import com.melvezo.bf;
import com.melvezo.j;

import java.util.ArrayList;

/**
 * Listener for poll events. Only dismissal, readiness and unavailability are forwarded to native
 * code, each on the GL thread. The other callbacks are empty.
 */
public class MelvezoSocial implements bf {
	
	//------------------------------------------------------------------------------------------------
	// Static Members
	//------------------------------------------------------------------------------------------------
	
	private static GameActivity gameActivity;
	
	//------------------------------------------------------------------------------------------------
	// Native Methods
	//------------------------------------------------------------------------------------------------
	
	final native void onPollDismissed();
	
	final native void onPollAvailable();
	
	final native void onPollNotAvailable();
	
	public void fetchPoll() {
		ak.f();
	}

	/**
	 * Sets the static activity the callbacks use. Events arriving before this are not forwarded.
	 */
	public void init(GameActivity activity, String appId) {
		// Assign the static activity
		gameActivity = activity;
		
		// Init
		ak.a(activity, appId);
	}

	@Override
	public void a(j poll) {
	}

	@Override
	public void b(j poll) {
	}

	@Override
	public void c(j poll) {
	}

	@Override
	public void d(j poll) {
		Logger.debug("PJPollDidDismiss");
		
		// Dispatch to GL thread
		if (gameActivity != null) {
			gameActivity.runOnGLThread(new PollDismissedTask(this));
		}
	}

	@Override
	public void e(j poll) {
	}

	@Override
	public void f(j poll) {
	}

	@Override
	public void a(ArrayList list) {
		// Log
		Logger.debug("PJPollIsReady");
		
		// Dispatch to GL thread
		if (gameActivity != null) {
			gameActivity.runOnGLThread(new PollAvailableTask(this));
		}
	}

	@Override
	public void a(ad status) {
		// Log
		Logger.debug("PJPollNotAvailable");
		
		// Dispatch to GL thread
		if (gameActivity != null) {
			gameActivity.runOnGLThread(new PollNotAvailableTask(this));
		}
	}
	
	/**
	 * Passes this instance to ak.a. It runs on the UI thread through RegisterPollListenerTask.
	 */
	public void registerListener() {
		ak.a(this);
	}
}
