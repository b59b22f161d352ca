package com.melvezo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melvezo.internal.CacheFiles;
import com.melvezo.internal.PollLog;

import java.io.File;

/**
 * Logs one image download's outcome, reports it to the listener, then removes itself through
 * PollManager.removeDownload.
 */
final class ImageDownloadCallback implements com.a.a.bi {
	
	final String label;
	final ImageCallback listener;
	final String url;
	
	ImageDownloadCallback(String lb, ImageCallback li, String ur) {
		label = lb;
		listener = li;
		url = ur;
	}
	
	@Override
	public void a(Bitmap bitmap, com.a.a.aq from) {
		PollLog.info("Melvezo", "downloadPollImage: download " + label + " completed. From: " + from.toString());
		// Only a result labelled NETWORK is saved, to a png cache path derived from the URL.
		if (from.toString().equals("NETWORK")) {
			Context context = PollManager.context;
			String cacheFilename = CacheFiles.getCachePath(context, url, "png");
			File file = new File(cacheFilename);
			PollLog.debug("Melvezo", "downloadPollImage: saving cache file: " + cacheFilename + " url: " + url);
			com.a.a.ak.a(context).a(file).a(new EmptyImageCallback(this));
			CacheFiles.saveBitmap(bitmap, cacheFilename);
		}
		listener.onImageReady(url, from.toString());
		PollManager.removeDownload(this);
	}

	@Override
	public void a(Drawable errorDrawable) {
		PollLog.info("Melvezo", "downloadPollImage: download " + label + " failed");
		// Failure still reports, with a null URL and source "DISK", so readiness is rechecked.
		listener.onImageReady(null, "DISK");
		PollManager.removeDownload(this);
	}

	@Override
	public void b(Drawable placeHolderDrawable) {
	}
}
