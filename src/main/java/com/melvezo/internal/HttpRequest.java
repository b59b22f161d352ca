/*
 * Runs each form post or file download on one shared background thread, so requests run one after
 * another in the order they were created. post and download build a request, queue it at once and
 * return the object that PollManager keeps in its fields. run opens the connection and sends the
 * URL-encoded form when there is one. It then streams the body either into memory, where it is
 * parsed as JSON, or into the cache file named by CacheFiles. Any exception, including a non-200
 * status or unparsable JSON, goes to deliver, which posts the callback to the main thread.
 */
package com.melvezo.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melvezo.JsonCallback;
import com.melvezo.StringCallback;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request to the poll server, run in the background one after another. A form post answers
 * a JsonCallback with the JSON reply; a download saves the body to the URL's cache file and
 * answers a StringCallback with that file's path. Callbacks run on the main thread.
 */
public final class HttpRequest implements Runnable {
	/**
	 * One thread: a slow request delays every later one, including sound downloads queued behind
	 * poll requests.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Bound to the main looper, so callbacks can touch views and PollManager's static state.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final String url;
	private final Map<String, String> form;
	private final JsonCallback jsonCallback;
	/**
	 * Set only for downloads, and form is set only for posts; run tells the two apart by form !=
	 * null.
	 */
	private final String cachePath;
	private final StringCallback stringCallback;

	private HttpRequest(String url, Map<String, String> form, JsonCallback jsonCallback, String cachePath,
			StringCallback stringCallback) {
		this.url = url;
		this.form = form;
		this.jsonCallback = jsonCallback;
		this.cachePath = cachePath;
		this.stringCallback = stringCallback;
	}

	public static HttpRequest post(String url, Map<String, String> form, JsonCallback callback) {
		HttpRequest request = new HttpRequest(url, form, callback, null, null);
		executor.execute(request);
		return request;
	}

	public static HttpRequest download(Context context, String url, String extension, StringCallback callback) {
		HttpRequest request = new HttpRequest(url, null, null, CacheFiles.getCachePath(context, url, extension), callback);
		executor.execute(request);
		return request;
	}

	@Override
	public void run() {
		try {
			// Connecting and waiting for data each time out after 10 seconds. A timeout surfaces
			// as an exception and reaches onError.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Joins the fields as key=value pairs separated by '&', each part URL-encoded as
			// UTF-8, in the map's iteration order. A null value is sent as the text "null" through
			// String.valueOf.
			if (form != null) {
				StringBuilder body = new StringBuilder();
				for (Map.Entry<String, String> field : form.entrySet()) {
					if (body.length() > 0) body.append('&');
					body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
				}
				// Writing a body makes HttpURLConnection send the request as a POST.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream output = connection.getOutputStream()) {
					output.write(body.toString().getBytes("UTF-8"));
				}
			}
			// Any status but 200, even another 2xx such as 204, becomes an IOException naming the
			// code and URL, before the body is read.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			// Posts buffer the whole body in memory. Downloads stream straight to the cache file
			// and overwrite any earlier file with the same name.
			try (InputStream input = connection.getInputStream();
					OutputStream output = form != null ? new ByteArrayOutputStream() : new FileOutputStream(cachePath)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = input.read(buffer)) != -1;) {
					output.write(buffer, 0, n);
				}
				if (form != null) {
					// Decodes the buffer as UTF-8 and parses it; a body that is not a JSON object
					// throws JSONException, which the catch below reports as an error.
					deliver(new JSONObject(((ByteArrayOutputStream) output).toString("UTF-8")), null);
				} else {
					// A successful download carries no data here; deliver gives stringCallback the
					// cache path instead.
					deliver(null, null);
				}
			}
		} catch (Exception e) {
			deliver(null, e);
		}
	}

	/**
	 * Picks the callback by which one was set: jsonCallback for posts, stringCallback otherwise.
	 * The parameters are final so the posted Runnable can read them on the main thread.
	 */
	private void deliver(final JSONObject json, final Exception error) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (jsonCallback != null) {
					if (error != null) jsonCallback.onError(error); else jsonCallback.onResponse(json);
				} else {
					if (error != null) stringCallback.onError(error); else stringCallback.onResult(cachePath);
				}
			}
		});
	}
}
