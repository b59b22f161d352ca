/*
 * Stores the poll's landscape border image url and load origin, sets its ready bit, then has
 * PollManager recheck whether the poll is ready.
 */
package com.melvezo;

final class BorderLImageListener implements ImageCallback {
	
	final Poll poll;
	
	BorderLImageListener(Poll poll) {
		this.poll = poll;
	}
	
	@Override
	public void onImageReady(String source, String from) {
		poll.images.borderImageLandscapeSource = from;
		poll.images.borderImageLandscapeUrl = source;
		poll.readyFlags |= PollFlag.PJPollBorderLImageReady.getValue();
		PollManager.checkPollReady(poll);
	}
}
