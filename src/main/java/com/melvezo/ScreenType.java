package com.melvezo;

import android.graphics.Point;

/**
 * The three screen shapes ScreenScaler lays polls out for.
 */
public enum ScreenType {
	PJScreenType_16x9, PJScreenType_3x2, PJScreenType_4x3;

	/**
	 * Picks the shape nearest to the screen's long side over its short side.
	 */
	static ScreenType fromScreenSize(Point size) {
		double ratio = (double) Math.max(size.x, size.y) / Math.max(1, Math.min(size.x, size.y));
		if (ratio >= (16.0 / 9.0 + 3.0 / 2.0) / 2.0) return PJScreenType_16x9;
		if (ratio >= (3.0 / 2.0 + 4.0 / 3.0) / 2.0) return PJScreenType_3x2;
		return PJScreenType_4x3;
	}
}
