/*
 * Stand-in for Google Play services' GoogleApiClient (not served here). There is no sign-in
 * service: a() connects at once and tells the callbacks, b() disconnects, c() tells whether it is
 * connected.
 */
package com.google.android.gms.common.api;

import android.util.Log;

import java.util.List;

public final class p {
	private final List<r> callbacks;
	private final List<String> apis;
	private boolean connected;

	p(List<r> callbacks, List<String> apis) {
		this.callbacks = callbacks;
		this.apis = apis;
	}

	public void a() {
		if (!connected) {
			connected = true;
			Log.i("PlayServices", "connected to " + apis);
			for (r callback : callbacks) {
				callback.onConnected(null);
			}
		}
	}

	public void b() {
		connected = false;
		Log.i("PlayServices", "disconnected");
	}

	public boolean c() {
		return connected;
	}
}
