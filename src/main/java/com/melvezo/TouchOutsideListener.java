package com.melvezo;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the dim layer, the border or the background goes to the activity, which closes the
 * poll when the touch is outside it.
 */
final class TouchOutsideListener implements View.OnTouchListener {
	final PJPollViewActivity activity;

	TouchOutsideListener(PJPollViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return activity.onTouchEvent(event);
	}
}
