/*
 * Stand-in for the MoPub SDK's MRAID bridge (not served here; no ad web view is rebuilt): the
 * error event it would fire into the ad's JavaScript is logged.
 */
package com.mopub.mraid;

import android.util.Log;

public class MraidBridge {
	void fireErrorEvent(MraidJavascriptCommand command, String message) {
		Log.e("MraidBridge", "mraidbridge.notifyErrorEvent(" + command.toJavascriptString() + ", " + message + ")");
	}
}
