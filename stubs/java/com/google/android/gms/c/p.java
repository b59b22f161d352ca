/*
 * Stand-in for Google Tag Manager's TagManager (not served here). There is no tag manager server:
 * a(name, id) loads the container from the app's default container resource (raw JSON, an object
 * of key and value), and the load succeeds when that resource is there.
 */
package com.google.android.gms.c;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class p {
	private final Context context;

	private p(Context context) {
		this.context = context;
	}

	public static p a(Context context) {
		return new p(context.getApplicationContext());
	}

	public PendingResult a(String containerName, int defaultContainerId) {
		if (defaultContainerId != 0) {
			try {
				InputStream input = context.getResources().openRawResource(defaultContainerId);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = input.read(buffer)) > 0;) {
					bytes.write(buffer, 0, n);
				}
				input.close();
				JSONObject values = new JSONObject(bytes.toString("UTF-8"));
				return new PendingResult(new g(new a(values), new Status(true)));
			} catch (Exception e) {
				Log.e("TagManager", "container " + containerName + " unreadable: " + e);
			}
		}
		return new PendingResult(new g(null, new Status(false)));
	}
}
