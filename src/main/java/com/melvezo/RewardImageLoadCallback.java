/*
 * Picasso target that wraps the loaded reward bitmap in a BitmapDrawable, using the activity's
 * resources, and stores it on the activity. On a failure nothing is set, so rewardDrawable keeps
 * its earlier value.
 */
package com.melvezo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Keeps the poll's reward image as the activity's reward drawable.
 */
final class RewardImageLoadCallback implements Target {
	final PJPollViewActivity activity;

	RewardImageLoadCallback(PJPollViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		activity.rewardDrawable = new BitmapDrawable(activity.getResources(), bitmap);
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
	}
}
