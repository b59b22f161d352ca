/*
 * A poll answer button that inflates the image_text_button layout into itself and keeps references
 * to its child views. The setters style the button text and the message text, which shows once the
 * poll is answered.
 */
package com.melvezo.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvezo.LayoutIds;
import com.melvezo.ViewIds;

/**
 * A poll button: a text over an image, and a message with its icon that replace them once the
 * poll is answered. The text view carries the button's background.
 */
public class ImageTextButton extends RelativeLayout {
	public TextView textView;
	public ImageView imageView;
	/**
	 * This is the same TextView as textView, assigned in the constructor, so changes made through
	 * either field reach one view.
	 */
	public TextView backgroundView;
	public TextView messageTextView;
	public ImageView messageImageView;

	public ImageTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attaching to this layout makes the inflated children its own, which is what lets the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(LayoutIds.image_text_button, this, true);
		imageView = (ImageView) findViewById(ViewIds.imageView);
		textView = (TextView) findViewById(ViewIds.button);
		backgroundView = textView;
		messageImageView = (ImageView) findViewById(ViewIds.messageImage);
		messageTextView = (TextView) findViewById(ViewIds.message);
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public CharSequence getText() {
		return textView.getText();
	}

	/**
	 * The colour goes to both the button text and the message text, so the message matches the
	 * answer it replaces.
	 */
	public void setTextColor(int color) {
		textView.setTextColor(color);
		messageTextView.setTextColor(color);
	}

	/**
	 * Takes an explicit unit and, like the colour, sizes both texts; setTextSize below changes
	 * only the button text.
	 */
	public void setButtonTextSize(int unit, float size) {
		textView.setTextSize(unit, size);
		messageTextView.setTextSize(unit, size);
	}

	public void setTextSize(float size) {
		textView.setTextSize(size);
	}

	/**
	 * TextView reports this in pixels, while setTextSize(float) reads its argument as scaled
	 * pixels. To reapply a size read here, pass it to setButtonTextSize with a pixel unit.
	 */
	public float getTextSize() {
		return textView.getTextSize();
	}

	public void setMaxLines(int lines) {
		textView.setMaxLines(lines);
	}

	public void setMessageText(String text) {
		messageTextView.setText(text);
	}
}
