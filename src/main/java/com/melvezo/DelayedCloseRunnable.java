package com.melvezo;

/**
 * Runs when the thank-you message has been shown for its time: the poll closes as after a response.
 */
final class DelayedCloseRunnable implements Runnable {
	final PJPollViewActivity activity;

	DelayedCloseRunnable(PJPollViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.onCloseClicked(null);
	}
}
