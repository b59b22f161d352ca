/*
 * Records one answer image's url and load origin in the poll's imageSources map, increments
 * pendingImageCount, then has PollManager recheck readiness.
 */
package com.melvezo;

import com.melvezo.internal.PollLog;

final class PollImageListener implements ImageCallback {
	
	final Poll poll;
	
	PollImageListener(Poll poll) {
		this.poll = poll;
	}
	
	@Override
	public void onImageReady(String key, String value) {
		poll.pendingImageCount += 1;
		PollLog.info("Melvezo", "image poll url is: " + key + "/ source: " + value);
		poll.imageSources.put(key, value);
		PollManager.checkPollReady(poll);
	}
}
