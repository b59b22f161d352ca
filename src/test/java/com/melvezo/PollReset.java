package com.melvezo;

import com.dalvetor.colormatch2048.GameHarness;

/**
 * Clears the poll SDK's static state, which would otherwise carry from one test to the next.
 */
public final class PollReset {
	public static void reset() {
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
