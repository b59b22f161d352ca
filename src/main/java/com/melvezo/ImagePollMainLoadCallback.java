/*
 * Picasso target that puts a loaded bitmap into the image view of the activity's main image-poll
 * button. Failures and the placeholder stage are ignored, and the subclass for a selected option
 * reuses this behaviour unchanged.
 */
package com.melvezo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Puts an image into the main image of an image poll.
 */
class ImagePollMainLoadCallback implements Target {
	final PJPollViewActivity activity;

	ImagePollMainLoadCallback(PJPollViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		activity.imagePollMainImage.imageView.setImageBitmap(bitmap);
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
	}
}
