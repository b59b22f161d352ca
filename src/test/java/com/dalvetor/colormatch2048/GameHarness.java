package com.dalvetor.colormatch2048;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.melvezo.internal.CacheFiles;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import pollserver.PollServer;

/**
 * Launches the game as Android would and waits for what reaches the game stand-in on the GL
 * thread, running the main looper meanwhile.
 */
public final class GameHarness {
	public static ActivityController<ColorMatch> launch(Intent intent) {
		return Robolectric.buildActivity(ColorMatch.class, intent).setup();
	}

	public static ActivityController<ColorMatch> launch() {
		return launch(new Intent(Intent.ACTION_MAIN));
	}

	/** Runs the main looper and waits, up to ten seconds, until the condition holds. */
	public static boolean await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return true;
	}

	/** How many times the game stand-in logged the call. */
	public static int gameCalls(String call) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameStub")) {
			if (item.msg.equals(call)) count++;
		}
		return count;
	}

	public static boolean awaitGame(String call) {
		return await(() -> gameCalls(call) > 0);
	}

	/** Waits until everything posted to the GL thread so far has run. */
	public static void flushGlThread(Cocos2dxActivity activity) {
		CountDownLatch done = new CountDownLatch(1);
		activity.runOnGLThread(done::countDown);
		await(() -> done.getCount() == 0);
	}

	/** The messages logged under the tag. */
	public static String logs(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	/** Starts the poll server stand-in on the port of the app's server setting. */
	public static PollServer startPollServer(Context context) throws Exception {
		int port = URI.create(context.getString(R.string.melvezo_server_url)).getPort();
		return new PollServer(port, new File("stubs/pollserver"));
	}

	/** Tells Robolectric's media player about the app's sounds, once cached, as a device knows them. */
	public static void registerPollSounds(Context context) {
		for (String sound : new String[] { "start.wav", "tap.wav" }) {
			String url = context.getString(R.string.melvezo_server_url) + "files/" + sound;
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CacheFiles.getCachePath(context, url, "snd")),
					new ShadowMediaPlayer.MediaInfo(300, 0));
		}
	}
}
