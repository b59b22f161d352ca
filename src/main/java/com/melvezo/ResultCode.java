package com.melvezo;

/**
 * The status codes the poll server answers with.
 */
public enum ResultCode {
	PJSuccess(0),
	PJInvalidAppId(1),
	PJInvalidSession(2),
	PJNoPollAvailable(3),
	PJInvalidPoll(4);

	private final int value;

	private ResultCode(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	/**
	 * Returns null for a code that is not listed.
	 */
	public static ResultCode fromValue(int value) {
		for (ResultCode code : ResultCode.values()) {
			if (code.value == value) return code;
		}
		return null;
	}
}
