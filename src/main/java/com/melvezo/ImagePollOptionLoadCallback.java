/*
 * Picasso target bound to one option button, so each choice's bitmap lands in its own button's
 * image view. Failures and the placeholder stage leave the button as it was.
 */
package com.melvezo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melvezo.internal.ImageTextButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Puts a choice's image into its option button.
 */
final class ImagePollOptionLoadCallback implements Target {
	final PJPollViewActivity activity;
	/**
	 * The button this load fills. It is held here because Picasso's callbacks carry only the
	 * bitmap, not the view it is meant for.
	 */
	final ImageTextButton button;

	ImagePollOptionLoadCallback(PJPollViewActivity activity, ImageTextButton button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		button.imageView.setImageBitmap(bitmap);
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
	}
}
