/*
 * Passes a numeric social action code to the active manager's performAction, on the UI thread.
 */
package com.rentalio.framework.social;

final class PerformActionTask implements Runnable {
	final int actionType;

	PerformActionTask(int actionType) {
		this.actionType = actionType;
	}

	@Override
	public void run() {
		SocialManager.instance.performAction(actionType);
	}
}
