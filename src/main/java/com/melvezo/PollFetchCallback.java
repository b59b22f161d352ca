/*
 * Handles the server's reply to a poll fetch. On a success status it replaces the shared app info,
 * merges the returned polls into PollManager's list, and prepares every stored poll along with its
 * linked poll. On any other status it logs the status and reports the matching ResultCode to the
 * registered listener. Every ending, including a caught JSON or null-pointer failure, clears
 * PollManager.pollRequest.
 */
package com.melvezo;

import com.melvezo.internal.PollLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PollFetchCallback implements JsonCallback {

    @Override
    public void onError(Exception ex) {
        // The request field is reset on failure just as at the end of onResponse.
        PollLog.error("Melvezo","Melvezo:getPoll Error: " + ex.getMessage() + " " + PollManager.lastRequestInfo);
        PollManager.pollRequest = null;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            // getInt throws JSONException when status is missing or not numeric, which skips all
            // processing but still reaches the reset at the end.
            int status = jsonObject.getInt("status");
            String message = jsonObject.optString("message");

            if (status == ResultCode.PJSuccess.value()) {
                JSONArray polls = jsonObject.getJSONArray("polls");
                JSONObject app = jsonObject.getJSONObject("app");
                // App info is replaced and applied before the polls are parsed, because each new
                // Poll is built from it.
                PollManager.appInfo = new AppInfo(app);
                PollManager.applyAppInfo();
                PollManager.refreshAppState();
                int loadedCount = 0;
                for (int i = 0; i < polls.length(); i++) {
                    try {
                        JSONObject jsonPoll = (JSONObject) polls.get(i);
                        JSONObject pollRequest = jsonPoll.optJSONObject("PollRequest");
                        final Poll poll = new Poll(pollRequest, PollManager.appInfo);
                        // A poll whose id is already stored replaces the old entry instead of
                        // being duplicated. For example, fetching id 7 twice leaves one poll 7,
                        // the newest one, moved to the end of the list.
                        Poll oldPoll = PollManager.findPollById(poll.pollId);
                        if (oldPoll != null) {
                            PollManager.polls.remove(oldPoll);
                        }
                        PollManager.polls.add(poll);
                        loadedCount++;
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    }
                }

                // Preparation runs over the whole list, including polls kept from earlier fetches,
                // not only the ones just received.
                for (Poll poll : PollManager.polls) {
                    PollManager.preparePoll(poll);
                    if (poll.linkedPoll != null) {
                        PollManager.preparePoll(poll.linkedPoll);
                    }
                }
                PollLog.info("Melvezo", "Polls:" + PollManager.polls.toString());
            }
            else {
                PollLog.error("Melvezo", "Melvezo: Error - Status: " + (status) + " (" + message + ")");
                if (PollManager.pollListener != null) { // check if caller wants to be notified
                    PollManager.pollListener.onResult(ResultCode.fromValue(status));
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        // Reached after either catch too, so a malformed reply still clears the pending fetch.
        PollManager.pollRequest = null;
    }
}
