/*
 * Tests of DeviceManager on a launched ColorMatch activity that read the intents it starts through
 * Robolectric's shadow activity. They cover the tablet check under default and sw600dp qualifiers
 * and the share chooser. They also cover the store pages, which open as market URIs when the
 * package manager resolves the store intent and as https Play Store URLs otherwise.
 */
package com.rentalio.framework.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalvetor.colormatch2048.ColorMatch;
import com.dalvetor.colormatch2048.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {
	@Test
	public void tabletShareAndStorePages() {
		ColorMatch game = GameHarness.launch().get();
		ShadowActivity shadow = shadowOf(game);
		assertFalse(DeviceManager.isTablet());

		DeviceManager.share("Share with", "My score", "I merged 2048!");
		// The share is wrapped in a chooser, so the send intent is read from its EXTRA_INTENT.
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("My score", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I merged 2048!", send.getStringExtra(Intent.EXTRA_TEXT));

		// No store app here, so the pages open in the browser.
		DeviceManager.showAppPage();
		assertEquals("https://play.google.com/store/apps/details?id=com.dalvetor.colormatch2048",
				shadow.getNextStartedActivity().getDataString());
		DeviceManager.showDeveloperPage();
		assertEquals("https://play.google.com/store/apps/search?q=pub:sampledeveloper",
				shadow.getNextStartedActivity().getDataString());
	}

	@Test
	public void aTabletScreenReadsAsTablet() {
		// The qualifiers must be set before launch so the activity starts with a smallest width of
		// 600dp.
		RuntimeEnvironment.setQualifiers("sw600dp");
		GameHarness.launch();
		assertTrue(DeviceManager.isTablet());
	}

	@Test
	public void withAStoreAppThePagesOpenInTheStore() {
		// Only this details intent is registered, yet the developer page below opens a market
		// search URI, so this one resolvable intent switches that page to the store as well.
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dalvetor.colormatch2048"));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.android.vending";
		store.activityInfo.name = "Store";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);
		ColorMatch game = GameHarness.launch().get();
		DeviceManager.showDeveloperPage();
		assertEquals("market://search?q=pub:sampledeveloper", shadowOf(game).getNextStartedActivity().getDataString());
	}
}
