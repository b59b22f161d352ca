/*
 * A click on the main image of an image poll goes to onImagePollConfirmed. The cast requires the
 * clicked view to be an ImageTextButton.
 */
package com.melvezo;

import android.view.View;

import com.melvezo.internal.ImageTextButton;

final class ImagePollMainListener implements View.OnClickListener {
	final PJPollViewActivity activity;

	ImagePollMainListener(PJPollViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onImagePollConfirmed((ImageTextButton) view);
	}
}
