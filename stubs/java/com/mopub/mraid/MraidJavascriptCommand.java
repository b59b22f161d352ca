/*
 * Stand-in for the MoPub SDK (not served here): the MRAID commands, by their JavaScript names.
 */
package com.mopub.mraid;

public enum MraidJavascriptCommand {
	STORE_PICTURE("storePicture");

	private final String name;

	MraidJavascriptCommand(String name) {
		this.name = name;
	}

	String toJavascriptString() {
		return name;
	}
}
