/*
 * Callbacks for a poll being shown, closed or rewarded, each given the poll view activity and the
 * poll.
 */
package com.melvezo;

public interface PollActionListener {
    
    public void onPollShown(PJPollViewActivity pjActivity, Poll pollInfo);
    
    public void onPollClosed(PJPollViewActivity pjActivity, Poll pollInfo);
    
    public void onPollRewarded(PJPollViewActivity pjActivity, Poll pollInfo);
}
