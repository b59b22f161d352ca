/*
 * Receives the key and local path of an image once it is ready.
 */
package com.melvezo;

public interface ImageCallback {
	public void onImageReady(String keyName, String imagePath);
}
