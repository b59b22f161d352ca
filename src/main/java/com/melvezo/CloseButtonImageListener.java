/*
 * Stores the poll's close button image url and load origin, sets its ready bit, then has
 * PollManager recheck whether the poll is ready.
 */
package com.melvezo;

final class CloseButtonImageListener implements ImageCallback {
	
	final Poll poll;
	
	CloseButtonImageListener(Poll poll) {
		this.poll = poll;
	}
	
	@Override
	public void onImageReady(String source, String from) {
		poll.images.closeButtonSource = from;
		poll.images.closeButtonUrl = source;
		poll.readyFlags |= PollFlag.PJPollCloseButtonImageReady.getValue();
		PollManager.checkPollReady(poll);
	}
}
