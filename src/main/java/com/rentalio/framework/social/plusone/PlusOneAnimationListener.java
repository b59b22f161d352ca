/*
 * Listener for the +1 overlay's slide-down animation. On end it posts a PlusOneCallback to the GL
 * thread, then removes the overlay.
 */
package com.rentalio.framework.social.plusone;

import android.view.animation.Animation;

class PlusOneAnimationListener implements Animation.AnimationListener
{
	final PlusOneOverlay owner;
	final boolean cancelled;
	
	PlusOneAnimationListener(PlusOneOverlay targetOwner, boolean cancelledFlag)
	{
		this.owner = targetOwner;
		this.cancelled = cancelledFlag;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) 
	{
		// Without an activity no outcome is reported, but the overlay is still removed.
		if(this.owner.activity != null)
		{
			this.owner.activity.runOnGLThread(new PlusOneCallback(this));
		}
		owner.removeOverlay();
	}

	@Override
	public void onAnimationRepeat(Animation animation) { }

	@Override
	public void onAnimationStart(Animation animation) { }
}
