/*
 * Keeps one MoPub banner inside a transparent FrameLayout added to the game activity's frame
 * layout, and its callers reach it through tasks posted to the UI thread. The first show builds
 * the view, places the container by a gravity code, adds the banner at a screen-dependent height
 * and starts loading. Later shows only make a hidden banner visible again. hide leaves the view
 * attached, while destroy detaches everything and clears both fields so the next show starts
 * afresh.
 */
package com.rentalio.framework.ads;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalio.framework.game.GameActivity;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.MoPubView.BannerAdListener;

public class BannerAdHolder implements BannerAdListener {
	private MoPubView bannerView;
	private FrameLayout container = null;

	@SuppressLint("RtlHardcoded")
	private void applyGravity(GameActivity activity, int gravity) {
		FrameLayout.LayoutParams params = null;
		// The container is built once; later calls reuse its current params and only change their
		// gravity.
		if (container == null) {
			container = new FrameLayout(activity);
			container.setBackgroundColor(Color.TRANSPARENT);
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			activity.getFrameLayout().addView(container);
		} else {
			params = (FrameLayout.LayoutParams) container.getLayoutParams();
		}

		// Codes 0 to 6 pick center, top, or bottom with left or right; any other code keeps
		// whatever gravity the params already hold.
		switch (gravity) {
		case 0:
			params.gravity = Gravity.CENTER;
			break;
		case 1:
			params.gravity = Gravity.TOP;
			break;
		case 2:
			params.gravity = Gravity.TOP | Gravity.LEFT;
			break;
		case 3:
			params.gravity = Gravity.TOP | Gravity.RIGHT;
			break;
		case 4:
			params.gravity = Gravity.BOTTOM;
			break;
		case 5:
			params.gravity = Gravity.BOTTOM | Gravity.LEFT;
			break;
		case 6:
			params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
			break;
		}

		container.setLayoutParams(params);
	}

	private void addBanner(GameActivity activity, MoPubView view, int gravity) {
		applyGravity(activity, gravity);
		// Height comes from AdSizeUtil: on a 480dp-wide screen, 1024, 728 and 600 don't fit but
		// 480 does, giving 60dp.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				AdSizeUtil.getBannerHeight(activity), Gravity.CENTER);
		container.addView(view, params);
	}

	public void hide() {
		if (bannerView != null) {
			bannerView.setVisibility(View.GONE);
		}
	}

	public void destroy(GameActivity activity) {
		if (bannerView != null) {
			if (container != null) {
				container.removeView(bannerView);
				activity.getFrameLayout().removeView(container);
				container = null;
			}
			bannerView.destroy();
			bannerView = null;
		}
	}

	public void show(GameActivity activity, String adUnitId, int gravity) {
		// An existing banner is reused, so a different ad unit or gravity is ignored until destroy
		// runs.
		if (bannerView != null) {
			if (bannerView.getVisibility() == View.GONE) {
				bannerView.setVisibility(View.VISIBLE);
			}
		} else {
			bannerView = new MoPubView(activity);
			bannerView.setAdUnitId(adUnitId);
			bannerView.setBannerAdListener(this);
			addBanner(activity, bannerView, gravity);
			bannerView.loadAd();
		}
	}

	@Override
	public void onBannerClicked(MoPubView view) {
	}

	@Override
	public void onBannerCollapsed(MoPubView view) {
	}

	@Override
	public void onBannerExpanded(MoPubView view) {
	}

	@Override
	public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {
	}

	@Override
	public void onBannerLoaded(MoPubView view) {
	}
}
