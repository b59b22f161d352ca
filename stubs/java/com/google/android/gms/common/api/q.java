/*
 * Stand-in for Google Play services' GoogleApiClient.Builder (not served here): it keeps the
 * callbacks and the APIs and scopes asked for; b() builds the client.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class q {
	private final List<r> callbacks = new ArrayList<r>();
	private final List<String> apis = new ArrayList<String>();

	public q(Context context) {
	}

	public q a(r callback) {
		callbacks.add(callback);
		return this;
	}

	/** Sign-in is not rebuilt here, so connections do not fail and the listener is not called. */
	public q a(t listener) {
		return this;
	}

	/** Adds an API or a scope. */
	public q a(String apiOrScope) {
		apis.add(apiOrScope);
		return this;
	}

	public p b() {
		return new p(callbacks, apis);
	}
}
