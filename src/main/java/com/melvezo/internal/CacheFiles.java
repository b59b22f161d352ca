package com.melvezo.internal;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Files the poll SDK keeps in the app's cache folder, one for each URL.
 */
public final class CacheFiles {
	/**
	 * The cache file of a URL: its MD5 digest, with the extension, under cache/melvezo.
	 */
	public static String getCachePath(Context context, String url, String extension) {
		File folder = new File(context.getCacheDir(), "melvezo");
		folder.mkdirs();
		try {
			StringBuilder name = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes("UTF-8"))) {
				name.append(String.format("%02x", b));
			}
			return new File(folder, name + "." + extension).getPath();
		} catch (NoSuchAlgorithmException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void saveBitmap(Bitmap bitmap, String path) {
		try (FileOutputStream output = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		} catch (IOException e) {
			PollLog.error("Melvezo", "saveBitmap " + path + ": " + e.getMessage());
		}
	}
}
