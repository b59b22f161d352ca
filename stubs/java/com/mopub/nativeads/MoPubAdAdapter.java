/*
 * Stand-in for the MoPub SDK's ad adapter (not served here; ad services are not rebuilt): it wraps
 * the app's adapter and puts an ad row, made by the registered renderer, at each fixed position.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import com.mopub.nativeads.MoPubNativeAdPositioning.MoPubClientPositioning;

public class MoPubAdAdapter extends BaseAdapter {
	private final Context context;
	private final Adapter originalAdapter;
	private final MoPubClientPositioning positioning;
	private MoPubNativeAdRenderer renderer;

	public MoPubAdAdapter(Context context, Adapter originalAdapter, MoPubClientPositioning positioning) {
		this.context = context;
		this.originalAdapter = originalAdapter;
		this.positioning = positioning;
	}

	public void registerAdRenderer(MoPubNativeAdRenderer renderer) {
		this.renderer = renderer;
	}

	/** An ad position counts when it falls inside the list that the ads before it make. */
	private boolean isAd(int position) {
		return renderer != null && positioning.fixedPositions.contains(position)
				&& positioning.fixedPositions.headSet(position).size() + originalAdapter.getCount() >= position;
	}

	/** How many ad rows stand before the position. */
	private int adsBefore(int position) {
		int ads = 0;
		for (int fixed : positioning.fixedPositions.headSet(position)) {
			if (isAd(fixed)) {
				ads++;
			}
		}
		return ads;
	}

	private int originalPosition(int position) {
		return position - adsBefore(position);
	}

	@Override
	public int getCount() {
		return originalAdapter.getCount() + adsBefore(Integer.MAX_VALUE);
	}

	@Override
	public Object getItem(int position) {
		return isAd(position) ? renderer : originalAdapter.getItem(originalPosition(position));
	}

	@Override
	public long getItemId(int position) {
		return isAd(position) ? -1 - position : originalAdapter.getItemId(originalPosition(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (isAd(position)) {
			return renderer.createAdView(context, parent);
		}
		return originalAdapter.getView(originalPosition(position), convertView, parent);
	}
}
