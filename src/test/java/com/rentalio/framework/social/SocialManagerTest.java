/*
 * Tests of SocialManager on a launched ColorMatch activity. They check that leaderboards need a
 * log in, how sign-in failures and their resolution results reach the game as named native
 * callbacks, the plus-one overlay's cancel and done reports, and whether a poll is offered for an
 * app id. Game callbacks are checked by name and by count. Each test ends with a log out, and
 * where a poll server was started the test also waits for the poll SDK's requests to finish before
 * stopping it.
 */
package com.rentalio.framework.social;

import static com.dalvetor.colormatch2048.GameHarness.await;
import static com.dalvetor.colormatch2048.GameHarness.awaitGame;
import static com.dalvetor.colormatch2048.GameHarness.flushGlThread;
import static com.dalvetor.colormatch2048.GameHarness.gameCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvetor.colormatch2048.ColorMatch;
import com.dalvetor.colormatch2048.GameHarness;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.melvezo.PJPollViewActivity;
import com.melvezo.PollReset;
import com.rentalio.framework.game.GameManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import pollserver.PollServer;

@RunWith(RobolectricTestRunner.class)
public class SocialManagerTest {
	private ActivityController<ColorMatch> controller;
	private ColorMatch game;
	private PollServer server;

	@Before
	public void launch() {
		controller = GameHarness.launch();
		game = controller.get();
	}

	@After
	public void logOut() {
		SocialManager.logOut();
		// Only the poll tests start a server, and settling first lets their requests finish before
		// it stops.
		if (server != null) {
			PollReset.settle();
			server.stop();
		}
	}

	@Test
	public void leaderboardsAndScoresNeedALogIn() {
		ShadowActivity shadow = shadowOf(game);
		// Before a log in, the score and leaderboard calls do nothing: no score is stored and no
		// screen starts.
		SocialManager.sendScore("best", 512);
		SocialManager.showLeaderboard("best");
		assertNull(Games.Leaderboards.scores.get("best"));
		assertNull(shadow.getNextStartedActivity());

		SocialManager.logIn();
		assertTrue(awaitGame("SocialManager.onConnectedNative()"));
		assertTrue(SocialManager.isLoggedIn());
		SocialManager.sendScore("best", 2048);
		assertEquals(Long.valueOf(2048), Games.Leaderboards.scores.get("best"));
		SocialManager.showLeaderboard("best");
		assertEquals("best", shadow.getNextStartedActivity().getStringExtra("leaderboardId"));
		SocialManager.showAllLeaderboards();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shadow.getNextStartedActivity().getAction());

