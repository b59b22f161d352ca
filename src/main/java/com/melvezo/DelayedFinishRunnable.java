package com.melvezo;

/**
 * Runs when the reward message has been shown for its time: the reward is collected.
 */
final class DelayedFinishRunnable implements Runnable {
	final PJPollViewActivity activity;

	DelayedFinishRunnable(PJPollViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.onCollectClicked(null);
	}
}
