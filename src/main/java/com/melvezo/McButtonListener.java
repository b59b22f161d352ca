package com.melvezo;

import android.view.View;

import com.melvezo.internal.ImageTextButton;

/**
 * A multiple choice option or the submit button was pressed.
 */
final class McButtonListener implements View.OnClickListener {
	final PJPollViewActivity activity;

	McButtonListener(PJPollViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onOptionClicked((ImageTextButton) view);
	}
}
