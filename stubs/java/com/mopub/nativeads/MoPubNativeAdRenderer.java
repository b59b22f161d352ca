/*
 * Stand-in for the MoPub SDK (not served here; ad services are not rebuilt): makes a native ad's
 * view from the binder's layout.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MoPubNativeAdRenderer {
	final ViewBinder viewBinder;

	public MoPubNativeAdRenderer(ViewBinder viewBinder) {
		this.viewBinder = viewBinder;
	}

	View createAdView(Context context, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
	}
}
