package com.melvezo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * All methods do nothing. It only holds the ImageDownloadCallback that created it.
 */
class EmptyImageCallback implements com.a.a.bi {
	
	final ImageDownloadCallback owner;
	
	EmptyImageCallback(ImageDownloadCallback o) {
		owner = o;
	}
	
	@Override
	public void a(Bitmap bitmap, com.a.a.aq from) {
	}

	@Override
	public void a(Drawable errorDrawable) {
	}

	@Override
	public void b(Drawable placeHolderDrawable) {
	}

}
