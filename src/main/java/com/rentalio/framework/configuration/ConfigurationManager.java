package com.rentalio.framework.configuration;

import android.content.pm.PackageInfo;

import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.TagManager;
import com.rentalio.framework.game.GameActivity;

import java.util.concurrent.TimeUnit;

/**
 * Loads a configuration container and exposes its values to native code. All state is static. The
 * getters return defaults until a container is held.
 */
public class ConfigurationManager {
	
	//------------------------------------------------------------------------------------------------
	// Static Members
	//------------------------------------------------------------------------------------------------

	private static TagManager containerManager = null;
	private static GameActivity activity = null;

	//------------------------------------------------------------------------------------------------
	// Methods
	//------------------------------------------------------------------------------------------------
	
	public ConfigurationManager(GameActivity gameActivity) {
		// Assign the activity
		activity = gameActivity;

		// Get the container manager
		containerManager = TagManager.getInstance(gameActivity);
	}

	/**
	 * Resolves raw/gtm_default_container in the app package by name. The result is 0 when that
	 * resource does not exist.
	 */
	private static int getDefaultContainerId() {
		// Extract the package
		String packageName = activity.getPackageName();

		// Build the resource name
		String resourceName = packageName + ":raw/gtm_default_container";

		// Get the resource id
		int id = activity.getResources().getIdentifier(resourceName, null, null);

		// Return
		return id;
	}

	/**
	 * Reads activity and containerManager, so the constructor must have run first. It is reached
	 * only through InitTask on the UI thread.
	 */
	static void loadContainer(String containerName) {
		// Get the id
		int defaultContainerId = getDefaultContainerId();

		// Request the container and register the callback
		containerManager.loadContainerPreferNonDefault(containerName, defaultContainerId).setResultCallback(new ContainerResultCallback(), 2L, TimeUnit.SECONDS);
	}
	
	/**
	 * Can run more than once: after the first successful load and again on every refresh. Each run
	 * posts a native containerLoaded call to the GL thread.
	 */
	static void notifyContainerLoaded () {
		activity.runOnGLThread(new ContainerLoadedTask());
	}
	
	//------------------------------------------------------------------------------------------------
	// Native Methods
	//------------------------------------------------------------------------------------------------
	
	public static native void containerLoaded ();
	
	/**
	 * The four getters share one rule. Without a container, or without a config in it, they return
	 * a fixed default instead of failing: false, 0, 0 or an empty string.
	 */
	public static boolean getBoolean (String key) {
		boolean result = false;
		com.google.android.gms.tagmanager.ContainerHolder container = ContainerHolder.getContainer();
		if (container != null) {
			// Extract the config
			Container config = container.getContainer();
			
			// If we have a valid config
			if (config != null) {
				// Extract boolean
				result = config.getBoolean(key);
			}
		}
		return result;
	}
	
	public static double getDouble (String key) {
		double result = 0;
		com.google.android.gms.tagmanager.ContainerHolder container = ContainerHolder.getContainer();
		if (container != null) {
			// Extract the config
			Container config = container.getContainer();
			
			// If we have a valid config
			if (config != null) {
				// Extract double
				result = config.getDouble(key);
			}
		}
		
		return result;
	}
	
	public static long getLong (String key) {
		long result = 0;
		
		com.google.android.gms.tagmanager.ContainerHolder container = ContainerHolder.getContainer();
		if (container != null) {
			// Extract the config
			Container config = container.getContainer();
			
			// If we have a valid config
			if (config != null) {
				// Extract long
				result = config.getLong(key);
			}
		}
		
		return result;
	}
	
	/**
	 * With no container or config the result is the empty string, not null.
	 */
	public static String getString (String key) {
		String result = "";
		com.google.android.gms.tagmanager.ContainerHolder container = ContainerHolder.getContainer();
		if (container != null) {
			// Extract the config
			Container config = container.getContainer();
			
			// If we have a valid config
			if (config != null) {
				// Extract string
				result = config.getString(key);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the installed package's versionName. The result is an empty string when activity is
	 * unset or the lookup throws.
	 */
	public static String getStringVersion () {
		String version = "";
		if (activity != null) {
			try {
				// Get the package info
				PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
				
				// Extract the version
				version = pInfo.versionName;
			}
			catch (Exception e) {
				// Ignored, an empty version is returned
			}
		}
		return version;
	}
	
	/**
	 * Loading starts on the UI thread, and calls made before the constructor are ignored.
	 * Completion is reported later through containerLoaded.
	 */
	public static void init (String containerName) {
		if (activity != null) {
			activity.runOnUiThread(new InitTask(containerName));
		}
	}
	
}
