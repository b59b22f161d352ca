/*
 * Maps two corner positions to integer codes and back, where fromValue returns null for any code
 * other than 0 or 1.
 */
package com.melvezo;

public enum Corner {
	TopLeft(0), TopRight(1);
	private final int value;
	static Corner fromValue(int value) {
		for (Corner type : Corner.values()) {
			if (type.value == value) return type;
		}
		return null;
	}
	private Corner(int value) { this.value = value; }
}
