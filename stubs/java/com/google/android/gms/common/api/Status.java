/*
 * Stand-in for Google Play services' Status (not served here): isSuccess() tells success.
 */
package com.google.android.gms.common.api;

public final class Status {
	private final boolean success;

	public Status(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
