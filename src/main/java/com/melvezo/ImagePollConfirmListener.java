package com.melvezo;

import android.view.View;

/**
 * The confirm button answers an image poll with the choice in the main image.
 */
final class ImagePollConfirmListener implements View.OnClickListener {
	final PJPollViewActivity activity;

	ImagePollConfirmListener(PJPollViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onOptionClicked(activity.imagePollMainImage);
	}
}
