/*
 * Bridges PollManager's poll callbacks to native code. init stores the activity in a static field
 * and initializes PollManager with the app id. registerListener makes this instance the listener,
 * and fetchPoll requests a poll. Only three callbacks are forwarded: loaded poll lists, closed
 * polls and onResult. Each one posts a task to the GL thread that calls the matching native
 * method, and the other callbacks do nothing. Until init runs, gameActivity is null and these
 * notifications are dropped.
 */
package com.rentalio.framework.social;

import com.rentalio.framework.game.GameActivity;
import com.rentalio.framework.log.Logger;
import com.melvezo.Poll;
import com.melvezo.PollListener;
import com.melvezo.PollManager;
import com.melvezo.ResultCode;

import java.util.ArrayList;

public class MelvezoSocial implements PollListener {
	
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
		PollManager.getPoll();
	}

	public void init(GameActivity activity, String appId) {
		// Assign the static activity
		gameActivity = activity;
		
		// Init
		PollManager.init(activity, appId);
	}

	@Override
	public void onPollLoaded(Poll poll) {
	}

	@Override
	public void onPollShown(Poll poll) {
	}

	@Override
	public void onPollResponded(Poll poll) {
	}

	@Override
	public void onPollClosed(Poll poll) {
		Logger.debug("PJPollDidDismiss");
		
		// Dispatch to GL thread
		if (gameActivity != null) {
			gameActivity.runOnGLThread(new PollDismissedTask(this));
		}
	}

	@Override
	public void onPollRewarded(Poll poll) {
	}

	@Override
	public void onPollCollected(Poll poll) {
	}

	/**
	 * The list's contents are never read; any load at all is reported as a poll being available.
	 */
	@Override
	public void onPollsLoaded(ArrayList list) {
		// Log
		Logger.debug("PJPollIsReady");
		
		// Dispatch to GL thread
		if (gameActivity != null) {
			gameActivity.runOnGLThread(new PollAvailableTask(this));
		}
	}

	/**
	 * Every result code is reported as no poll being available, because the status value is never
	 * inspected.
	 */
	@Override
	public void onResult(ResultCode status) {
		// Log
		Logger.debug("PJPollNotAvailable");
		
		// Dispatch to GL thread
		if (gameActivity != null) {
			gameActivity.runOnGLThread(new PollNotAvailableTask(this));
		}
	}
	
	/**
	 * Passes this instance to PollManager.setPollListener. It runs on the UI thread through RegisterPollListenerTask.
	 */
	public void registerListener() {
		PollManager.setPollListener(this);
	}
}
