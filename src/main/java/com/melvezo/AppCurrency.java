package com.melvezo;

import org.json.JSONObject;


/**
 * A virtual currency of the app: its id, name and image URL.
 */
public class AppCurrency {
	final int id;
	final String name;
	final String image;

	AppCurrency(JSONObject json) {
		id = json.optInt("id");
		name = json.optString("name");
		image = json.optString("image", null);
	}
}
