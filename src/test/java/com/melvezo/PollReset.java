package com.melvezo;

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
	}
}
