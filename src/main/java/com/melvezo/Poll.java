/*
 * Parses one poll's JSON into plain fields, plus a Style built from the app's style with the
 * poll's own style keys laid over it. The constructor calls itself for "linkedPoll", so a chain of
 * polls is built depth first and every link shares the same AppInfo. PollManager reads the image
 * URLs and fills readyFlags and pendingImageCount while preparing the poll. The whole object,
 * linked polls included, is serialized into an Intent, which is why Style and Images are
 * Serializable too.
 */
package com.melvezo;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * One poll as the server sends it under "PollRequest", with its style and images. It travels to
 * PJPollViewActivity as the "Poll" extra.
 */
public class Poll implements Serializable {
	int pollId;
	String type;
	String question;
	/**
	 * An empty array, never null, when "choices" is missing.
	 */
	String[] choices;
	boolean mandatory;
	int virtualAmount;
	String virtualCurrency;
	String customMessage;
	String thankyouMessage;
	String submitButtonText;
	String collectButtonText;
	String thankyouButtonText;
	/**
	 * Null when the key is missing, whereas the optString fields above fall back to "".
	 */
	String savedResponse;
	/**
	 * Null until PollManager.setPollResponse stores the answer, which responsePoll then sends as
	 * the "response" form field.
	 */
	String selectedAnswer;
	int remainingViews;
	String currencyImage;
	/**
	 * Starts as the same URL as currencyImage.
	 */
	String currencyImageKey;
	/** URLs of the poll's own image and its reward image, as the server gives them. */
	String pollImage, rewardImage;
	/** Image URL of each choice of an image poll. */
	HashMap choiceImageUrls = new HashMap();
	/** Where each choice image came from ("NETWORK", "DISK" or "MEMORY"), by URL. */
	HashMap imageSources = new HashMap();
	/**
	 * Maps each answer key to a URL string, copied from the "answerUrls" object by putAll. It is
	 * empty when that object is absent.
	 */
	HashMap answerUrls = new HashMap();
	/** The poll that follows an answer, or any answer under "melvezoPollAnyAnswer". */
	Hashtable answerPolls;
	/**
	 * Built from the "PollRequest" object inside "linkedPoll". PollManager.isReady also waits for
	 * this poll's images.
	 */
	Poll linkedPoll;
	/**
	 * Collects PollFlag bits as images report. preparePoll resets it to 0, and the poll counts as
	 * ready only when it equals PollFlag.PJPollAllImagesReady.
	 */
	int readyFlags;
	/**
	 * Reset to 0 by preparePoll. isReady requires it to reach choiceImageUrls.size(), one for each
	 * choice image.
	 */
	int pendingImageCount;
	final Style style;
	final Images images = new Images();

	/**
	 * URLs of the images a poll shows, and where each was loaded from.
	 */
	static class Images implements Serializable {
		String pollImageUrl, pollImageSource;
		String rewardImageUrl, rewardImageSource;
		String virtualAmountImageUrl, virtualAmountImageSource;
		String borderImageLandscapeUrl, borderImageLandscapeSource;
		String borderImagePortraitUrl, borderImagePortraitSource;
		String buttonImageLandscapeUrl, buttonImageLandscapeSource;
		String buttonImagePortraitUrl, buttonImagePortraitSource;
		String closeButtonUrl, closeButtonSource;
	}

	/**
	 * How a poll looks and sounds. Colours are "#RRGGBB" or "#AARRGGBB".
	 */
	static class Style implements Serializable {
		/**
		 * Packed ARGB ints produced by Color.parseColor, not the original strings.
		 */
		int accentColor, backgroundColor, borderColor, fontColor, buttonFontColor, buttonColor, questionFontColor;
		float borderCornerRadius, borderWidth;
		boolean buttonShadow, closeOnTouchOutside;
		Corner closeButtonLocation;
		double closeButtonOffsetX, closeButtonOffsetY, overlayTransparency, windowAlpha;
		String startSoundUrl, endSoundUrl;
		String borderImageLandscape, borderImagePortrait, buttonImageLandscape, buttonImagePortrait, closeButtonImage;

		/**
		 * Every key has a default, so an empty object still yields a complete style. A colour
		 * string that Color.parseColor cannot read throws IllegalArgumentException and aborts
		 * construction of the whole Poll.
		 */
		Style(JSONObject json) {
			accentColor = color(json, "accentColor", "#FF8800");
			backgroundColor = color(json, "backgroundColor", "#FFFFFF");
			borderColor = color(json, "borderColor", "#444444");
			fontColor = color(json, "fontColor", "#222222");
			buttonFontColor = color(json, "buttonFontColor", "#FFFFFF");
			buttonColor = color(json, "buttonColor", "#3366CC");
			questionFontColor = color(json, "questionFontColor", "#222222");
			// Read as double and narrowed to float.
			borderCornerRadius = (float) json.optDouble("borderCornerRadius", 12);
			borderWidth = (float) json.optDouble("borderWidth", 3);
			buttonShadow = json.optBoolean("buttonShadow", true);
			closeOnTouchOutside = json.optBoolean("closeOnTouchOutside", true);
			closeButtonLocation = Corner.fromValue(json.optInt("closeButtonLocation", 1));
			closeButtonOffsetX = json.optDouble("closeButtonOffsetX", 0);
			closeButtonOffsetY = json.optDouble("closeButtonOffsetY", 0);
			overlayTransparency = json.optDouble("overlayTransparency", 25);
			windowAlpha = json.optDouble("windowAlpha", 100);
			// These stay null, not "", when their keys are missing, so callers can test for
			// absence.
			startSoundUrl = json.optString("startSoundUrl", null);
			endSoundUrl = json.optString("endSoundUrl", null);
			borderImageLandscape = json.optString("borderImageLandscape", null);
			borderImagePortrait = json.optString("borderImagePortrait", null);
			buttonImageLandscape = json.optString("buttonImageLandscape", null);
			buttonImagePortrait = json.optString("buttonImagePortrait", null);
			closeButtonImage = json.optString("closeButtonImage", null);
		}

