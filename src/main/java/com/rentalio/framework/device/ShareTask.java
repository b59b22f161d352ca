package com.rentalio.framework.device;

import android.content.Intent;

/**
 * Posted by DeviceManager.share. Opens a send chooser titled title, carrying subject and text.
 */
final class ShareTask implements Runnable {
	final String subject;
	final String text;
	final String title;

	ShareTask(String subject, String text, String title) {
		this.subject = subject;
		this.text = text;
		this.title = title;
	}

	@Override
	public void run() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		DeviceManager.activity.startActivity(Intent.createChooser(intent, title));
	}
}
