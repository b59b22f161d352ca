/*
 * Callback set for the poll lifecycle: a result code, one or many polls loaded, and a poll being
 * shown, closed, responded to, rewarded and collected.
 */
package com.melvezo;

import java.util.ArrayList;

public interface PollListener {
	public void onResult(ResultCode resultCode);

	public void onPollLoaded(Poll poll);

	public void onPollsLoaded(ArrayList polls);

	public void onPollShown(Poll poll);

	public void onPollClosed(Poll poll);

	public void onPollResponded(Poll poll);

	public void onPollRewarded(Poll poll);

	public void onPollCollected(Poll poll);
}
