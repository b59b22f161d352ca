/*
 * Stand-in for Google+'s +1 button (not served here): a plain view that layouts can hold;
 * initialize keeps the URL and the request code that a +1 would report under.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PlusOneButton extends View {
	public String url;
	public int requestCode;

	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initialize(String url, int requestCode) {
		this.url = url;
		this.requestCode = requestCode;
	}
}
