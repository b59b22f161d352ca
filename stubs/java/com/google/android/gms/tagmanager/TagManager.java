/*
 * Stand-in for Google Tag Manager's TagManager (not served here). There is no tag manager server:
 * loadContainerPreferNonDefault(name, id) loads the container from the app's default container resource (raw JSON, an object
 * of key and value), and the load succeeds when that resource is there.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class TagManager {
	private final Context context;

	private TagManager(Context context) {
		this.context = context;
	}

	public static TagManager getInstance(Context context) {
		return new TagManager(context.getApplicationContext());
	}

	public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerName, int defaultContainerId) {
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
				return new PendingResult<ContainerHolder>(new ContainerHolder(new Container(values), new Status(true)));
			} catch (Exception e) {
				Log.e("TagManager", "container " + containerName + " unreadable: " + e);
			}
		}
		return new PendingResult<ContainerHolder>(new ContainerHolder(null, new Status(false)));
	}
}
