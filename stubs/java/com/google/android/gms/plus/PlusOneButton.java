/*
 * Stand-in for Google+'s +1 button (not served here): a plain button that shows "+1". A tap
 * starts, on the activity that holds it, an activity for the +1 of the URL that initialize gave,
 * for a result under the request code that initialize gave.
 */
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class PlusOneButton extends Button implements View.OnClickListener {
	/** The stand-in's own action for "+1 this URL". */
	public static final String ACTION_PLUS_ONE = "com.google.android.gms.plus.PLUS_ONE";
	public String url;
	public int requestCode;

	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("+1");
		setOnClickListener(this);
	}

	public void initialize(String url, int requestCode) {
		this.url = url;
		this.requestCode = requestCode;
	}

	@Override
	public void onClick(View view) {
		((Activity) getContext()).startActivityForResult(new Intent(ACTION_PLUS_ONE, Uri.parse(url)), requestCode);
	}
}
