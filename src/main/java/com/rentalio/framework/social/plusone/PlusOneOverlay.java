/*
 * Shows a bottom-anchored +1 prompt over the game's frame layout and reports the outcome. show
 * adds a transparent container, inflates the layout, slides it up and initializes the
 * PlusOneButton with request code 9003. A result for that code, or a tap on the close image,
 * slides the view down. The animation listener then reports done or cancelled and calls
 * removeOverlay, which clears the fields so a later show starts again from scratch.
 */
package com.rentalio.framework.social.plusone;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;

import com.google.android.gms.plus.PlusOneButton;
import com.rentalio.framework.AnimationResources;
import com.rentalio.framework.game.GameActivity;

public class PlusOneOverlay extends PlusOneBase implements View.OnClickListener {
	/**
	 * Package-visible so the animation listener can post to the GL thread through it.
	 */
	GameActivity activity = null;
	
	private FrameLayout container = null;    
    private PlusOneButton plusOneButton = null;
    private View overlayView = null;
    
	public PlusOneOverlay(GameActivity activity)
	{
		this.activity = activity;
		// Mode 2 is the value reported to SocialManager.
		this.mode = 2;
	}
	
	private void animateOut(boolean cancelled)
	{
		Animation bottomDown = AnimationUtils.loadAnimation(this.activity, AnimationResources.bottom_down);
		bottomDown.setAnimationListener(new PlusOneAnimationListener(this, cancelled));
		this.overlayView.startAnimation(bottomDown);
	}
	
	private void launchPlusOne(){
		if(this.plusOneButton != null){
			// onActivityResult matches request code 9003; the target is the app's store page built
			// from its package name.
			this.plusOneButton.initialize("https://market.android.com/details?id=" + this.activity.getPackageName(), 9003);
		}
	}
	
	private View inflateLayout(){
		String packageName = this.activity.getPackageName();
		Resources resources = this.activity.getResources();
	    // Resources are looked up by name in the app's own package; a missing entry yields id 0.
	    int plusOneActionLayout = resources.getIdentifier(packageName+":layout/plusoneaction", null, null);
	    int iconResource = resources.getIdentifier(packageName+":drawable/icon", null, null);
        int closeResource = resources.getIdentifier(packageName+":drawable/close_button", null, null);
        int imgPlusOneResource = resources.getIdentifier(packageName+":id/imgPlusOne", null, null);
        int btnCloseResource = resources.getIdentifier(packageName+":id/btnClose", null, null);
        int btnPlusOneResource = resources.getIdentifier(packageName+":id/btnPlusOne", null, null);
        
        // With a non-null root, the layout is attached to the container and the container itself
        // is returned, so ensureContainer must run first.
        View v = this.activity.getLayoutInflater().inflate(plusOneActionLayout, this.container);
        
        ImageView imgPlusOne = (ImageView)v.findViewById(imgPlusOneResource);
        imgPlusOne.setImageResource(iconResource);
        
        ImageView btnClose = (ImageView)v.findViewById(btnCloseResource);
        btnClose.setImageResource(closeResource);
        btnClose.setOnClickListener(this);
        
        this.plusOneButton = (PlusOneButton)v.findViewById(btnPlusOneResource);
        return v;
	}
	
	private void ensureContainer(){
		if (this.container == null)
 	   {
 	       this.container = new FrameLayout(this.activity);
 	       this.container.setBackgroundColor(Color.TRANSPARENT);
 	       // Full width, content height, pinned to the bottom of the frame layout.
 	       LayoutParams containerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
 	       containerLayoutParams.gravity = Gravity.BOTTOM;
 	       this.container.setLayoutParams(containerLayoutParams);
 	       this.activity.getFrameLayout().addView(this.container);
 	   }
	}
	
	final void removeOverlay()
	{
		// A null container means nothing is showing, so a second call returns at once.
		if(this.container == null)
			return;
		this.container.removeView(overlayView);
        this.activity.getFrameLayout().removeView(this.container);
        this.container = null;
        this.plusOneButton = null;
        this.overlayView = null;
	}

	@Override
	public void onLaunch() {
		launchPlusOne();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode) {
		// Other request codes, and result codes other than OK and CANCELED, are ignored and leave
		// the overlay on screen.
		if(requestCode == 9003){
			switch(resultCode){
				case Activity.RESULT_OK:
					animateOut(false);
					break;
					
				case Activity.RESULT_CANCELED:
					animateOut(true);
					break;
			}
		}
	}

	@Override
	public void show() {
		ensureContainer();
		// An existing view means the prompt is already showing, so repeated calls don't stack
		// overlays.
		if(overlayView == null)
		{
	        overlayView = inflateLayout();        
	        Animation bottomToTop = AnimationUtils.loadAnimation(this.activity, AnimationResources.bottom_up);            
	        overlayView.startAnimation(bottomToTop);
	        launchPlusOne();
		}
	}

	@Override
	public void onClick(View v) {
		// Closing counts as a cancel.
		animateOut(true);
		
	}
}
