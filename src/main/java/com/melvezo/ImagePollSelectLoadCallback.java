package com.melvezo;

/**
 * Puts the selected option's image into the main image of an image poll.
 */
final class ImagePollSelectLoadCallback extends ImagePollMainLoadCallback {
	ImagePollSelectLoadCallback(PJPollViewActivity activity) {
		super(activity);
	}
}
