/*
 * A Picasso target for one poll image download. On success it saves bitmaps that came from the
 * network as a png cache file, reports the url and load origin to its ImageCallback, and removes
 * itself from PollManager's downloads. On failure it reports a null url with origin "DISK", then
 * removes itself the same way.
 */
package com.melvezo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melvezo.internal.CacheFiles;
import com.melvezo.internal.PollLog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

final class ImageDownloadCallback implements Target {
	
	final String label;
	final ImageCallback listener;
	final String url;
	
	ImageDownloadCallback(String lb, ImageCallback li, String ur) {
		label = lb;
		listener = li;
		url = ur;
	}
	
	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		PollLog.info("Melvezo", "downloadPollImage: download " + label + " completed. From: " + from.toString());
		// Only bitmaps that Picasso fetched over the network are written to the cache path built
		// from the url. Loads from memory or disk skip the save.
		if (from.toString().equals("NETWORK")) {
			Context context = PollManager.context;
			String cacheFilename = CacheFiles.getCachePath(context, url, "png");
			File file = new File(cacheFilename);
			PollLog.debug("Melvezo", "downloadPollImage: saving cache file: " + cacheFilename + " url: " + url);
			Picasso.with(context).load(file).into(new EmptyImageCallback(this));
			CacheFiles.saveBitmap(bitmap, cacheFilename);
		}
		listener.onImageReady(url, from.toString());
		PollManager.removeDownload(this);
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
		PollLog.info("Melvezo", "downloadPollImage: download " + label + " failed");
		// A failed download still reports, with a null url. The image listeners set their ready
		// bit whatever the url, so the poll is not left waiting on this image.
		listener.onImageReady(null, "DISK");
		PollManager.removeDownload(this);
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
	}
}
