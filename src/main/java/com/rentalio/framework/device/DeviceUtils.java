package com.rentalio.framework.device;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens store pages. init checks once whether a store app handles market links; without one, the
 * pages open in the browser instead.
 */
public final class DeviceUtils {
	private static String storeBase = "market://";

	public static void init(Activity activity) {
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
		boolean hasStore = !activity.getPackageManager().queryIntentActivities(market, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
		storeBase = hasStore ? "market://" : "https://play.google.com/store/apps/";
	}

	public static void openAppPage(Activity activity, String packageName) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeBase + "details?id=" + packageName)));
	}

	public static void openDeveloperPage(Activity activity, String developerName) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeBase + "search?q=pub:" + developerName)));
	}
}
