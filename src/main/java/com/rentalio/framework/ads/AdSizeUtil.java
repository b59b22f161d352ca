package com.rentalio.framework.ads;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

/**
 * Utility class for determining the correct MoPub ad unit dimension based on a
 * specific container.
 */
public final class AdSizeUtil {
	/**
	 * Calculates the appropriate banner height based on the current width
	 * of the parent display.
	 *
	 * @param activity
	 *            The parent activity for calculating screen dimensions.
	 * @return The height for the banner advertisement.
	 */
	public static int getBannerHeight(Activity activity) {
		// Picks the height for the widest standard width that fits. At 600dp or more the height is
		// 90dp, at 468dp or more it is 60dp, otherwise 50dp. For example, a 700dp screen gives
		// 90dp.
		return fitsWidth(activity, 1024) ? dpToPx(activity, 90)
				: fitsWidth(activity, 728) ? dpToPx(activity, 90)
						: fitsWidth(activity, 600) ? dpToPx(activity, 90)
								: fitsWidth(activity, 480) ? dpToPx(activity, 60)
										: fitsWidth(activity, 468) ? dpToPx(
												activity, 60)
												: fitsWidth(activity, 320) ? dpToPx(
														activity, 50)
														: dpToPx(activity, 50);
	}

	/**
	 * Calculates if the supplied parameter <code>width</code> will fit within
	 * the current width of the parent display.
	 *
	 * @param context
	 *            The parent necessary for calculating screen dimensions.
	 * @param width
	 *            The size to be tested.
	 * @return true, if the supplied <code>width</code> parameter will fit
	 *         within the current width of the parent display.
	 */
	public static boolean fitsWidth(Context context, int width) {
		// Converts dp to pixels, then compares with the pixel width. For example, 320dp at density
		// 2 is 640px, which fits a 720px screen.
		int axis = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				width, context.getResources().getDisplayMetrics());
		boolean rv = (axis <= context.getResources().getDisplayMetrics().widthPixels);
		return rv;
	}

	/**
	 * Translates "Device Independent Pixels" into pixels for the given display.
	 *
	 * @param context
	 *            The parent necessary for calculating screen dimensions.
	 * @param value
	 *            The dp value to be translated.
	 * @return The pixel value for the given "Device Independent Pixels".
	 */
	public static int dpToPx(Context context, int value) {
		// The cast truncates: 50dp at density 1.5 gives 75px, and 90dp at 1.33 gives 119px.
		return (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context
						.getResources().getDisplayMetrics());
	}
}
