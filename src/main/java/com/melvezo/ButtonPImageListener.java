/*
 * Stores the poll's portrait button image url and load origin, sets its ready bit, then has
 * PollManager recheck whether the poll is ready.
 */
package com.melvezo;

final class ButtonPImageListener implements ImageCallback {
	
	final Poll poll;
	
	ButtonPImageListener(Poll poll) {
		this.poll = poll;
	}
	
	@Override
	public void onImageReady(String source, String from) {
		poll.images.buttonImagePortraitSource = from;
		poll.images.buttonImagePortraitUrl = source;
		poll.readyFlags |= PollFlag.PJPollButtonPImageReady.getValue();
		PollManager.checkPollReady(poll);
	}
}
