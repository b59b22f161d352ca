/*
 * Delivers either a parsed JSON response or the exception raised instead.
 */
package com.melvezo;

import org.json.JSONObject;

public interface JsonCallback {
    public void onResponse(JSONObject jsonObject);
    public void onError(Exception ex);
}
