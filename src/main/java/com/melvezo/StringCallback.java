/*
 * Delivers either a string result or the exception raised instead.
 */
package com.melvezo;

public interface StringCallback {
	public void onResult(String result);
	public void onError(Exception ex);
}
