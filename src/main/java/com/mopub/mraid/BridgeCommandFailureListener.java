/*
 * Reports a failed MRAID command back through its bridge as an error event carrying the
 * exception's message.
 */
package com.mopub.mraid;

class BridgeCommandFailureListener implements MraidCommandFailureListener {
	final MraidBridge bridge;
	final MraidJavascriptCommand command;
	
	BridgeCommandFailureListener(MraidBridge owner, MraidJavascriptCommand cmd)
	{
		this.bridge = owner;
		this.command = cmd;
	}
	
	@Override
    public void onFailure(MraidCommandException e) {
        bridge.fireErrorEvent(command, e.getMessage());
    }
}
