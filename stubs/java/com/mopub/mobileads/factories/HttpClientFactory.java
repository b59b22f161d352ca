/*
 * Stand-in for the MoPub SDK (not served here): hands out Apache HttpClient's client.
 */
package com.mopub.mobileads.factories;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpClientFactory {
	public static HttpClient create() {
		return new DefaultHttpClient();
	}
}
