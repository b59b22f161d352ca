/*
 * Builds, once per construction, a MoPubAdAdapter that wraps a single-row PlaceholderAdapter and
 * inserts native ads into it. The ad layout and its icon, title and text views are found by name
 * at runtime in the app's own package, then tied together by a ViewBinder and renderer. The
 * activity, instance, adapter and request parameters are kept in static fields, so a second
 * construction replaces those from the first.
 */
package com.rentalio.framework.ads;

import android.content.res.Resources;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.rentalio.framework.game.GameActivity;
import com.mopub.nativeads.MoPubAdAdapter;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubNativeAdPositioning.MoPubClientPositioning;
import com.mopub.nativeads.MoPubNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.RequestParameters.NativeAdAsset;
import com.mopub.nativeads.ViewBinder;

import java.util.EnumSet;

/**
 * NativeAdsManager will handle loading and displaying native messages into a provided list view.
 */
public final class NativeAdsManager {
	private static FrameLayout container = null;
	private static GameActivity activity = null;
	private static NativeAdsManager instance = null;
	private static MoPubAdAdapter adapter = null;
	private static RequestParameters requestParameters = null;
	private static ListView listView = null;

	/**
	 * Creates a new NativeAdsManager with a reference to the underlying game
	 * activity.
	 *
	 * @param activity
	 *            The game activity.
	 */
	public NativeAdsManager(GameActivity activity) {
		NativeAdsManager.activity = activity;
		instance = this;
		setupAdapter();
	}

	private void setupAdapter() {
		PlaceholderAdapter delegateAdapter = new PlaceholderAdapter(activity);

		final String packageName = activity.getPackageName();
		final Resources resources = activity.getResources();
		// getIdentifier takes a "package:type/name" string and returns 0 when the app has no
		// resource by that name.
		final int layoutId = resources.getIdentifier(packageName + ":layout/" + "native_ads_binder", null, null);
		final int iconId = resources.getIdentifier(packageName + ":id/" + "native_icon_image", null, null);
		final int titleId = resources.getIdentifier(packageName + ":id/" + "native_title", null, null);
		final int textId = resources.getIdentifier(packageName + ":id/" + "native_text", null, null);

		ViewBinder viewBinder = new ViewBinder.Builder(layoutId)
			.iconImageId(iconId)
			.titleId(titleId)
			.textId(textId)
			.build();

		MoPubNativeAdRenderer renderer = new MoPubNativeAdRenderer(viewBinder);

		// The request asks only for the three assets the binder has views for.
		EnumSet<NativeAdAsset> desiredAssets = EnumSet.of(NativeAdAsset.TITLE,
				NativeAdAsset.TEXT, NativeAdAsset.ICON_IMAGE);
		requestParameters = new RequestParameters.Builder()
				.desiredAssets(desiredAssets).build();

		// Fixed position 0 puts an ad before the placeholder row, so the list reads ad first, then
		// placeholder.
		MoPubClientPositioning positioning = MoPubNativeAdPositioning.clientPositioning();
		positioning.addFixedPosition(0);
		adapter = new MoPubAdAdapter(activity, delegateAdapter, positioning);
		// Ads are drawn with this renderer, using the binder's layout and view ids.
		adapter.registerAdRenderer(renderer);
	}
}
