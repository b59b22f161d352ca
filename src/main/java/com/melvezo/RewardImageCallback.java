/*
 * Stores a ready reward image's path and key on its poll, then sets the reward-image ready bit. It
 * then asks PollManager to recheck whether the poll is ready.
 */
package com.melvezo;

final class RewardImageCallback implements ImageCallback {
	final Poll poll;

	RewardImageCallback(Poll poll) {
		this.poll = poll;
	}
	@Override
	public void onImageReady(String keyName, String imagePath) {
		poll.images.rewardImageSource = imagePath;
		poll.images.rewardImageUrl = keyName;
		poll.readyFlags |= PollFlag.PJPollRewardImageReady.getValue();
		PollManager.checkPollReady(poll);
	}
}
