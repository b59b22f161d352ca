/*
 * A Picasso target that ignores every load event. It only holds the ImageDownloadCallback that
 * created it, which gives the cache-file load in that class a target to deliver to.
 */
package com.melvezo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class EmptyImageCallback implements Target {
	
	final ImageDownloadCallback owner;
	
	EmptyImageCallback(ImageDownloadCallback o) {
		owner = o;
	}
	
	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
	}

}
