/*
 * Checks that AnalyticsManager's short calls become hits with the expected parameters, read back
 * from the lines the tracker logs under the Analytics tag once the game is launched.
 */
package com.rentalio.framework.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.dalvetor.colormatch2048.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
	@Test
	public void eventScreenAndSocialHitsCarryTheirFields() {
		GameHarness.launch();
		// Launching alone logs no hits.
		assertEquals("", GameHarness.logs("Analytics"));

		AnalyticsManager.te("game", "merge", "red", 2048);
		AnalyticsManager.ts("menu");
		AnalyticsManager.tsc("facebook", "share", "score");
		String hits = GameHarness.logs("Analytics");
		// Hits are logged as sorted maps, so the expected text lists parameters in key order, with
		// the tracking id added to each hit.
		assertTrue(hits, hits.contains("&ea=merge, &ec=game, &el=red, &ev=2048, &t=event, &tid=UA-00000000-1"));
		assertTrue(hits, hits.contains("&cd=menu, &t=screenview"));
		assertTrue(hits, hits.contains("&cd=menu, &sa=share, &sn=facebook, &st=score, &t=social"));
	}

	@Test
	public void aLaunchWithADataUriSendsTheCampaignHit() {
		Uri data = Uri.parse("colormatch://open?utm_source=news&utm_campaign=winter");
		GameHarness.launch(new Intent(Intent.ACTION_VIEW, data));
		String hits = GameHarness.logs("Analytics");
		// The launch URI's utm parameters give the campaign name and source, and the full URI is
		// the location of the LOADING screen view.
		assertTrue(hits, hits.contains("&cd=LOADING, &cn=winter, &cs=news, &dl=" + data + ", &t=screenview"));
	}
}
