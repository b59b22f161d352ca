/*
 * Reports the owning overlay's mode to SocialManager as cancelled or done according to the
 * listener's flag; the listener posts it to the GL thread.
 */
package com.rentalio.framework.social.plusone;

import com.rentalio.framework.social.SocialManager;

class PlusOneCallback implements Runnable 
{
	final PlusOneAnimationListener listener;
	
	PlusOneCallback(PlusOneAnimationListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void run() 
	{
		if(this.listener.cancelled)
			SocialManager.onSocialActionCancel(this.listener.owner.mode);					
		else
			SocialManager.onSocialActionDone(this.listener.owner.mode);						
	}
}
