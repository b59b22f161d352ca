/*
 * A start script in test form that drives ColorMatch through the framework in a fixed order:
 * configuration, analytics, device, ads, social, polls, then shutdown. It prints what each step
 * logs and starts, and asserts little. print is the shared checkpoint: it drains the GL thread,
 * then prints log lines not yet shown from the listed tags. pollScreen turns each poll screen the
 * SDK starts into a live PJPollViewActivity, so a chain of polls can be answered one screen after
 * another.
 */
package com.dalvetor.colormatch2048;

import static com.dalvetor.colormatch2048.GameHarness.await;
import static com.dalvetor.colormatch2048.GameHarness.awaitGame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.melvezo.PJPollViewActivity;
import com.melvezo.ViewIds;
import com.melvezo.internal.ImageTextButton;
import com.rentalio.framework.ads.AdsManager;
import com.rentalio.framework.analytics.AnalyticsManager;
import com.rentalio.framework.configuration.ConfigurationManager;
import com.rentalio.framework.device.DeviceManager;
import com.rentalio.framework.game.GameManager;
import com.rentalio.framework.social.SocialManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import pollserver.PollServer;

/**
 * The start program (README: start), not part of the test run: it launches ColorMatch under
 * Robolectric with the poll server stand-in running, plays the game's part by calling the
 * framework's entry points, and prints what comes back, the game stand-in's lines included.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	/**
	 * Only log lines with one of these tags are printed; all others are skipped.
	 */
	private static final List<String> TAGS = Arrays.asList("GameStub", "CubeFramework", "Analytics", "TagManager",
			"PlayServices", "PlayGames", "MoPub", "Melvezo", "Campaign Tracking");
	/**
	 * Index into ShadowLog's accumulated list of the first line not yet examined. It only grows,
	 * so each line is printed at most once.
	 */
	private int printed;
	/**
	 * Set by start and used by print and pollScreen, so neither can run before the launch.
	 */
	private ColorMatch game;

	private void print(String step) {
		// Draining the GL thread first makes lines from tasks posted before this step print under
		// this heading instead of the next one.
		GameHarness.flushGlThread(game);
		System.out.println("== " + step);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; printed < logs.size(); printed++) {
			ShadowLog.LogItem item = logs.get(printed);
			// Image download messages from the poll SDK are left out even when their tag is
			// listed.
			if (TAGS.contains(item.tag) && !item.msg.startsWith("downloadPollImage") && !item.msg.startsWith("image poll url")) {
				System.out.println("   [" + item.tag + "] " + item.msg);
			}
		}
	}

	private void started(String what, Intent intent) {
		// A null intent prints as null, with no extras part.
		System.out.println("   " + what + ": " + intent + (intent != null ? " " + intent.getExtras() : ""));
	}

	/**
	 * Each call takes intents from the activity's started queue in order. Implicit intents with no
	 * component, such as an answer's URL, are printed and passed over. The first explicit one is
	 * the poll screen. The assert fails if none arrives within ten seconds.
	 */
	private PJPollViewActivity pollScreen() {
		Intent[] next = new Intent[1];
		assertTrue(await(() -> {
			next[0] = shadowOf(game).getNextStartedActivity();
			if (next[0] != null && next[0].getComponent() == null) {
				started("answer URL opened", next[0]);
			}
			return next[0] != null && next[0].getComponent() != null;
		}));
		// Robolectric records started activities without creating them, so the screen is built
		// here from the recorded intent.
		PJPollViewActivity screen = Robolectric.buildActivity(PJPollViewActivity.class, next[0]).setup().get();
		TextViewPrinter.print(screen);
		return screen;
	}

	@Test
	public void start() throws Exception {
		ActivityController<ColorMatch> controller = GameHarness.launch();
		game = controller.get();
		print("ColorMatch launched: GameManager built its managers");

		ConfigurationManager.init("GTM-DEFAULT");
		// Values are read only after the container has loaded, so they come from it rather than
		// before it is ready.
		awaitGame("ConfigurationManager.containerLoaded()");
		print("ConfigurationManager.init");
		System.out.println("   getBoolean(ads_enabled)=" + ConfigurationManager.getBoolean("ads_enabled")
				+ " getDouble(interstitial_probability)=" + ConfigurationManager.getDouble("interstitial_probability")
				+ " getLong(interstitial_interval)=" + ConfigurationManager.getLong("interstitial_interval")
				+ " getString(share_text)=" + ConfigurationManager.getString("share_text")
				+ " getStringVersion()=" + ConfigurationManager.getStringVersion());

		AnalyticsManager.te("game", "merge", "red", 2048);
		AnalyticsManager.ts("menu");
		AnalyticsManager.tsc("facebook", "share", "score");
		AnalyticsManager.tp("undo", 0.99f);
		print("AnalyticsManager.te, ts, tsc, tp");

		System.out.println("   DeviceManager.isTablet()=" + DeviceManager.isTablet());
		DeviceManager.share("Share with", "My score", "I merged 2048!");
		// Each started call takes the next recorded intent, so it has to follow the call that
		// started it, in the same order.
		started("share", shadowOf(game).getNextStartedActivity());
		DeviceManager.showAppPage();
		started("showAppPage", shadowOf(game).getNextStartedActivity());
		DeviceManager.showDeveloperPage();
		started("showDeveloperPage", shadowOf(game).getNextStartedActivity());
		print("DeviceManager");

		// The banner's container is counted in the frame layout before hideBanner removes or hides
		// it.
		AdsManager.showBanner("banner-unit", 4);
		FrameLayout frame = game.getFrameLayout();
		System.out.println("   banner containers in the frame layout: " + frame.getChildCount());
		AdsManager.hideBanner();
		AdsManager.loadInterstitial("interstitial-unit");
		awaitGame("AdsManager.interstitialLoaded()");
		AtomicReference<Boolean> ready = new AtomicReference<Boolean>();
		// hasInterstitial runs on its own thread while await keeps idling the main looper. ready
		// stays null until the call returns, and await gives up after ten seconds, which prints
		// null.
		new Thread(() -> ready.set(AdsManager.hasInterstitial())).start();
		await(() -> ready.get() != null);
		System.out.println("   hasInterstitial()=" + ready.get());
		AdsManager.showInterstitial();
		awaitGame("AdsManager.interstitialClosed()");
		print("AdsManager banner and interstitial");

		SocialManager.logIn();
		awaitGame("SocialManager.onConnectedNative()");
		System.out.println("   isLoggedIn()=" + SocialManager.isLoggedIn());
		SocialManager.sendScore("best", 2048);
		SocialManager.showLeaderboard("best");
		started("showLeaderboard", shadowOf(game).getNextStartedActivity());
		SocialManager.showAllLeaderboards();
		started("showAllLeaderboards", shadowOf(game).getNextStartedActivity());
		SocialManager.showSocialAction(2);
		// showSocialAction adds its overlay as the frame layout's last child. The button ids are
		// looked up by name in the game's package.
		View overlay = frame.getChildAt(frame.getChildCount() - 1);
		overlay.findViewById(game.getResources().getIdentifier("btnClose", "id", game.getPackageName())).performClick();
		awaitGame("SocialManager.onSocialActionCancel(2)");
		// The first overlay was closed, so the action is shown again and the new last child is
		// fetched before +1 is tapped.
		SocialManager.showSocialAction(2);
		overlay = frame.getChildAt(frame.getChildCount() - 1);
		overlay.findViewById(game.getResources().getIdentifier("btnPlusOne", "id", game.getPackageName())).performClick();
		ShadowActivity.IntentForResult plusOne = shadowOf(game).getNextStartedActivityForResult();
		started("+1", plusOne.intent);
		// Feeding RESULT_OK back for the +1 intent is what completes the action with
		// onSocialActionDone(2).
		shadowOf(game).receiveResult(plusOne.intent, android.app.Activity.RESULT_OK, null);
		awaitGame("SocialManager.onSocialActionDone(2)");
		print("SocialManager log in, score, leaderboards, +1 overlay closed, then +1 tapped");

		// The server listens on the port from melvezo_server_url. Registering the two cached
		// sounds gives Robolectric's media player their durations before the polls play them.
		PollServer server = GameHarness.startPollServer(game);
		GameHarness.registerPollSounds(game);
		SocialManager.init("colormatch2048");
		SocialManager.getPoll();
		SocialManager.showPoll();
		awaitGame("MelvezoSocial.onPollAvailable()");
		print("SocialManager.init, getPoll, showPoll");

		PJPollViewActivity poll = pollScreen();
		// The reward image loads asynchronously. This waits up to ten seconds for it without
		// asserting the result.
		await(() -> ((android.widget.ImageView) poll.findViewById(ViewIds.rewardImageView)).getDrawable() != null);
		// The chain runs: a multiple choice answer, a text poll answered Purple, a chained poll,
		// then an image poll. Each answer is followed by pollScreen for the next screen.
		poll.findViewById(ViewIds.mcButton4).performClick();
		PJPollViewActivity text = pollScreen();
		((android.widget.EditText) text.findViewById(ViewIds.responseEditText)).setText("Purple");
		text.findViewById(ViewIds.submitButton).performClick();
		PJPollViewActivity chained = pollScreen();
		chained.findViewById(ViewIds.mcButton4).performClick();
		PJPollViewActivity image = pollScreen();
		await(() -> ((android.widget.ImageView) image.findViewById(ViewIds.rewardImageView)).getDrawable() != null);
		ImageTextButton yellow = (ImageTextButton) image.findViewById(ViewIds.imagePoll4);
		// On an image poll the first tap selects Yellow and the second reveals the confirm button,
		// which sends the answer.
		yellow.performClick();
		yellow.performClick();
		image.findViewById(ViewIds.imagePollConfirm).performClick();
		// The four polls answered above each end with one dismissal.
		await(() -> GameHarness.gameCalls("MelvezoSocial.onPollDismissed()") == 4);
		// server.responses holds each user's answers by poll id and prints through the map's
		// toString.
		print("polls answered: the server holds " + server.responses);

		GameManager.onTerminate();
		controller.pause().stop().destroy();
		// isLoggedIn is read after shutdown to show whether the login outlived onTerminate and
		// destroy.
		print("GameManager.onTerminate and destroy; isLoggedIn()=" + SocialManager.isLoggedIn());
		server.stop();
	}

	/** Prints what a poll screen shows. */
	static final class TextViewPrinter {
		/**
		 * Prints one line: the question, then the labels of the eight answer buttons that are
		 * visible and not empty, plus a marker when the text field is shown.
		 */
		static void print(PJPollViewActivity screen) {
			StringBuilder choices = new StringBuilder();
			for (int id : new int[] { ViewIds.mcButton1, ViewIds.mcButton2, ViewIds.mcButton3, ViewIds.mcButton4,
					ViewIds.imagePoll1, ViewIds.imagePoll2, ViewIds.imagePoll3, ViewIds.imagePoll4 }) {
				ImageTextButton button = (ImageTextButton) screen.findViewById(id);
				// Hidden or empty buttons are left out. A three-choice poll leaves mcButton1
				// invisible, so only three labels print.
				if (button.getVisibility() == View.VISIBLE && button.getText().length() > 0) {
					choices.append(" [").append(button.getText()).append(']');
				}
			}
			if (screen.findViewById(ViewIds.responseEditText).isShown()) {
				choices.append(" [text field]");
			}
			System.out.println("   poll screen: "
					+ ((android.widget.TextView) screen.findViewById(ViewIds.questionTextView)).getText() + choices);
		}
	}
}
