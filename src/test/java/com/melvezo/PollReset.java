package com.melvezo;

import com.dalvetor.colormatch2048.GameHarness;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * Clears the poll SDK's static state, which would otherwise carry from one test to the next.
 */
public final class PollReset {
	public static void reset() throws ReflectiveOperationException {
		// A new Picasso for each test, as for a new process: its memory cache would outlive the
		// test's cache folder.
		Field picasso = Picasso.class.getDeclaredField("singleton");
		picasso.setAccessible(true);
		picasso.set(null, null);
		PollManager.polls.clear();
		PollManager.pollQueue.clear();
		PollManager.activePollId = Integer.MIN_VALUE;
		PollManager.pollListener = null;
		PollManager.sessionId = null;
		PollManager.userId = null;
		PollManager.sessionRequest = null;
		PollManager.pollRequest = null;
		PollManager.responseRequest = null;
		PollManager.customSoundPlayer = null;
		PollManager.customTapSoundPlayer = null;
		PollManager.customSoundDownload = null;
		PollManager.customTapSoundDownload = null;
		PollManager.fetchRequested = false;
		PollManager.pollsNotified = false;
	}

	/** Waits until no request or download of the SDK is under way. */
	public static void settle() {
		GameHarness.await(() -> PollManager.sessionRequest == null && PollManager.pollRequest == null
				&& PollManager.responseRequest == null && PollManager.customSoundDownload == null
				&& PollManager.customTapSoundDownload == null && PollManager.downloads.isEmpty());
	}
}
