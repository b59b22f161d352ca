/*
 * Handles a poll screen's answer, close and reward events by updating PollManager's shared state.
 * Each handler records or clears the response, removes the finished poll from pollQueue, and may
 * push a chained follow-up poll to the queue head. It forwards loaded, shown and closed events to
 * the app listener, resets activePollId to Integer.MIN_VALUE, and shows the next queued poll. For
 * poll types "M" and "I", the chosen answer's url may then open in a viewing activity, depending
 * on rewardThankyouMessageStyle.
 */
package com.melvezo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.melvezo.internal.PollLog;

import java.util.Hashtable;

final class PollViewEventHandler implements PollActionListener {
	
	@Override
	public void onPollShown(PJPollViewActivity pollView, Poll pollData) {
		String answer = pollData.selectedAnswer;
		int pollId = pollData.pollId;
		PollManager.setPollResponse(pollId, answer);
		// A saved response ends the poll's remaining views when it is non-empty, not the literal
		// "null" and different from the new answer. For example, saved "A" and new answer "B"
		// forces the removal path below.
		if ( pollData.savedResponse != null && 
			!pollData.savedResponse.equals("null") && 
			pollData.savedResponse.length() > 0 && 
			!pollData.savedResponse.equals(answer)) {
			pollData.remainingViews = 0;
		}
		// With views left, the same screen just refreshes and the poll stays queued.
		if (pollData.remainingViews > 0) {
			pollView.refreshState();
		} else {
			// Removal goes through the id lookup, so it drops whichever queued Poll carries this
			// id.
			Poll removedPoll = PollManager.findPollById(pollId);
			PollManager.pollQueue.remove(removedPoll);
			if (pollData.answerPolls != null) {
				Poll nextPollInChain = null;
				Hashtable polls = pollData.answerPolls;
				// A chained poll keyed by the exact answer wins over the "melvezoPollAnyAnswer"
				// fallback. It goes to the head of the queue, so it shows next.
				if (polls.get(answer) != null) {
					nextPollInChain = (Poll) polls.get(answer);
				} else if (polls.get("melvezoPollAnyAnswer") != null) {
					nextPollInChain = (Poll) polls.get("melvezoPollAnyAnswer");
				}
				if (nextPollInChain != null) {
					PollManager.pollQueue.add(0, nextPollInChain);
				}
			}
			// If another poll is waiting, this screen closes. The app listener gets loaded, shown
			// and closed for the finished poll, in that order, and then the next poll starts. An
			// empty queue leaves the screen open and refreshed instead.
			if (PollManager.pollQueue.size() > 0) {
				if (PollManager.pollListener != null) {
					PollManager.pollListener.onPollLoaded(pollData);
				}
				if (PollManager.pollListener != null) {
					PollManager.pollListener.onPollShown(pollData);
				}
				pollView.playEndSound();
				pollView.finish();
				if (PollManager.pollListener != null) {
					PollManager.pollListener.onPollClosed(pollData);
				}
				// Integer.MIN_VALUE is the marker for no active poll, and it is set before
				// showNextPoll runs.
				PollManager.activePollId = Integer.MIN_VALUE;
				PollManager.showNextPoll();
			} else {
				pollView.refreshState();
			}
		}
		// The answer url opens when the style is Popup, or when it is Message with polls still
		// queued. In both cases the poll type must be "M" or "I".
		if ((PollManager.rewardThankyouMessageStyle == PJRewardThankyouMessageStyle.PJRewardThankyouMessageStylePopup 
				|| (PollManager.rewardThankyouMessageStyle == PJRewardThankyouMessageStyle.PJRewardThankyouMessageStyleMessage 
					&& PollManager.pollQueue.size() > 0))
			&& (pollData.type.equals("M") || pollData.type.equals("I"))
			) {
			// answerUrls is keyed by answer text. An answer with no url skips the launch.
			String url = (String)pollData.answerUrls.get(answer);
			if (url != null) {
				// A missing handler activity or a null during the launch is logged and swallowed,
				// so the handler still returns normally.
				try {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					pollView.startActivity(intent);
				} catch (ActivityNotFoundException exception) {
					PollLog.debug("Melvezo", "Url: " + url);
					PollLog.debug("Melvezo", "ActivityNotFoundException: " + exception.getLocalizedMessage());
					exception.printStackTrace();
				} catch (NullPointerException exception) {
					exception.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onPollClosed(PJPollViewActivity pollView, Poll pollData) {
		// Closing without answering records an empty response for the poll.
		PollManager.setPollResponse(pollData.pollId, "");
		if (PollManager.pollListener != null) {
			PollManager.pollListener.onPollClosed(pollData);
		}
		pollView.finish();
		PollManager.activePollId = Integer.MIN_VALUE;
		Poll returnedPoll = PollManager.findPollById(pollData.pollId);
		PollManager.pollQueue.remove(returnedPoll);
		// When the queue is now empty, nothing else is shown.
		if (PollManager.pollQueue.size() > 0) {
			PollManager.showNextPoll();
		}
	}

	@Override
	public void onPollRewarded(PJPollViewActivity pollView, Poll pollData) {
		// A reward always removes the poll, with no remaining-views check. It chains a follow-up
		// by the same rules as onPollShown: the exact answer first, then "melvezoPollAnyAnswer".
		Poll removedPoll = PollManager.findPollById(pollData.pollId);
		PollManager.pollQueue.remove(removedPoll);
		String answer = pollData.selectedAnswer;
		if (pollData.answerPolls != null) {
			Poll nextPollInChain = null;
			Hashtable polls = pollData.answerPolls;
			if (polls.get(answer) != null) {
				nextPollInChain = (Poll) polls.get(answer);
			} else if (polls.get("melvezoPollAnyAnswer") != null) {
				nextPollInChain = (Poll) polls.get("melvezoPollAnyAnswer");
			}
			if (nextPollInChain != null) {
				PollManager.pollQueue.add(0, nextPollInChain);
			}
		}
		PollManager.activePollId = Integer.MIN_VALUE;
		// Both branches send the same loaded, shown, closed sequence and finish the screen. Only a
		// non-empty queue goes on to show the next poll.
		if (PollManager.pollQueue.size() > 0) {
			if (PollManager.pollListener != null) {
				PollManager.pollListener.onPollLoaded(pollData);
			}
			if (PollManager.pollListener != null) {
				PollManager.pollListener.onPollShown(pollData);
			}
			pollView.finish();
			if (PollManager.pollListener != null) {
				PollManager.pollListener.onPollClosed(pollData);
			}
			PollManager.showNextPoll();
		} else {
			if (PollManager.pollListener != null) {
				PollManager.pollListener.onPollLoaded(pollData);
			}
			if (PollManager.pollListener != null) {
				PollManager.pollListener.onPollShown(pollData);
			}
			pollView.finish();
			if (PollManager.pollListener != null) {
				PollManager.pollListener.onPollClosed(pollData);
			}
		}
		// Here only the Message style opens the answer url, whatever the queue size, and again
		// only for types "M" and "I".
		if (PollManager.rewardThankyouMessageStyle == PJRewardThankyouMessageStyle.PJRewardThankyouMessageStyleMessage 
			&& (pollData.type.equals("M") || pollData.type.equals("I"))) {
			String url = (String)pollData.answerUrls.get(answer);
			PollLog.debug("Melvezo", "Url: " + url);
			if (url != null) {
				try {
					Uri uri = Uri.parse(url);
			        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			        pollView.startActivity(intent);
				} catch (ActivityNotFoundException exception) {
					PollLog.debug("Melvezo", "Url: " + url);
					PollLog.debug("Melvezo", "ActivityNotFoundException: " + exception.getLocalizedMessage());
					exception.printStackTrace();
				} catch (NullPointerException exception) {
					exception.printStackTrace();
				}
			}
		}
	}
}
