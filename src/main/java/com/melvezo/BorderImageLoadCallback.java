/*
 * Picasso target that shows a loaded border bitmap in the activity's border overlay. A failed load
 * or the placeholder stage changes nothing, so the overlay keeps whatever image it already had.
 */
package com.melvezo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Puts the border image into the border overlay.
 */
class BorderImageLoadCallback implements Target {
	final PJPollViewActivity activity;

	BorderImageLoadCallback(PJPollViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		activity.borderImageOverlay.setImageBitmap(bitmap);
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
	}
}
