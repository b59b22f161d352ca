package com.melvezo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvetor.colormatch2048.ColorMatch;
import com.dalvetor.colormatch2048.GameHarness;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Map;

import pollserver.PollServer;

/**
 * Runs the poll SDK as the game does, against the poll server stand-in, and records what its
 * listener hears.
 */
class PollHarness implements PollListener {
	final ColorMatch game;
	final PollServer server;
	int pollsLoaded;
	final ArrayList<String> heard = new ArrayList<String>();

	PollHarness() throws Exception {
		PollReset.reset();
		game = GameHarness.launch().get();
		server = GameHarness.startPollServer(game);
	}

	void fetch(String appId) {
		PollManager.init(game, appId);
		PollManager.setPollListener(this);
		PollManager.getPoll();
	}

	/** The poll screen the SDK asked for, as Android would start it. */
	ActivityController<PJPollViewActivity> nextPollScreen(android.app.Activity from) {
		Intent[] started = new Intent[1];
		assertTrue(GameHarness.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null));
		return Robolectric.buildActivity(PJPollViewActivity.class, started[0]).setup();
	}

	/** What the server holds as this player's answer to the poll, waiting for it to arrive. */
	String serverResponse(int pollId) {
		GameHarness.await(() -> responses().containsKey(pollId));
		return responses().get(pollId);
	}

	Map<Integer, String> responses() {
		return server.responses.getOrDefault(PollManager.userId, new java.util.HashMap<Integer, String>());
	}

	static int pollId(ActivityController<PJPollViewActivity> screen) {
		return screen.get().poll.pollId;
	}

	@Override
	public void onResult(ResultCode resultCode) {
		heard.add("result " + resultCode);
	}

	@Override
	public void onPollLoaded(Poll poll) {
	}

	@Override
	public void onPollsLoaded(ArrayList polls) {
		pollsLoaded++;
	}

	@Override
	public void onPollShown(Poll poll) {
	}

	@Override
	public void onPollClosed(Poll poll) {
		heard.add("closed " + poll.pollId);
	}

	@Override
	public void onPollResponded(Poll poll) {
	}

	@Override
	public void onPollRewarded(Poll poll) {
	}

	@Override
	public void onPollCollected(Poll poll) {
	}
}
