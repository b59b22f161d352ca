/*
 * Tests of the MRAID picture store and of the command failure path, run under Robolectric. Before
 * each test a loopback HTTP server starts, and it stops after the test. The store helper runs
 * DownloadImageAsyncTask on a URL and waits for its listener, so each test reads the outcome as
 * true or false.
 */
package com.mopub.mraid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.dalvetor.colormatch2048.GameHarness;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MraidTest {
	/**
	 * The exact bytes served, which are compared byte for byte with the saved file.
	 */
	private static final byte[] PICTURE = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
	private HttpServer server;
	private String base;

	@Before
	public void serveAPicture() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the base URL.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/ads/sunset", exchange -> {
			// The URL has no suffix, so the test expects the saved file's .png suffix to come from
			// this content type.
			exchange.getResponseHeaders().set("Content-Type", "image/png; charset=binary");
			exchange.sendResponseHeaders(200, PICTURE.length);
			exchange.getResponseBody().write(PICTURE);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private Boolean[] store(String url) {
		// A one-element array lets the anonymous listener record the outcome; null means no answer
		// has come yet.
		Boolean[] outcome = new Boolean[1];
		Context context = RuntimeEnvironment.getApplication();
		new DownloadImageAsyncTask(context, new DownloadImageAsyncTaskListener() {
			@Override
			public void onSuccess() {
				outcome[0] = true;
			}

			@Override
			public void onFailure() {
				outcome[0] = false;
			}
		}).execute(url);
		// Waits until either callback has set the outcome.
		assertTrue(GameHarness.await(() -> outcome[0] != null));
		return outcome;
	}

	@Test
	public void aPictureIsSavedToPicturesWithTheSuffixOfItsType() throws Exception {
		assertTrue(store(base + "/ads/sunset")[0]);
		File saved = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES), "sunset.png");
		assertArrayEquals(PICTURE, Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void aFailedDownloadReportsFailure() {
		// Stopping the server first makes the connection fail, and that failure must reach
		// onFailure.
		server.stop(0);
		assertEquals(false, store(base + "/ads/sunset")[0]);
	}

	@Test
	public void aFailedCommandFiresTheErrorEvent() {
		// Calls the failure listener directly and expects the bridge to log an error event that
		// carries the storePicture command and the exception message.
		new BridgeCommandFailureListener(new MraidBridge(), MraidJavascriptCommand.STORE_PICTURE).onFailure(new MraidCommandException("no storage"));
		assertTrue(GameHarness.logs("MraidBridge").contains("notifyErrorEvent(storePicture, no storage)"));
	}
}
