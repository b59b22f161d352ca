/*
 * Stand-in for Google Play services' GoogleApiClient (not served here). There is no sign-in
 * service: connect() connects at once and tells the callbacks, disconnect() disconnects. The
 * Builder keeps the callbacks and the APIs and scopes asked for.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {
	private final List<ConnectionCallbacks> callbacks;
	private final List<Object> apis;
	private boolean connected;

	GoogleApiClient(List<ConnectionCallbacks> callbacks, List<Object> apis) {
		this.callbacks = callbacks;
		this.apis = apis;
	}

	public void connect() {
		if (!connected) {
			connected = true;
			Log.i("PlayServices", "connected to " + apis);
			for (ConnectionCallbacks callback : callbacks) {
				callback.onConnected(null);
			}
		}
	}

	public void disconnect() {
		connected = false;
		Log.i("PlayServices", "disconnected");
	}

	public boolean isConnected() {
		return connected;
	}

	public static final class Builder {
		private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
		private final List<Object> apis = new ArrayList<Object>();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
			callbacks.add(callback);
			return this;
		}

		/** Sign-in is not rebuilt here, so connections do not fail and the listener is not called. */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public Builder addApi(Api api) {
			apis.add(api);
			return this;
		}

		public Builder addScope(Scope scope) {
			apis.add(scope);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks, apis);
		}
	}

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}
}
