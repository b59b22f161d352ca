/*
 * Supplies exactly one row, the custom_listview layout, as the content MoPubAdAdapter in
 * NativeAdsManager places native ads around.
 */
package com.rentalio.framework.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentalio.framework.LayoutIds;

/**
 * A single-item list adapter used as the content adapter behind native advertisements.
 */
public class PlaceholderAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	Object placeholder;

	public PlaceholderAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.placeholder = new Object();
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return placeholder;
	}

	@Override
	public long getItemId(int position) {
		// With a single item, a fixed id of 1 is enough.
		return 1;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call and convertView is not reused; the ViewHolder
		// lint warning is suppressed for this.
		convertView = inflater.inflate(LayoutIds.custom_listview, parent, false);
		return convertView;
	}

}
