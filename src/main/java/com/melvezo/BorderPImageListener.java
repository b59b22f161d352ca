/*
 * Stores the poll's portrait border image url and load origin, sets its ready bit, then has
 * PollManager recheck whether the poll is ready.
 */
package com.melvezo;

final class BorderPImageListener implements ImageCallback {
	
	final Poll poll;
	
	BorderPImageListener(Poll poll) {
		this.poll = poll;
	}
	
	@Override
	public void onImageReady(String source, String from) {
		poll.images.borderImagePortraitSource = from;
		poll.images.borderImagePortraitUrl = source;
		poll.readyFlags |= PollFlag.PJPollBorderPImageReady.getValue();
		PollManager.checkPollReady(poll);
	}
}
