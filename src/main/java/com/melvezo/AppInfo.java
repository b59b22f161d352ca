package com.melvezo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * What the poll server says of the app: its currencies, message style and duration, sounds and the
 * style that polls take by default.
 */
public class AppInfo {
	final int currencyId;
	final ArrayList<AppCurrency> currencies = new ArrayList<AppCurrency>();
	final PJRewardThankyouMessageStyle messageStyle;
	final double messageShowDuration;
	final String customSound;
	final String customTapSound;
	final JSONObject style;

	AppInfo(JSONObject json) {
		currencyId = json.optInt("currencyId");
		JSONArray list = json.optJSONArray("currencies");
		for (int i = 0; list != null && i < list.length(); i++) {
			currencies.add(new AppCurrency(list.optJSONObject(i)));
		}
		messageStyle = json.optInt("thankyouMessageStyle") == 1
				? PJRewardThankyouMessageStyle.PJRewardThankyouMessageStylePopup
				: PJRewardThankyouMessageStyle.PJRewardThankyouMessageStyleMessage;
		messageShowDuration = json.optDouble("messageShowDuration", 2.0);
		customSound = json.optString("customSound", null);
		customTapSound = json.optString("customTapSound", null);
		style = json.optJSONObject("style") != null ? json.optJSONObject("style") : new JSONObject();
	}

	/**
	 * Returns the currency with the id, or the first currency when none has it.
	 */
	AppCurrency getCurrency(int id) {
		for (AppCurrency currency : currencies) {
			if (currency.id == id) return currency;
		}
		return currencies.isEmpty() ? null : currencies.get(0);
	}
}
