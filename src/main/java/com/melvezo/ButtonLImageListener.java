/*
 * Stores the poll's landscape button image url and load origin, sets its ready bit, then has
 * PollManager recheck whether the poll is ready.
 */
package com.melvezo;

final class ButtonLImageListener implements ImageCallback {
	
	final Poll poll;
	
	ButtonLImageListener(Poll poll) {
		this.poll = poll;
	}
	
	@Override
	public void onImageReady(String source, String from) {
		poll.images.buttonImageLandscapeSource = from;
		poll.images.buttonImageLandscapeUrl = source;
		poll.readyFlags |= PollFlag.PJPollButtonLImageReady.getValue();
		PollManager.checkPollReady(poll);
	}
}
