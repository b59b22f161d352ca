/*
 * Stand-in for Google Tag Manager's ContainerHolder (not served here): c() is the container, b()
 * the load status, a(listener) keeps the listener told of a newer container.
 */
package com.google.android.gms.c;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.z;

public final class g implements z {
	private final a container;
	private final Status status;
	private h listener;

	g(a container, Status status) {
		this.container = container;
		this.status = status;
	}

	public a c() {
		return container;
	}

	public Status b() {
		return status;
	}

	public void a(h listener) {
		this.listener = listener;
	}
}
