/*
 * Stand-in for the MoPub SDK (not served here): the media scanner client that scans one saved
 * file once the scanner is connected, then disconnects.
 */
package com.mopub.mraid;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MoPubMediaScannerConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {
	private final String filePath;
	private final String mimeType;
	private MediaScannerConnection connection;

	MoPubMediaScannerConnectionClient(String filePath, String mimeType) {
		this.filePath = filePath;
		this.mimeType = mimeType;
	}

	void setMediaScannerConnection(MediaScannerConnection connection) {
		this.connection = connection;
	}

	@Override
	public void onMediaScannerConnected() {
		if (connection != null) {
			connection.scanFile(filePath, mimeType);
		}
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		if (connection != null) {
			connection.disconnect();
		}
	}
}
