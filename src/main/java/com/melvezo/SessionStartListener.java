/*
 * Handles the start-session reply. On a success status it copies the session id, user id and MAU
 * flags into PollManager statics and logs the device details. Any other status is logged as an
 * error. Whether the reply succeeds, fails to parse or fails in transport, sessionRequest is
 * cleared afterwards.
 */
package com.melvezo;

import com.melvezo.internal.PollLog;

import org.json.JSONException;
import org.json.JSONObject;

final class SessionStartListener implements JsonCallback {
	
	@Override
	public void onResponse(JSONObject response) {
		try {
			int status = response.getInt("status");
			if (status == ResultCode.PJSuccess.value()) {
				JSONObject sObj = response.getJSONObject("session");
				// optString gives an empty string for a missing sessionId or userId rather than
				// throwing. A missing status or session object throws JSONException, which leaves
				// the stored values unchanged.
				String sId = sObj.optString("sessionId");
				PollManager.sessionId = sId;
				// mauLimitReached is read from the top-level response, while activeMau comes from
				// the session object.
				PollManager.mauLimitReached = response.optBoolean("mauLimitReached");
				PollManager.activeMau = sObj.optBoolean("activeMau");
				String uId = sObj.optString("userId");
				PollManager.userId = uId;
				PollLog.info("Melvezo", "startSession _sessionId: " + PollManager.sessionId);
				PollLog.info("Melvezo", "startSession _deviceId: " + PollManager.deviceId);
				PollLog.info("Melvezo", "startSession _deviceModel: " + PollManager.deviceModel);
				PollLog.info("Melvezo", "startSession _deviceOS: " + PollManager.deviceOS);
				PollLog.info("Melvezo", "startSession _devicePlatform: " + PollManager.devicePlatform);
				PollLog.info("Melvezo", "startSession _session: " + String.valueOf(PollManager.session));
				PollLog.info("Melvezo", "startSession _timeSinceInstall: " + String.valueOf(PollManager.timeSinceInstall));
			} else {
				PollLog.error("Melvezo", "Melvezo: Error - Status: " + String.valueOf(status));
			}
		} catch (JSONException exception) {
			exception.printStackTrace();
		} catch (NullPointerException exception) {
			exception.printStackTrace();
		}
		// Runs after the try, so the pending request is cleared on success, on a bad status and on
		// caught exceptions alike.
		PollManager.sessionRequest = null;
	}

	@Override
	public void onError(Exception exception) {
		PollLog.error("Melvezo", "Melvezo:startSession Error: " + exception.getMessage() + " " + PollManager.sdkVersion);
		PollManager.sessionRequest = null;
	}
}
