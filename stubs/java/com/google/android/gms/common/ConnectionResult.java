/*
 * Stand-in for Google Play services' ConnectionResult (not served here): c() is the error code,
 * a(activity, requestCode) starts the resolution, whose result comes back under requestCode.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class ConnectionResult {
	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public int c() {
		return errorCode;
	}

	public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		activity.startActivityForResult(new Intent("com.google.android.gms.SIGN_IN"), requestCode);
	}
}
