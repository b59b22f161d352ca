/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not part of this code). It gives the
 * game activity a FrameLayout as its content, one GL thread that runs posted work in order, and
 * loads the native game stand-in (stubs/c/game.c) in place of the game's C++ library.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	static {
		System.loadLibrary("game");
	}

	private static HandlerThread glThread;
	private static Handler glHandler;

	protected FrameLayout mFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFrameLayout = new FrameLayout(this);
		setContentView(mFrameLayout);
	}

	public void runOnGLThread(Runnable runnable) {
		synchronized (Cocos2dxActivity.class) {
			if (glThread == null) {
				glThread = new HandlerThread("GLThread");
				glThread.start();
				glHandler = new Handler(glThread.getLooper());
			}
		}
		glHandler.post(runnable);
	}
}