		/**
		 * The fallback applies only when the key is absent or JSON null; a present but malformed
		 * value is parsed as it is and may throw.
		 */
		private static int color(JSONObject json, String key, String fallback) {
			return Color.parseColor(json.optString(key, fallback));
		}

		int getFontColor() {
			return fontColor;
		}

		int getButtonFontColor() {
			return buttonFontColor;
		}
	}

	/**
	 * Builds the poll from its JSON. Style keys the poll leaves out come from the app's style.
	 */
	Poll(JSONObject json, AppInfo appInfo) throws org.json.JSONException {
		// getInt and getString throw JSONException when pollId or type is missing, so such a poll
		// is rejected. All the other keys are optional.
		pollId = json.getInt("pollId");
		type = json.getString("type");
		question = json.optString("question");
		JSONArray list = json.optJSONArray("choices");
		// A missing "choices" gives length 0, so the loop below never touches the null list.
		choices = new String[list != null ? list.length() : 0];
		for (int i = 0; i < choices.length; i++) {
			choices[i] = list.getString(i);
		}
		mandatory = json.optBoolean("mandatory");
		virtualAmount = json.optInt("virtualAmount");
		virtualCurrency = json.optString("virtualCurrency");
		customMessage = json.optString("customMessage");
		thankyouMessage = json.optString("thankyouMessage");
		submitButtonText = json.optString("submitButtonText");
		collectButtonText = json.optString("collectButtonText");
		thankyouButtonText = json.optString("thankyouButtonText");
		savedResponse = json.optString("savedResponse", null);
		remainingViews = json.optInt("remainingViews");
		currencyImage = json.optString("currencyImage", null);
		currencyImageKey = currencyImage;
		pollImage = json.optString("pollImage", null);
		rewardImage = json.optString("rewardImage", null);
		// A missing object leaves the map empty; see putAll.
		putAll(json.optJSONObject("choiceImages"), choiceImageUrls);
		putAll(json.optJSONObject("answerUrls"), answerUrls);

		// Deep copy of the app style made through its text, so putting the poll's keys into it
		// does not change the shared AppInfo.style.
		JSONObject styleJson = new JSONObject(appInfo.style.toString());
		JSONObject own = json.optJSONObject("style");
		// Poll keys replace app keys one by one. For example, app {buttonColor:"#3366CC",
		// fontColor:"#000000"} and poll {buttonColor:"#FF0000"} give a red button with the app's
		// font colour. With no poll style the loop runs over a fresh empty object's keys, so own
		// is never read while null.
		for (Iterator<String> keys = own != null ? own.keys() : new JSONObject().keys(); keys.hasNext();) {
			String key = keys.next();
			styleJson.put(key, own.get(key));
		}
		style = new Style(styleJson);

		// A linked poll carries its own "PollRequest" and an optional "answer"; getJSONObject
		// throws if "PollRequest" is missing, which fails this poll too.
		JSONObject linked = json.optJSONObject("linkedPoll");
		if (linked != null) {
			linkedPoll = new Poll(linked.getJSONObject("PollRequest"), appInfo);
			// The constructor puts one entry here, keyed by the answer or by
			// "melvezoPollAnyAnswer" when there is none. It stays null when the poll has no link.
			answerPolls = new Hashtable();
			answerPolls.put(linked.optString("answer", "melvezoPollAnyAnswer"), linkedPoll);
		}
	}

	/**
	 * Copies every key of the object as a string value. A null object copies nothing, so the map
	 * keeps what it already had.
	 */
	private static void putAll(JSONObject json, HashMap map) {
		for (Iterator<String> keys = json != null ? json.keys() : new JSONObject().keys(); keys.hasNext();) {
			String key = keys.next();
			map.put(key, json.optString(key));
		}
	}

	String getType() {
		return type;
	}

	String getQuestion() {
		return question;
	}

	boolean isMandatory() {
		return mandatory;
	}

	int getButtonColor() {
		return style.buttonColor;
	}

	int getQuestionFontColor() {
		return style.questionFontColor;
	}

	/**
	 * Short form for logs: only the id, type and question.
	 */
	@Override
	public String toString() {
		return "Poll(" + pollId + ", " + type + ", " + question + ")";
	}
}
