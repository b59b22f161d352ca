package com.rentalio.framework.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.rentalio.framework.device.DeviceHandler;
import com.rentalio.framework.social.SocialManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base activity for a game. socialManager must be assigned before onCreate builds GameManager,
 * because it is read only once, at that point.
 */
public abstract class GameActivity extends Cocos2dxActivity {

	//------------------------------------------------------------------------------------------------
	// Members
	//------------------------------------------------------------------------------------------------
	
	protected static GameManager gameManager = null;
	/**
	 * Read each time a store page is opened, so it may be set any time before then.
	 */
	protected static DeviceHandler deviceHandler = null;
	protected static SocialManager socialManager = null;
	
	//------------------------------------------------------------------------------------------------
	// Methods
	//------------------------------------------------------------------------------------------------
	
	@SuppressLint("NewApi")
	private void updateSystemUi() {
		// If we support it
		if (Build.VERSION.SDK_INT >= 11) {
			// Flags
			int uiFlags = 0;
			// Newer API levels are tested first, so only the highest matching flag set is applied.
			// Below level 14 the value stays 0.
			if (Build.VERSION.SDK_INT >= 19) {
				uiFlags = 5639;
			}
			else if (Build.VERSION.SDK_INT >= 16) {
				uiFlags = 1285;
			}
			else if (Build.VERSION.SDK_INT >= 14) {
				uiFlags = 1;
			}
			
			// Set the ui flags
			getWindow().getDecorView().setSystemUiVisibility(uiFlags);
		}
	}
	
	//------------------------------------------------------------------------------------------------
	// Abstract Methods
	//------------------------------------------------------------------------------------------------
	
	/**
	 * Game Configuration - invoked between {@link super#onCreate(Bundle)} and {@link GameManager}
	 * initialization.
	 */
	abstract public void configureGame ();
	
	/**
	 * Runs after configureGame and before GameManager exists, so no manager is available yet.
	 */
	abstract public void prepareGame ();
	
	//------------------------------------------------------------------------------------------------
	// Getters
	//------------------------------------------------------------------------------------------------
	
	public FrameLayout getFrameLayout () {
		return mFrameLayout;
	}
	
	public DeviceHandler getDeviceHandler () {
		return deviceHandler;
	}
	
	public SocialManager getSocialManager () {
		return socialManager;
	}
	
	//------------------------------------------------------------------------------------------------
	// Lifecycle Methods
	//------------------------------------------------------------------------------------------------
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Parent behavior
		super.onActivityResult(requestCode, resultCode, data);
	
		// Tell the game manager
		gameManager.handleActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Both hooks run before GameManager is built. Anything the managers read from the activity
	 * must be ready by then.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Parent behavior
		super.onCreate(savedInstanceState);
	
		// Configuration
		configureGame();
	
		// Prepare the game
		prepareGame();
		
		// Create the game manager
		gameManager = new GameManager(this);
	}
	
	@Override
	protected void onDestroy() {
		// Destroy the manager
		gameManager.destroy();
		
		// Parent behavior
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		// Parent behavior
		super.onPause();
	
		// Tell the game manager
		gameManager.pause();
	}
	
	/**
	 * The UI flags are applied again on both resume and focus gain, each time the window comes
	 * back.
	 */
	@Override
	public void onResume() {
		// Parent behavior
		super.onResume();
		
		// Update the UI
		updateSystemUi();
		
		// Tell the game manager
		gameManager.resume();
	}
	
	/**
	 * gameManager is static, so every lifecycle call reaches the instance made by the latest
	 * onCreate.
	 */
	@Override
	protected void onStart() {
		// Parent behavior
		super.onStart();
	
		// Tell the game manager
		gameManager.start();
	}
	
	@Override
	protected void onStop() {
		// Parent behavior
		super.onStop();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Parent behavior
		super.onWindowFocusChanged(hasFocus);
	
		// Update the UI
		updateSystemUi();
	}

}
