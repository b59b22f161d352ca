package com.melvezo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.a.a.aq;
import com.a.a.bi;
import com.melvezo.internal.ImageTextButton;

class ButtonImageLoader implements bi {
	
	final PJPollViewActivity activity;
	final ImageTextButton button;

    ButtonImageLoader(PJPollViewActivity target, ImageTextButton targetButton)
    {
    	this.activity = target;
    	this.button = targetButton;
    }

    @Override
    public void a(Bitmap loadedBitmap, aq from) {
        activity.setViewBackground(button.backgroundView, null);
        button.imageView.setImageBitmap(loadedBitmap);
        
        ViewGroup.MarginLayoutParams imageLayout = (ViewGroup.MarginLayoutParams)button.backgroundView.getLayoutParams();
        button.imageView.setLayoutParams(imageLayout);
    }

	@Override
	public void a(Drawable drawable) {
	}

	@Override
	public void b(Drawable drawable) {
	}
	
}
