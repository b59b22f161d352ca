/*
 * Stand-in for Google Tag Manager's ContainerHolder (not served here): the container, the load
 * status, and the listener to be told of a newer container.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class ContainerHolder implements Result {
	private final Container container;
	private final Status status;
	private ContainerAvailableListener listener;

	ContainerHolder(Container container, Status status) {
		this.container = container;
		this.status = status;
	}

	public Container getContainer() {
		return container;
	}

	@Override
	public Status getStatus() {
		return status;
	}

	public void setContainerAvailableListener(ContainerAvailableListener listener) {
		this.listener = listener;
	}

	public interface ContainerAvailableListener {
		void onContainerAvailable(ContainerHolder containerHolder, String containerVersion);
	}
}