		// After terminating, the login is gone and the activity restarts; flushGlThread runs
		// queued game calls so a second connect would be counted, but the count must stay at one.
		GameManager.onTerminate();
		assertFalse(SocialManager.isLoggedIn());
		controller.pause().stop().restart().resume();
		flushGlThread(game);
		assertEquals(1, gameCalls("SocialManager.onConnectedNative()"));
	}

	@Test
	public void signInResolutionResultsReachTheGame() {
		ShadowActivity shadow = shadowOf(game);
		GooglePlaySocial social = (GooglePlaySocial) game.getSocialManager();
		// A failure with no resolution, or one whose resolution cannot start, is an error.
		social.onConnectionFailed(new ConnectionResult(1, null));
		assertTrue(awaitGame("SocialManager.onConnectionErrorNative()"));
		PendingIntent signIn = PendingIntent.getActivity(game, 0, new Intent("com.google.android.gms.SIGN_IN"), PendingIntent.FLAG_IMMUTABLE);
		// The shadow throws on the next intent sender start, so the resolution cannot start and a
		// second error is reported.
		shadow.setThrowIntentSenderException(true);
		social.onConnectionFailed(new ConnectionResult(4, signIn));
		assertTrue(await(() -> gameCalls("SocialManager.onConnectionErrorNative()") == 2));
		shadow.setThrowIntentSenderException(false);
		social.onConnectionFailed(new ConnectionResult(4, signIn));
		// The resolution is started with request code 9001, which the activity results below use.
		assertEquals(9001, shadow.getLastIntentSenderRequest().requestCode);

		shadow.callOnActivityResult(9001, Activity.RESULT_CANCELED, null);
		assertTrue(awaitGame("SocialManager.onConnectionCancelledNative()"));
		// A result code that is neither OK nor canceled, here 42, counts as a third error.
		shadow.callOnActivityResult(9001, 42, null);
		assertTrue(await(() -> gameCalls("SocialManager.onConnectionErrorNative()") == 3));
		shadow.callOnActivityResult(9001, Activity.RESULT_OK, null);
		assertTrue(awaitGame("SocialManager.onConnectedNative()"));
		assertTrue(SocialManager.isLoggedIn());
	}

	private View showPlusOne() {
		SocialManager.logIn();
		// Shows social action 2 after a log in; its overlay is expected as the frame's only child.
		SocialManager.showSocialAction(2);
		FrameLayout frame = game.getFrameLayout();
		assertEquals(1, frame.getChildCount());
		return frame.getChildAt(0);
	}

	@Test
	public void plusOneOverlayClosedReportsCancel() {
		View overlay = showPlusOne();
		overlay.findViewById(game.getResources().getIdentifier("btnClose", "id", game.getPackageName())).performClick();
		// The overlay's removal and report come later, so the main looper is run forward half a
		// second.
		shadowOf(game.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(awaitGame("SocialManager.onSocialActionCancel(2)"));
		assertEquals(0, game.getFrameLayout().getChildCount());
	}

	private void tapPlusOneAndReturn(int resultCode) {
		View overlay = showPlusOne();
		overlay.findViewById(game.getResources().getIdentifier("btnPlusOne", "id", game.getPackageName())).performClick();
		// The tap starts an activity for result with request code 9003, whose URI ends with the
		// app's details page.
		ShadowActivity.IntentForResult plusOne = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(9003, plusOne.requestCode);
		assertTrue(plusOne.intent.getDataString().endsWith("details?id=" + game.getPackageName()));
		// Feeding the result back and idling the looper lets the overlay report done or cancel.
		shadowOf(game).receiveResult(plusOne.intent, resultCode, null);
		shadowOf(game.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void plusOneTapAndItsResultReportDoneOrCancel() {
		tapPlusOneAndReturn(Activity.RESULT_CANCELED);
		assertTrue(awaitGame("SocialManager.onSocialActionCancel(2)"));
		// A canceled result must not report done.
		assertEquals(0, gameCalls("SocialManager.onSocialActionDone(2)"));
		tapPlusOneAndReturn(Activity.RESULT_OK);
		assertTrue(awaitGame("SocialManager.onSocialActionDone(2)"));
		// The second round, with OK, reports done and leaves the cancel count at one.
		assertEquals(1, gameCalls("SocialManager.onSocialActionCancel(2)"));
	}

	private void showPollFor(String appId) throws Exception {
		// Clears the poll SDK's static state first, since earlier tests may have left polls and
		// requests in it.
		PollReset.reset();
		server = GameHarness.startPollServer(game);
		SocialManager.init(appId);
		SocialManager.getPoll();
		SocialManager.showPoll();
	}

	@Test
	public void aPollForThePlayerIsAvailableAndShown() throws Exception {
		showPollFor("colormatch2048");
		assertTrue(awaitGame("MelvezoSocial.onPollAvailable()"));
		Intent shown = shadowOf(game).getNextStartedActivity();
		assertEquals(PJPollViewActivity.class.getName(), shown.getComponent().getClassName());
	}

	@Test
	public void noPollForThePlayerIsNotAvailable() throws Exception {
		// The quietapp id gets no poll, so the game hears onPollNotAvailable and no poll screen
		// starts.
		showPollFor("quietapp");
		assertTrue(awaitGame("MelvezoSocial.onPollNotAvailable()"));
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
