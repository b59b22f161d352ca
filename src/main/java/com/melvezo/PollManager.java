package com.melvezo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.melvezo.internal.CacheFiles;
import com.melvezo.internal.HttpRequest;
import com.melvezo.internal.PollLog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The poll SDK's entry point. init starts a session with the poll server, getPoll fetches the
 * polls, each is prepared (its images and the app's sounds downloaded) and queued once ready, and
 * the queue is shown one poll at a time in PJPollViewActivity. All state is static.
 */
public final class PollManager {
	static final String sdkVersion = "1.0";

	static Activity activity;
	static Context context;
	static String appId;
	static String serverUrl;
	static String deviceId, deviceModel, deviceOS, devicePlatform;
	static int session;
	static long timeSinceInstall;
	static String sessionId, userId;
	static boolean activeMau, mauLimitReached;
	static String lastRequestInfo;

	/** The pending requests; each callback clears its own. */
	static HttpRequest sessionRequest, pollRequest, responseRequest;
	static HttpRequest customSoundDownload, customTapSoundDownload;
	static MediaPlayer customSoundPlayer, customTapSoundPlayer;

	static AppInfo appInfo;
	static PJRewardThankyouMessageStyle rewardThankyouMessageStyle = PJRewardThankyouMessageStyle.PJRewardThankyouMessageStyleMessage;
	static double messageShowDuration = 2.0;
	static int currencyId;

	static PollListener pollListener;
	static final ArrayList<Poll> polls = new ArrayList<Poll>();
	static final ArrayList<Poll> pollQueue = new ArrayList<Poll>();
	/** Integer.MIN_VALUE while no poll is on screen. */
	static int activePollId = Integer.MIN_VALUE;

	private static final PollViewEventHandler eventHandler = new PollViewEventHandler();
	/** Picasso holds its targets weakly, so each download is kept here until it reports. */
	static final ArrayList<ImageDownloadCallback> downloads = new ArrayList<ImageDownloadCallback>();
	private static Handler handler;
	static boolean fetchRequested;
	static boolean pollsNotified;

	public static void init(Activity activity, String appId) {
		PollManager.activity = activity;
		context = activity.getApplicationContext();
		PollManager.appId = appId;
		serverUrl = context.getString(context.getResources().getIdentifier(context.getPackageName() + ":string/melvezo_server_url", null, null));
		handler = new Handler(Looper.getMainLooper());
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		deviceModel = Build.MODEL;
		deviceOS = Build.VERSION.RELEASE;
		devicePlatform = "Android";
		session++;
		try {
			long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
			timeSinceInstall = (System.currentTimeMillis() - installed) / 1000;
		} catch (PackageManager.NameNotFoundException e) {
			timeSinceInstall = 0;
		}
		startSession();
	}

	public static void setPollListener(PollListener listener) {
		pollListener = listener;
	}

	/**
	 * Asks for the polls. The request waits until the session and any earlier fetch are done.
	 */
	public static void getPoll() {
		fetchRequested = true;
		runScheduledTask();
	}

	static void startSession() {
		Map<String, String> form = new HashMap<String, String>();
		form.put("appId", appId);
		form.put("deviceId", deviceId);
		form.put("deviceModel", deviceModel);
		form.put("deviceOS", deviceOS);
		form.put("devicePlatform", devicePlatform);
		form.put("session", String.valueOf(session));
		form.put("timeSinceInstall", String.valueOf(timeSinceInstall));
		form.put("sdkVersion", sdkVersion);
		sessionRequest = HttpRequest.post(serverUrl + "session", form, new SessionStartListener());
	}

	static void runScheduledTask() {
		if (handler == null) {
			return;
		}
		if (sessionRequest != null || pollRequest != null) {
			handler.postDelayed(new PollRunnable(), 250);
		} else {
			handler.post(new DeferredTaskRunnable());
		}
	}

	static void runDeferredTasks() {
		if (fetchRequested && sessionRequest == null && pollRequest == null) {
			fetchRequested = false;
			pollsNotified = false;
			Map<String, String> form = new HashMap<String, String>();
			form.put("appId", appId);
			form.put("sessionId", sessionId);
			form.put("userId", userId);
			lastRequestInfo = serverUrl + "polls " + form;
			pollRequest = HttpRequest.post(serverUrl + "polls", form, new PollFetchCallback());
		}
	}

	static void applyAppInfo() {
		rewardThankyouMessageStyle = appInfo.messageStyle;
		messageShowDuration = appInfo.messageShowDuration;
		currencyId = appInfo.currencyId;
	}

	/**
	 * Downloads the app's sounds that have no player yet.
	 */
	static void refreshAppState() {
		if (appInfo.customSound != null && customSoundPlayer == null && customSoundDownload == null) {
			customSoundDownload = HttpRequest.download(context, appInfo.customSound, "snd", new SoundDownloadListener("customSound", appInfo.customSound));
		}
		if (appInfo.customTapSound != null && customTapSoundPlayer == null && customTapSoundDownload == null) {
			customTapSoundDownload = HttpRequest.download(context, appInfo.customTapSound, "snd", new SoundDownloadListener("customTapSound", appInfo.customTapSound));
		}
	}

	static void saveSoundFile(String cacheFilename, String key) {
		MediaPlayer player = new MediaPlayer();
		player.setOnPreparedListener(new SoundPreparedListener(key));
		player.setOnErrorListener(new SoundErrorListener());
		try {
			player.setDataSource(cacheFilename);
			player.prepareAsync();
		} catch (IOException | RuntimeException e) {
			PollLog.error("Melvezo", "Melvezo: " + key + " cannot be played: " + e.getMessage());
			player.release();
		}
	}

	/**
	 * Starts the download of every image the poll shows; each reports to its callback, which
	 * marks it and checks whether the poll is ready.
	 */
	static void preparePoll(Poll poll) {
		poll.readyFlags = 0;
		poll.pendingImageCount = 0;
		downloadImage("borderL", new BorderLImageListener(poll), poll.style.borderImageLandscape);
		downloadImage("borderP", new BorderPImageListener(poll), poll.style.borderImagePortrait);
		downloadImage("buttonL", new ButtonLImageListener(poll), poll.style.buttonImageLandscape);
		downloadImage("buttonP", new ButtonPImageListener(poll), poll.style.buttonImagePortrait);
		downloadImage("closeButton", new CloseButtonImageListener(poll), poll.style.closeButtonImage);
		downloadImage("default", new DefaultImageCallback(poll), poll.pollImage);
		downloadImage("reward", new RewardImageCallback(poll), poll.rewardImage);
		for (Object url : poll.choiceImageUrls.values()) {
			downloadImage("choice", new PollImageListener(poll), (String) url);
		}
	}

	/**
	 * A file already in the cache reports "DISK" at once; a missing URL reports like a failed
	 * download.
	 */
	private static void downloadImage(String label, ImageCallback callback, String url) {
		if (url == null || url.length() == 0) {
			callback.onImageReady(null, "DISK");
		} else if (new File(CacheFiles.getCachePath(context, url, "png")).exists()) {
			callback.onImageReady(url, "DISK");
		} else {
			ImageDownloadCallback download = new ImageDownloadCallback(label, callback, url);
			downloads.add(download);
			Picasso.with(context).load(url).into(download);
		}
	}

	static void removeDownload(ImageDownloadCallback download) {
		downloads.remove(download);
	}

	/**
	 * A poll is ready when all its images, and those of the poll chained to it, have reported.
	 */
	private static boolean isReady(Poll poll) {
		return poll.readyFlags == PollFlag.PJPollAllImagesReady
				&& poll.pendingImageCount >= poll.choiceImageUrls.size()
				&& (poll.linkedPoll == null || isReady(poll.linkedPoll));
	}

	/**
	 * Queues every ready poll, in place of a queued one with its id. Once all are ready the
	 * listener hears it, once for each fetch, and the first queued poll is shown.
	 */
	static void checkPollReady(Poll poll) {
		boolean allReady = true;
		for (Poll fetched : polls) {
			if (!isReady(fetched)) {
				allReady = false;
				continue;
			}
			int index = pollQueue.indexOf(findQueued(fetched.pollId));
			if (index >= 0) {
				pollQueue.set(index, fetched);
				continue;
			}
			// Keeps the fetched order: before the first queued poll that was fetched after it.
			index = pollQueue.size();
			for (int i = pollQueue.size() - 1; i >= 0 && polls.indexOf(pollQueue.get(i)) > polls.indexOf(fetched); i--) {
				index = i;
			}
			pollQueue.add(index, fetched);
		}
		if (allReady && !pollsNotified && !pollQueue.isEmpty()) {
			pollsNotified = true;
			if (pollListener != null) {
				pollListener.onPollsLoaded(new ArrayList<Poll>(pollQueue));
			}
			showNextPoll();
		}
	}

	private static Poll findQueued(int pollId) {
		for (Poll poll : pollQueue) {
			if (poll.pollId == pollId) return poll;
		}
		return null;
	}

	/**
	 * The queued poll with the id, else the fetched one, else null.
	 */
	static Poll findPollById(int pollId) {
		Poll queued = findQueued(pollId);
		if (queued != null) return queued;
		for (Poll poll : polls) {
			if (poll.pollId == pollId) return poll;
		}
		return null;
	}

	static void showNextPoll() {
		if (activePollId != Integer.MIN_VALUE || pollQueue.isEmpty() || activity == null) {
			return;
		}
		Poll poll = pollQueue.get(0);
		activePollId = poll.pollId;
		Intent intent = new Intent(activity, PJPollViewActivity.class);
		intent.putExtra("Poll", poll);
		activity.startActivity(intent);
	}

	static PollActionListener getPollListener() {
		return eventHandler;
	}

	/**
	 * Keeps the answer on the poll, which leaves the fetched polls, and sends it to the server.
	 */
	static void setPollResponse(int pollId, String answer) {
		Poll poll = findPollById(pollId);
		if (poll == null) {
			return;
		}
		poll.selectedAnswer = answer;
		polls.remove(poll);
		responsePoll(poll);
	}

	static void responsePoll(Poll poll) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("appId", appId);
		form.put("sessionId", sessionId);
		form.put("userId", userId);
		form.put("pollId", String.valueOf(poll.pollId));
		form.put("response", poll.selectedAnswer);
		lastRequestInfo = serverUrl + "response " + form;
		responseRequest = HttpRequest.post(serverUrl + "response", form, new PollResponseCallback());
	}
}
