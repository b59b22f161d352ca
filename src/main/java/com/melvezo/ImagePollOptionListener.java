/*
 * A tap on an image poll option goes to onImagePollOptionSelected. The cast means this listener
 * belongs only on ImageTextButton views.
 */
package com.melvezo;

import android.view.View;

import com.melvezo.internal.ImageTextButton;

final class ImagePollOptionListener implements View.OnClickListener {
	final PJPollViewActivity activity;

	ImagePollOptionListener(PJPollViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onImagePollOptionSelected((ImageTextButton) view);
	}
}
