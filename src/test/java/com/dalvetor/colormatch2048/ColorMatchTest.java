/*
 * Launches ColorMatch under Robolectric and checks that setup created the frame layout, social
 * manager and device handler and set the window's system UI flags. It then logs a player in, tears
 * the activity down and relaunches it to check that the login carries over to the new start.
 */
package com.dalvetor.colormatch2048;

import static com.dalvetor.colormatch2048.GameHarness.awaitGame;
import static com.dalvetor.colormatch2048.GameHarness.gameCalls;
import static com.dalvetor.colormatch2048.GameHarness.flushGlThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rentalio.framework.social.SocialManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ColorMatchTest {
	@Test
	public void launchBuildsTheManagersAndForwardsTheLifecycle() {
		ActivityController<ColorMatch> controller = GameHarness.launch();
		ColorMatch game = controller.get();
		assertNotNull(game.getFrameLayout());
		assertNotNull(game.getSocialManager());
		assertNotNull(game.getDeviceHandler());
		assertEquals(5639, game.getWindow().getDecorView().getSystemUiVisibility());

		SocialManager.logIn();
		// The first connection callback, from this launch's log in, must reach the game within the
		// ten seconds await allows.
		assertTrue(awaitGame("SocialManager.onConnectedNative()"));
		controller.pause().stop().destroy();

		// A new start reconnects the player who logged in.
		ColorMatch again = GameHarness.launch().get();
		// Posted work runs on the GL thread, so it is drained before the log is counted.
		flushGlThread(again);
		// Two calls: one from the explicit log in and one from the relaunch reconnecting the same
		// player.
		assertEquals(2, gameCalls("SocialManager.onConnectedNative()"));
		// Logs out again so a later launch does not reconnect this player, as the second launch
		// here did.
		SocialManager.logOut();
	}
}
