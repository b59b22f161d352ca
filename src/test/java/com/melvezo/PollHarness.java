package com.melvezo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvetor.colormatch2048.ColorMatch;
import com.dalvetor.colormatch2048.GameHarness;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Map;

import pollserver.PollServer;

/**
 * Runs the poll SDK as the game does, against the poll server stand-in started for each test, and
 * records what its listener hears.
 */
class PollHarness extends ExternalResource implements PollListener {
	ColorMatch game;
	PollServer server;
	int pollsLoaded;
	final ArrayList<String> heard = new ArrayList<String>();

	@Override
	protected void before() throws Exception {
		PollReset.reset();
		game = GameHarness.launch().get();
		server = GameHarness.startPollServer(game);
	}

	@Override
	protected void after() {
		PollReset.settle();
		server.stop();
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
