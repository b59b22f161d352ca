/*
 * Stand-in for the MoPub SDK (not served here): copies a stream and closes streams quietly.
 */
package com.mopub.common.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Streams {
	public static void copyContent(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[16384];
		for (int n; (n = input.read(buffer)) != -1;) {
			output.write(buffer, 0, n);
		}
	}

	public static void closeStream(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// Nothing more to do with a stream that will not close.
			}
		}
	}
}
