/*
 * Stand-in for the MoPub SDK (not served here): reads a header of a response.
 */
package com.mopub.network;

import com.mopub.common.util.ResponseHeader;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class HeaderUtils {
	public static String extractHeader(HttpResponse response, ResponseHeader header) {
		Header found = response.getFirstHeader(header.getKey());
		return found != null ? found.getValue() : null;
	}
}
