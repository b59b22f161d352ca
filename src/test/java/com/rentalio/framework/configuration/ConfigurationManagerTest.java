/*
 * Tests ConfigurationManager's typed getters, first after init loads a container and tells the
 * game, then with the container cleared, when each getter gives its type's default.
 */
package com.rentalio.framework.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvetor.colormatch2048.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationManagerTest {
	@Test
	public void initLoadsTheDefaultContainerAndTellsTheGame() {
		GameHarness.launch();
		// Clearing the container first means any values read must come from the container that
		// init loads.
		ContainerHolder.setContainer(null);
		ConfigurationManager.init("GTM-DEFAULT");
		assertTrue(GameHarness.awaitGame("ConfigurationManager.containerLoaded()"));
		assertTrue(ConfigurationManager.getBoolean("ads_enabled"));
		// A delta of 0 requires exactly 0.25.
		assertEquals(0.25, ConfigurationManager.getDouble("interstitial_probability"), 0);
		assertEquals(3, ConfigurationManager.getLong("interstitial_interval"));
		assertEquals("I am playing Color Match 2048!", ConfigurationManager.getString("share_text"));
		assertEquals("1.0", ConfigurationManager.getStringVersion());
	}

	@Test
	public void gettersGiveDefaultsWithoutAContainer() {
		GameHarness.launch();
		ContainerHolder.setContainer(null);
		assertFalse(ConfigurationManager.getBoolean("ads_enabled"));
		assertEquals(0, ConfigurationManager.getDouble("interstitial_probability"), 0);
		assertEquals(0, ConfigurationManager.getLong("interstitial_interval"));
		assertEquals("", ConfigurationManager.getString("share_text"));
	}
}
