/*
 * Tests of PollManager that run under Robolectric, with the PollHarness rule supplying the game,
 * the fetch helper and what the listener heard. Each test fetches polls for an app id and then
 * checks the manager's static fields, the queue order and the poll screen that opens. Answers are
 * given by clicking a screen's buttons or typing into its text field, and the harness reads back
 * what reached the server. Answering or closing a poll takes it out of the queue and opens the
 * next one, which is either the poll chained to the answer or the next queued poll.
 */
package com.melvezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvetor.colormatch2048.GameHarness;
import com.melvezo.internal.CacheFiles;
import com.melvezo.internal.ImageTextButton;
import com.rentalio.framework.social.SocialManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PollManagerTest {
	@Rule
	public final PollHarness polls = new PollHarness();

	/**
	 * Lists the poll ids in queue order, so a whole queue can be compared with one Arrays.equals
	 * call.
	 */
	private static int[] queuedIds() {
		return PollManager.pollQueue.stream().mapToInt(poll -> poll.pollId).toArray();
	}

	@Test
	public void initStartsASessionAndKeepsItsId() {
		PollManager.init(polls.game, "colormatch2048");
		// The session request field goes back to null once the request finishes, so waiting for
		// null shows the session answer was handled.
		assertTrue(GameHarness.await(() -> PollManager.sessionRequest == null));
		assertNotNull(PollManager.sessionId);
		assertTrue(PollManager.userId.startsWith("user-"));
	}

	@Test
	public void anUnknownAppGetsNoSessionAndNoPolls() {
		polls.fetch("nosuchapp");
		// The fetch completes asynchronously, so the test waits for any listener event; the last
		// assertion then requires PJInvalidSession to be the only one.
		assertTrue(GameHarness.await(() -> !polls.heard.isEmpty()));
		assertNull(PollManager.sessionId);
		assertEquals(Arrays.asList("result PJInvalidSession"), polls.heard);
	}

	@Test
	public void fetchedPollsAreQueuedOnceReadyAndTheFirstIsShown() {
		// The app's sounds, once in the cache, are prepared for playing.
		GameHarness.registerPollSounds(polls.game);
		polls.fetch("colormatch2048");
		assertTrue(GameHarness.await(() -> polls.pollsLoaded == 1));
		assertTrue(GameHarness.await(() -> PollManager.customSoundPlayer != null && PollManager.customTapSoundPlayer != null));
		// Ids 102 and 104 are shown later as chained polls but are not queued here, so chained
		// polls stay out of the queue until their parent is answered.
		assertTrue(Arrays.equals(new int[] { 101, 103, 105 }, queuedIds()));
		Poll first = PollManager.pollQueue.get(0);
		// A fresh fetch downloads the images, so the source is NETWORK; after the refetch below
		// the same image comes from DISK.
		assertEquals("NETWORK", first.images.pollImageSource);
		assertTrue(first.images.borderImageLandscapeUrl.endsWith("/files/border_landscape.png"));
		assertTrue(first.images.virtualAmountImageUrl.endsWith("/files/coin.png"));
		// The poll image is saved in the cache under a path derived from its URL and the png
		// suffix.
		assertTrue(new File(CacheFiles.getCachePath(polls.game, first.images.pollImageUrl, "png")).exists());
		assertEquals(4, PollManager.pollQueue.get(2).imageSources.size());
		// Opening the next screen shows the head of the queue and records it as the active poll.
		assertEquals(101, PollHarness.pollId(polls.nextPollScreen(polls.game)));
		assertEquals(101, PollManager.activePollId);

		// A refetch replaces each poll by its id, from the cache, and tells the listener again.
		PollManager.getPoll();
		assertTrue(GameHarness.await(() -> polls.pollsLoaded == 2));
		assertTrue(Arrays.equals(new int[] { 101, 103, 105 }, queuedIds()));
		// Two fetches of the same three polls still leave three entries.
		assertEquals(3, PollManager.polls.size());
		assertEquals("DISK", PollManager.pollQueue.get(0).images.pollImageSource);
	}

	@Test
	public void anAnswerIsSentAndThePollChainedToItShowsNext() {
		polls.fetch("colormatch2048");
		ActivityController<PJPollViewActivity> screen = polls.nextPollScreen(polls.game);
		ImageTextButton red = screen.get().mcButton2;
		assertEquals("Red", red.getText().toString());
		red.performClick();
		assertEquals("Red", polls.serverResponse(101));
		assertTrue(screen.get().isFinishing());
		assertTrue(polls.heard.contains("closed 101"));
		// Poll 102 is chained to the Red answer, so it opens next and takes the head of the queue
		// ahead of 103 and 105, while 101 is gone.
		assertEquals(102, PollHarness.pollId(polls.nextPollScreen(polls.game)));
		assertTrue(Arrays.equals(new int[] { 102, 103, 105 }, queuedIds()));
	}

	@Test
	public void aRewardCollectedWhileOtherPollsWaitClosesThePollAndShowsTheNext() {
		polls.fetch("colormatch2048");
		PJPollViewActivity screen = polls.nextPollScreen(polls.game).get();
		// With remainingViews set to 1 before answering, the screen finishes after the answer and
		// 103, the next queued poll, is shown.
		screen.poll.remainingViews = 1;
		// The reward image loads asynchronously, so the test waits for its drawable before
		// clicking.
		assertTrue(GameHarness.await(() -> screen.rewardImageView.getDrawable() != null));
		screen.mcButton3.performClick();
		assertEquals("Green", polls.serverResponse(101));
		// After the Green answer the button shows the reward text, and the screen finishes only
		// later, which is why the next line waits instead of asserting at once.
		assertEquals("10 Coins", screen.mcButton3.messageTextView.getText().toString());
		assertTrue(GameHarness.await(screen::isFinishing));
		assertTrue(polls.heard.contains("closed 101"));
		assertEquals(103, PollHarness.pollId(polls.nextPollScreen(polls.game)));
	}

	@Test
	public void anyAnswerShowsTheFallbackChainedPoll() {
		polls.fetch("textpoll");
		ActivityController<PJPollViewActivity> screen = polls.nextPollScreen(polls.game);
		screen.get().responseEditText.setText("Purple");
		screen.get().submitButton.performClick();
		// The typed text is sent as the response to poll 103.
		assertEquals("Purple", polls.serverResponse(103));
		// The chained poll's image is not on the server: it shows all the same, without it.
		PJPollViewActivity chained = polls.nextPollScreen(polls.game).get();
		// Poll 104 is the fallback chained to 103, so even an answer that matches no particular
		// choice, such as Purple, leads to it.
		assertEquals(104, chained.poll.pollId);
		assertNull(chained.poll.images.pollImageUrl);
		assertNull(chained.pollImageView.getDrawable());
	}

	@Test
	public void closingWithoutAnAnswerMovesTheQueueOnAndTheGameHearsIt() {
		// The fetch goes through the SocialManager front end rather than PollManager, so the game
		// receives its callbacks by name.
		SocialManager.init("colormatch2048");
		SocialManager.getPoll();
		SocialManager.showPoll();
		ActivityController<PJPollViewActivity> screen = polls.nextPollScreen(polls.game);
		screen.get().closeButton.performClick();
		assertTrue(GameHarness.awaitGame("MelvezoSocial.onPollDismissed()"));
		// Closing is reported to the game, and the server records an empty response for poll 101.
		assertEquals("", polls.serverResponse(101));
		// A close without an answer follows no chain, so 103, the next queued poll, is shown.
		assertEquals(103, PollHarness.pollId(polls.nextPollScreen(polls.game)));
	}
}
