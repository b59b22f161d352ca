package com.melvezo;

import org.json.JSONObject;


/**
 * A virtual currency of the app: its id and image URL.
 */
public class AppCurrency {
	final int id;
	final String image;

	AppCurrency(JSONObject json) {
		id = json.optInt("id");
		image = json.optString("image", null);
	}
}
