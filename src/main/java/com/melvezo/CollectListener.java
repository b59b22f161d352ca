/*
 * Click handler that passes the tapped view straight on to the activity's collect handling for the
 * reward.
 */
package com.melvezo;

import android.view.View;

final class CollectListener implements View.OnClickListener {
	final PJPollViewActivity activity;

	CollectListener(PJPollViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onCollectClicked(view);
	}
}
