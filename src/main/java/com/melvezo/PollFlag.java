package com.melvezo;

/**
 * One bit for each image a poll waits for; a poll's readyFlags collects them.
 */
public enum PollFlag {
	PJPollBorderLImageReady(1),
	PJPollBorderPImageReady(1 << 1),
	PJPollButtonLImageReady(1 << 2),
	PJPollButtonPImageReady(1 << 3),
	PJPollCloseButtonImageReady(1 << 4),
	PJPollDefaultImageReady(1 << 5),
	PJPollRewardImageReady(1 << 6);

	/**
	 * Every bit set: all the images have reported.
	 */
	static final int PJPollAllImagesReady = (1 << 7) - 1;

	private final int value;

	private PollFlag(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
