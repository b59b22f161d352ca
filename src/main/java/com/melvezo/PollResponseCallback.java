/*
 * Handles the server's reply to a poll response. On a success status it reads the optional
 * response, virtual amount and virtual currency fields and logs them at debug level. Otherwise it
 * logs the status and message as an error. Nothing is stored or passed on, and every ending clears
 * PollManager.responseRequest.
 */
package com.melvezo;

import com.melvezo.internal.PollLog;

import org.json.JSONException;
import org.json.JSONObject;

final class PollResponseCallback implements JsonCallback {

    @Override
    public void onError(Exception ex) {
        PollLog.error("Melvezo","Melvezo:responsePoll Error: " + ex.getMessage() + " " + PollManager.lastRequestInfo);
        PollManager.responseRequest = null;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            int status = jsonObject.getInt("status");
            String message = jsonObject.optString("message");
            if (status == ResultCode.PJSuccess.value()) {
                // optString does not throw for absent fields, so a success reply without them
                // still logs.
                String virtualAmount = jsonObject.optString("virtualAmount");
                String virtualCurrency = jsonObject.optString("virtualCurrency");
                String response = jsonObject.optString("response");
                PollLog.debug("Melvezo", "status: " + status + " message: " + message);
                PollLog.debug("Melvezo", "response: " + response);
                PollLog.debug("Melvezo", "virtualAmount: " + virtualAmount);
                PollLog.debug("Melvezo", "virtualCurrency: " + virtualCurrency);
            }
            else {
                PollLog.error("Melvezo", "Melvezo: Error - Status: " + status + " (" + message + ")");
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        // Runs after either catch too, so a malformed reply still clears the pending response
        // request.
        PollManager.responseRequest = null;
    }
}
