/*
 * Stand-in for the MoPub SDK (not served here): builds a GET request for a URL.
 */
package com.mopub.common;

import org.apache.http.client.methods.HttpGet;

public class HttpClient {
	public static HttpGet initializeHttpGet(String url) {
		return new HttpGet(url);
	}
}
