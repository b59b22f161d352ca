/*
 * Picasso target for an image button. Once the bitmap loads, it clears the button's background
 * view, shows the bitmap in the image view and copies the background view's layout params onto it.
 * The failure and pre-load callbacks do nothing.
 */
package com.melvezo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.melvezo.internal.ImageTextButton;

class ButtonImageLoader implements Target {
	
	final PJPollViewActivity activity;
	final ImageTextButton button;

    ButtonImageLoader(PJPollViewActivity target, ImageTextButton targetButton)
    {
    	this.activity = target;
    	this.button = targetButton;
    }

    @Override
    public void onBitmapLoaded(Bitmap loadedBitmap, Picasso.LoadedFrom from) {
        activity.setViewBackground(button.backgroundView, null);
        button.imageView.setImageBitmap(loadedBitmap);
        
        // The image view takes the background view's params so both occupy the same area; the cast
        // throws ClassCastException unless those params are MarginLayoutParams.
        ViewGroup.MarginLayoutParams imageLayout = (ViewGroup.MarginLayoutParams)button.backgroundView.getLayoutParams();
        button.imageView.setLayoutParams(imageLayout);
    }

	@Override
	public void onBitmapFailed(Drawable drawable) {
	}

	@Override
	public void onPrepareLoad(Drawable drawable) {
	}
	
}
