/*
 * Stand-in for Google+ (not served here): the API and scope names the client asks for.
 */
package com.google.android.gms.plus;

public final class d {
	public static final String c = "Plus.API";
	public static final String d = "https://www.googleapis.com/auth/plus.login";
}
