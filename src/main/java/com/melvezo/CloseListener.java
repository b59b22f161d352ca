/*
 * Click handler that passes the tapped view straight on to the activity's close handling.
 */
package com.melvezo;

import android.view.View;

final class CloseListener implements View.OnClickListener {
	final PJPollViewActivity activity;

	CloseListener(PJPollViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onCloseClicked(view);
	}
}
