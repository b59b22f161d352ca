/*
 * Stand-in for the MoPub SDK's banner view (not served here; ad services are not rebuilt):
 * loadAd fills it with a plain placeholder and tells the listener it loaded.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MoPubView extends FrameLayout {
	private String adUnitId;
	private BannerAdListener listener;

	public interface BannerAdListener {
		void onBannerLoaded(MoPubView banner);

		void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

		void onBannerClicked(MoPubView banner);

		void onBannerExpanded(MoPubView banner);

		void onBannerCollapsed(MoPubView banner);
	}

	public MoPubView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setBannerAdListener(BannerAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (adUnitId == null || adUnitId.isEmpty()) {
			if (listener != null) {
				listener.onBannerFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
			}
			return;
		}
		// Unlike MoPub's banner, which requests an ad from MoPub's ad server, this stub sends no
		// request and always shows the same fixed "Ad" placeholder view.
		TextView placeholder = new TextView(getContext());
		placeholder.setText("Ad");
		placeholder.setTextColor(Color.WHITE);
		placeholder.setBackgroundColor(Color.DKGRAY);
		placeholder.setGravity(Gravity.CENTER);
		removeAllViews();
		addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (listener != null) {
			listener.onBannerLoaded(this);
		}
	}

	public void destroy() {
		removeAllViews();
		listener = null;
	}
}
