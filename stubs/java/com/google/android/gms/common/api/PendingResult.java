/*
 * Stand-in for Google Play services' PendingResult (not served here): the result is already there,
 * so setResultCallback(callback, timeout, unit) delivers it on the main thread, well within any
 * timeout.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public final class PendingResult<R extends Result> {
	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	public void setResultCallback(final ResultCallback<? super R> callback, long timeout, TimeUnit unit) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(result);
			}
		});
	}
}
