/*
 * Tests of the ad managers on a launched ColorMatch activity. They cover a banner placed in the
 * activity's frame layout, an interstitial whose load, show and close each reach the game as named
 * callbacks, and native ads placed in a list adapter. The banner test ends by taking the activity
 * through pause, stop and destroy, which removes the banner from the frame.
 */
package com.rentalio.framework.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvetor.colormatch2048.ColorMatch;
import com.dalvetor.colormatch2048.GameHarness;
import com.dalvetor.colormatch2048.R;
import com.mopub.nativeads.MoPubAdAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
	@Test
	public void bannerShowsHidesShowsAgainAndGoesWithTheActivity() {
		ActivityController<ColorMatch> controller = GameHarness.launch();
		FrameLayout frame = controller.get().getFrameLayout();
		AdsManager.showBanner("banner-unit", 5);
		assertEquals(1, frame.getChildCount());
		FrameLayout container = (FrameLayout) frame.getChildAt(0);
		// The banner's container sits in the bottom left corner of the frame.
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
		View banner = container.getChildAt(0);
		assertEquals(View.VISIBLE, banner.getVisibility());

		AdsManager.hideBanner();
		assertEquals(View.GONE, banner.getVisibility());
		// Showing again with a different second argument reuses the hidden banner rather than
		// adding a second container, so the frame still has one child.
		AdsManager.showBanner("banner-unit", 1);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(1, frame.getChildCount());

		controller.pause().stop().destroy();
		assertEquals(0, frame.getChildCount());
	}

	@Test
	public void interstitialLoadsShowsAndCloses() throws Exception {
		ActivityController<ColorMatch> controller = GameHarness.launch();
		AdsManager.loadInterstitial("interstitial-unit");
		assertTrue(GameHarness.awaitGame("AdsManager.interstitialLoaded()"));

		// The game asks from its own thread, which waits for the UI thread's answer.
		AtomicReference<Boolean> ready = new AtomicReference<Boolean>();
		// hasInterstitial is called off the UI thread here, and the answer comes back through the
		// AtomicReference because a lambda can capture only effectively final locals.
		Thread game = new Thread(() -> ready.set(AdsManager.hasInterstitial()));
		game.start();
		assertTrue(GameHarness.await(() -> ready.get() != null));
		assertTrue(ready.get());
		// A check that runs before the caller waits, as it does at once on the UI thread, still
		// answers; a caller left waiting is woken after five seconds with false.
		Thread caller = Thread.currentThread();
		// The watchdog interrupts this thread after five seconds so a blocked hasInterstitial
		// cannot hang the test; interrupting the watchdog once the call returns stops it before it
		// fires.
		Thread watchdog = new Thread(() -> {
			try {
				Thread.sleep(5000);
				caller.interrupt();
			} catch (InterruptedException e) {
			}
		});
		watchdog.start();
		assertTrue(AdsManager.hasInterstitial());
		watchdog.interrupt();

		AdsManager.showInterstitial();
		assertTrue(GameHarness.awaitGame("AdsManager.interstitialClosed()"));
		controller.pause().stop().destroy();
	}

	@Test
	public void aFailedInterstitialLoadReachesTheGame() {
		ActivityController<ColorMatch> controller = GameHarness.launch();
		// An empty ad unit id makes the load fail, which the game hears as interstitialNotLoaded.
		AdsManager.loadInterstitial("");
		assertTrue(GameHarness.awaitGame("AdsManager.interstitialNotLoaded()"));
		controller.pause().stop().destroy();
	}

	@Test
	public void nativeAdsWrapThePlaceholderRow() throws Exception {
		ColorMatch game = GameHarness.launch().get();
		// The adapter is a private static field, so it is read by reflection.
		Field field = NativeAdsManager.class.getDeclaredField("adapter");
		field.setAccessible(true);
		MoPubAdAdapter adapter = (MoPubAdAdapter) field.get(null);
		ViewGroup parent = new FrameLayout(game);
		// Two rows: position 0 is the ad, and position 1 is the game's placeholder row showing the
		// app title.
		assertEquals(2, adapter.getCount());
		View ad = adapter.getView(0, null, parent);
		assertTrue(ad.findViewById(R.id.native_title) instanceof TextView);
		assertTrue(ad.findViewById(R.id.native_text) instanceof TextView);
		TextView row = (TextView) adapter.getView(1, null, parent);
		assertEquals("Color Match 2048", row.getText().toString());
	}
}
