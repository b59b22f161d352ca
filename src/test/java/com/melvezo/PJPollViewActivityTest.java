/*
 * Robolectric tests of the poll screen, run against the poll server that PollHarness starts for
 * each test. Each test fetches a poll for an app id and builds the screen from the intent the SDK
 * started. It then drives the screen by clicks or real touches and checks the layout, what the
 * server stored for this user under the poll id, and what the listener heard. The app id picks the
 * poll: colormatch2048 gives a three-choice poll 101, textpoll a text poll 103, and imagepoll a
 * mandatory image poll 105 with a reward.
 */
package com.melvezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalvetor.colormatch2048.GameHarness;
import com.melvezo.internal.ImageTextButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PJPollViewActivityTest {
	/**
	 * Before each test the rule resets the SDK, launches the game and starts the server. After it,
	 * the rule settles the SDK and stops the server.
	 */
	@Rule
	public final PollHarness polls = new PollHarness();

	private PJPollViewActivity show(String appId) {
		polls.fetch(appId);
		return polls.nextPollScreen(polls.game).get();
	}

	@Test
	public void multipleChoiceFillsTheBottomButtonsAndAnswers() {
		PJPollViewActivity screen = show("colormatch2048");
		assertEquals("Which colour do you like best?", screen.questionTextView.getText().toString());
		// Three choices fill the bottom three buttons and leave the top one invisible.
		assertEquals(View.INVISIBLE, screen.mcButton1.getVisibility());
		ImageTextButton[] buttons = { screen.mcButton2, screen.mcButton3, screen.mcButton4 };
		String[] choices = { "Red", "Green", "Blue" };
		for (int i = 0; i < 3; i++) {
			assertEquals(View.VISIBLE, buttons[i].getVisibility());
			assertEquals(choices[i], buttons[i].getText().toString());
		}
		assertEquals(View.VISIBLE, screen.offerLayout.getVisibility());
		assertEquals("10", screen.virtualAmountTextView.getText().toString());
		// The close button is compared with the offer and poll image in window coordinates, so an
		// overlap here would cover one with the other.
		assertFalse(Rect.intersects(onScreen(screen.closeButton), onScreen(screen.offerLayout)));
		assertFalse(Rect.intersects(onScreen(screen.closeButton), onScreen(screen.pollImageView)));

		screen.mcButton4.performClick();
		assertEquals("Blue", polls.serverResponse(101));
		assertTrue(screen.isFinishing());
		// Answering also opens the choice's page, whose URL ends in the lower-cased answer.
		assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().endsWith("/about/blue"));
	}

	@Test
	public void anEmptyTextAnswerKeepsThePollOpenAndATypedOneIsSent() {
		PJPollViewActivity screen = show("textpoll");
		assertEquals(View.VISIBLE, screen.textResponseLayout.getVisibility());
		// Whitespace counts as an empty answer: the keyboard stays up, the screen stays open and
		// no response request is pending.
		screen.responseEditText.setText("   ");
		screen.submitButton.performClick();
		InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		assertFalse(screen.isFinishing());
		assertNull(PollManager.responseRequest);

		screen.responseEditText.setText("Purple");
		screen.submitButton.performClick();
		assertEquals("Purple", polls.serverResponse(103));
	}

	@Test
	public void rotationKeepsTheTypedText() {
		polls.fetch("textpoll");
		ActivityController<PJPollViewActivity> controller = polls.nextPollScreen(polls.game);
		controller.get().responseEditText.setText("Teal");
		// New qualifiers plus a configuration change recreate the activity with the landscape
		// layout. The typed text must survive through the saved state.
		RuntimeEnvironment.setQualifiers("+land");
		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		controller.configurationChange(landscape);
		PJPollViewActivity screen = controller.get();
		assertNotNull(screen.findViewById(ViewIds.landscapeCoreLayout));
		assertEquals("Teal", screen.responseEditText.getText().toString());
	}

	@Test
	public void anImagePollShowsItsChoicesAndAnswersWithTheConfirmedOne() {
		PJPollViewActivity screen = show("imagepoll");
		ImageTextButton[] options = { screen.imagePoll1, screen.imagePoll2, screen.imagePoll3, screen.imagePoll4 };
		// The option, main and reward images load asynchronously, so the test waits for all three
		// before reading the screen.
		assertTrue(GameHarness.await(() -> options[3].imageView.getDrawable() != null && screen.imagePollMainImage.imageView.getDrawable() != null
				&& screen.rewardImageView.getDrawable() != null));
		assertEquals("Red", screen.imagePollMainImage.getText().toString());
		assertEquals("Yellow", options[3].getText().toString());
		assertFalse(screen.textResponseLayout.isShown());

		// The first tap on an option moves it into the main image and keeps confirm hidden. A
		// second tap on the same option shows confirm.
		options[2].performClick();
		assertEquals("Blue", screen.imagePollMainImage.getText().toString());
		assertEquals(View.INVISIBLE, screen.imagePollConfirm.getVisibility());
		options[2].performClick();
		assertEquals(View.VISIBLE, screen.imagePollConfirm.getVisibility());
		screen.imagePollConfirm.performClick();
		assertEquals("Blue", polls.serverResponse(105));
	}

	/**
	 * Builds the view's rectangle in window coordinates from its position in the window and its
	 * size. The tests use it for overlap and containment checks.
	 */
	private static Rect onScreen(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
	}

	/**
	 * Sends down and up at the view's centre through the decor view, so hit testing picks the
	 * receiver, unlike performClick. Idling the main looper lets the posted click run.
	 */
	private static void tap(PJPollViewActivity screen, View view) {
		Rect area = onScreen(view);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, area.centerX(), area.centerY(), 0));
		}
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	@Config(qualifiers = "land")
	public void inLandscapeTheImageChoicesLieInsideThePollAndTakeATap() {
		PJPollViewActivity screen = show("imagepoll");
		Rect poll = onScreen(screen.pollView);
		ImageTextButton[] options = { screen.imagePoll1, screen.imagePoll2, screen.imagePoll3, screen.imagePoll4 };
		for (ImageTextButton option : options) {
			// In landscape every image option must lie fully inside the poll view, or a tap could
			// land outside it.
			assertTrue(poll.contains(onScreen(option)));
		}
		tap(screen, screen.imagePoll4);
		assertEquals("Yellow", screen.imagePollMainImage.getText().toString());
	}

	private static void touchOutside(PJPollViewActivity screen) {
		// A touch at (1, 1) near the layout's top-left corner, taken as a point outside the poll
		// itself.
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		screen.pollViewLayout.dispatchTouchEvent(touch);
	}

	@Test
	public void backAndATouchOutsideCloseOnlyAPollThatIsNotMandatory() throws Exception {
		PJPollViewActivity mandatory = show("imagepoll");
		assertEquals(View.INVISIBLE, mandatory.closeButton.getVisibility());
		// Neither back nor a touch outside closes a mandatory poll, and no answer reaches the
		// server.
		mandatory.onBackPressed();
		touchOutside(mandatory);
		assertFalse(mandatory.isFinishing());
		assertFalse(polls.responses().containsKey(105));

		// PollHarness resets only before each test, so the SDK is settled and reset here before a
		// second poll is fetched in the same test.
		PollReset.settle();
		PollReset.reset();
		PJPollViewActivity open = show("colormatch2048");
		assertEquals(View.VISIBLE, open.closeButton.getVisibility());
		touchOutside(open);
		assertTrue(open.isFinishing());
		// Closing without answering stores an empty string for the poll, and the listener hears
		// the close.
		assertEquals("", polls.serverResponse(101));
		assertTrue(polls.heard.contains("closed 101"));
		// Closing poll 101 leads on to poll 103, and back closes that one with an empty answer
		// too.
		PJPollViewActivity next = polls.nextPollScreen(polls.game).get();
		next.onBackPressed();
		assertTrue(next.isFinishing());
		assertEquals("", polls.serverResponse(103));
	}

	@Test
	public void aRewardIsShownAndThenCollected() {
		PJPollViewActivity screen = show("imagepoll");
		assertTrue(GameHarness.await(() -> screen.rewardImageView.getDrawable() != null));
		screen.imagePoll4.performClick();
		screen.imagePoll4.performClick();
		screen.imagePollConfirm.performClick();
		// After confirming, the reward message replaces the main image's content and the screen
		// stays open. It finishes by itself, which the await below waits for.
		assertEquals(View.VISIBLE, screen.imagePollMainImage.messageTextView.getVisibility());
		assertEquals("5 Coins", screen.imagePollMainImage.messageTextView.getText().toString());
		assertFalse(screen.isFinishing());

		assertTrue(GameHarness.await(screen::isFinishing));
		assertEquals("Yellow", polls.serverResponse(105));
		assertTrue(polls.heard.contains("closed 105"));
		// The answer's page opens only after the reward has been shown and the screen has
		// finished.
		assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().endsWith("/about/yellow"));
	}
}
