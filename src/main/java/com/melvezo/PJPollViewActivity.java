/*
 * Shows one Poll full-screen over a dimmed backdrop and collects a multiple-choice ("M"),
 * free-text ("T") or image ("I") answer. onCreate reads the Poll from the intent and the listener
 * from PollManager. initViews then inflates the layout, binds handlers, styles the views, starts
 * the Picasso image loads, sets visibility with updateViewState and sizes everything as
 * percentages from a ScreenScaler for the current orientation. An answer sets responded and
 * messageButton and notifies the listener; refreshState then swaps in the reward or thank-you
 * view, which blocks touches until a delayed runnable runs. A rotation re-runs initViews and keeps
 * these fields and the typed text.
 */
package com.melvezo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvezo.internal.CacheFiles;
import com.melvezo.internal.ImageTextButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * The state fields below outlive a rotation because onConfigurationChanged rebuilds the views
 * inside this same instance, while every view reference is bound again on each initViews call.
 */
public class PJPollViewActivity extends Activity {
	/**
	 * Read from the intent in onCreate. Every layout and state method reads its type, choices,
	 * style and images, so it must be set before initViews runs.
	 */
	Poll poll;
	PollActionListener pollController;  // Receives the user's actions on the poll
	String savedResponseText = null;  // When we rotate the screen we need to save the state of the responseEditText
	boolean responded = false;  // Has the user responded to the current poll's questions?
	protected ImageTextButton messageButton;  // The option button the user pressed; reused to show the result message
	/**
	 * Checked by dispatchTouchEvent: while false, every touch is swallowed before any view sees
	 * it. The two message methods clear it.
	 */
	protected boolean touchEnabled = true;
	View pollViewLayout, pollView, backgroundColorOverlay;
	ImageView pollImageView, rewardImageView, virtualAmountImageView, borderImageOverlay;
	TextView questionTextView, virtualAmountTextView, rewardAmountTextView, virtualAmountRewardTextView;
	EditText responseEditText;
	ImageButton closeButton;
	View userRespondedLayout, responseRewardsLayout, userInteractionLayout, pollImageLayout, mcButtonsLayout, textResponseLayout, offerLayout, imagePollLayout;
	ImageTextButton mcButton1, mcButton2, mcButton3, mcButton4, submitButton, collectButton, imagePollMainImage, imagePoll1, imagePoll2, imagePoll3, imagePoll4;
	Button imagePollConfirm;
	BitmapDrawable rewardDrawable;
	
	/**
	 * Compares the touch's raw screen coordinates with pollView's edges from getLeft, getRight,
	 * getTop and getBottom. A point exactly on an edge counts as inside.
	 */
	private boolean isTouchOutsidePoll(MotionEvent event){
		if (event.getRawX() < this.pollView.getLeft() || event.getRawX() > this.pollView.getRight() || event.getRawY() < this.pollView.getTop() || event.getRawY() > this.pollView.getBottom()){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Kept in its own Honeycomb-annotated method so the overlay action mode constant is only
	 * reached after onCreate's SDK check. Like any requestWindowFeature call, it has to run before
	 * setContentView in initViews.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void requestActionBarFeature() {
		this.requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
	}
	
	/**
	 * Plays the end sound first, then reports either a reward or a close, depending on responded.
	 * onBackPressed and onTouchEvent also call this, with a null view.
	 */
	void onCloseClicked(View view){
		playEndSound();
		// After a response, closing counts as collecting, so the controller gets onPollRewarded
		// instead of onPollClosed.
		if(this.responded){
			this.onCollectClicked(null); // Someone hit the close button but still has to collect rewards
		}else{
			pollController.onPollClosed(this, poll);
		}
	}
	
	/*
	 * Responds to a multiple choice option or the submit button being pressed
	 */
	void onOptionClicked(ImageTextButton button){
		// The submit button answers with the typed text. Any other button answers with its own
		// label, so a multiple-choice answer is the visible choice text.
		if(button == submitButton){
			try{
				String text = responseEditText.getText().toString();
				// Spaces are stripped before the length check, so "   " counts as empty and only
				// raises the soft keyboard. In that case responded stays false and nothing is
				// reported. Tabs and newlines are not stripped.
				if(text.replace(" ", "").length() < 1){
					// Nothing typed yet, bring up the keyboard instead
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(responseEditText, 0);
					return;
				}
				poll.selectedAnswer = text;
			}catch(NullPointerException e){
				e.printStackTrace();
			}
		}else{
			poll.selectedAnswer = button.getText().toString();
		}
		// From here the answer is final: responded steers close, back and refreshState toward the
		// response screen.
		this.responded = true;
		// In popup style the answer controls are hidden at once. In the other style they stay
		// visible until the inline message is drawn into messageButton.
		if(PollManager.rewardThankyouMessageStyle == PJRewardThankyouMessageStyle.PJRewardThankyouMessageStylePopup){
			closeButton.setVisibility(View.VISIBLE);
			mcButtonsLayout.setVisibility(View.INVISIBLE);
			textResponseLayout.setVisibility(View.INVISIBLE);
			imagePollLayout.setVisibility(View.INVISIBLE);
		}else{
			closeButton.setVisibility(View.VISIBLE);
		}
		// Remembered so that showRewardMessage and showThankYouMessage draw into the exact button
		// that was pressed.
		messageButton = button;
		pollController.onPollShown(this, poll);
	}
	
	/*
	 * Styles an option button and loads its image
	 */
	void styleOptionButton(ImageTextButton button, String imageUrl, ScreenScaler scaler, String imageSource){
		// The button itself is made transparent. The coloured, rounded background goes on its
		// inner textView, and the optional shadow goes into its imageView.
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setTextColor(poll.style.getButtonFontColor());
		button.setButtonTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.titleTextSize);
		button.setMaxLines(2);
		// Both resources must be GradientDrawables, or these casts throw ClassCastException.
		GradientDrawable background = (GradientDrawable) getResources().getDrawable(DrawableIds.poll_view_button);
		GradientDrawable shadow = (GradientDrawable) getResources().getDrawable(DrawableIds.poll_view_button_shadow);
		background.setColor(poll.getButtonColor());
		background.setCornerRadius(poll.style.borderCornerRadius);
		setViewBackground(button.textView, background);
		shadow.setCornerRadius(poll.style.borderCornerRadius);
		// Alpha is out of 255, so 75 leaves the shadow about 29% opaque.
		shadow.setAlpha(75);
		if(poll.style.buttonShadow){
			button.imageView.setImageDrawable(shadow);
		}else{
			button.imageView.setImageDrawable(null);
		}
		String path = CacheFiles.getCachePath(this, imageUrl, "png");
		File file = new File(path);
		// An imageSource of "NETWORK" loads imageUrl directly. Any other value treats imageUrl as
		// a CacheFiles key and loads the local png at that path. Every image loader in this class
		// repeats this rule.
		if(imageSource.equals("NETWORK")){
			// ButtonImageLoader receives the bitmap asynchronously, so the button appears styled
			// before its image arrives.
			Picasso.with(this).load(imageUrl).into(new ButtonImageLoader(this, button));
		}else{
			Picasso.with(this).load(file).into(new ButtonImageLoader(this, button));
		}
	}
	
	/*
	 * Loads the border image for the current orientation
	 */
	void loadBorderImage(String url, String source){
		RequestCreator request;
		if(source.equals("NETWORK")){
			request = Picasso.with(this).load(url);
		}else{
			String path = CacheFiles.getCachePath(this, url, "png");
			File file = new File(path);
			request = Picasso.with(this).load(file);
		}
		// resize with centerInside scales the image to fit inside 800 by 800 pixels and keeps its
		// aspect ratio: 1600 by 1200 becomes 800 by 600. The result goes to
		// BorderImageLoadCallback.
		request.resize(800, 800).centerInside().into(new BorderImageLoadCallback(this));
	}
	
	/*
	 * Controls how the ImagePoll should be laid out with portrait phone view.  Note that
	 * ImagePoll's portrait layout is very different from the layout of other poll types.
	 */
	void layoutImagePollPortrait(ScreenScaler scaler){
		ViewGroup.LayoutParams params;
		// Takes the vertical space left after 35% of the height and a square block of 80% of the
		// width, then halves it for the bottom margin of the main image row. Example: a layout 600
		// wide and 1000 high gives (1000 - 350 - 480) / 2 = 85.
		double paddingTop = (scaler.getLayoutHeight() - scaler.percentOfHeight(35.0) - scaler.percentOfWidth(80.0)) / 2.0;
		
		params = userInteractionLayout.getLayoutParams();
		((LinearLayout.LayoutParams) params).weight = 76.87f; 
		userInteractionLayout.setLayoutParams(params);
		
		// The image poll shows its pictures in imagePollLayout, so GONE takes the separate
		// thumbnail area out of the layout entirely.
		pollImageLayout.setVisibility(View.GONE);
		
		// User-reward earned/text indicator offer
		setViewMargins(offerLayout, scaler.percentOfWidth(40.0), scaler.percentOfHeight(24.0), 0, 0);// Relative to overall pollview height
		
		// Main poll image
		int optionSize = scaler.percentOfWidth(60.0);
		setViewMargins(imagePollMainImage, 0, 0, 0, 0);
		// The main image is a square of 60% of the width, 360 px on a 600 px wide layout. The
		// button and its inner imageView both get that size so the picture fills it.
		setViewWidth(imagePollMainImage, optionSize);
		setViewHeight(imagePollMainImage, optionSize);
		setViewHeight(imagePollMainImage.textView, 0);  // This removes the center text of imagetextbutton
		setViewWidth(imagePollMainImage.textView, 0);  // This removes the center text of imagetextbutton
		setViewMargins(imagePollMainImage.imageView, 0, 0, 0, 0);
		setViewWidth(imagePollMainImage.imageView, optionSize);
		setViewHeight(imagePollMainImage.imageView, optionSize);
		
		// The main image row gets a top margin of 8.25% of the height and the leftover paddingTop
		// below it: about 82 and 85 px in the example above.
		setViewMargins(findViewById(ViewIds.imagePollMainLayout), 0, scaler.percentOfHeight(8.25), 0, (int) paddingTop);// Relative to overall pollview height
		setViewMargins(findViewById(ViewIds.imagePollOtherLayout), 0, 0, 0, 0);
		
		// Each option is a square of 20% of the width, 120 px at width 600.
		optionSize = scaler.percentOfWidth(20.0);
		ImageTextButton[] buttons = new ImageTextButton[]{imagePoll1, imagePoll2, imagePoll3, imagePoll4};
		// Spreads the option squares with equal gaps. It takes the width, subtracts all squares
		// and a side inset of 1.6667% at each end, then divides by one more gap than there are
		// choices. With width 600, four choices and an inset of about 10: (600 - 480 - 20) / 5 =
		// 20. The count comes from choiceImageUrls, and all four buttons get this gap.
		double padding = (double)(scaler.percentOfWidth(100.0) - (poll.choiceImageUrls.size() * optionSize) - scaler.percentOfWidth(1.6667) * 2) / (poll.choiceImageUrls.size() + 1);
		
		int ix=0;
		for( ImageTextButton iB : buttons ){
			// Only the first button also carries the side inset. In the example it gets a left
			// margin of 30 and the others get 20, which leaves a matching 30 after the last
			// square.
			if(ix != 0){
				setViewMargins(iB, (int) padding, 0, 0, 0);
			}else{
				setViewMargins(iB, scaler.percentOfWidth(1.6667) + (int) padding, 0, 0, 0);
			}
			setViewWidth(iB, optionSize);
			setViewHeight(iB, optionSize);
			
			setViewMargins(iB.textView, 0, 0, 0, 0);  // This removes the center text from imagetextbutton
			setViewWidth(iB.textView, 0);  // This removes the center text from imagetextbutton
			setViewHeight(iB.textView, 0);  // This removes the center text from imagetextbutton
			
			setViewMargins(iB.imageView, 0, 0, 0, 0);
			setViewWidth(iB.imageView, optionSize);
			setViewHeight(iB.imageView, optionSize);
			
			ix++;
		}
		
		// Styled like styleOptionButton's background, but with no shadow or corner radius. The
		// confirm control is a plain Button, so it takes the drawable directly.
		imagePollConfirm.setBackgroundColor(Color.TRANSPARENT);
		imagePollConfirm.setTextColor(poll.style.getButtonFontColor());
		GradientDrawable confirmButton = (GradientDrawable) getResources().getDrawable(DrawableIds.poll_view_button);
		confirmButton.setColor(poll.getButtonColor());
		setViewBackground(imagePollConfirm, confirmButton);
	}
	
	/*
	 * Controls how the ImagePoll should be laid out with landscape phone view.  Note that
	 * ImagePoll's landscape layout is very different from the layout of other poll types.
	 */
	void layoutImagePollLandscape(ScreenScaler scaler){
		// The main image is a square of 55% of the height, 330 px at height 600.
		double optionImageSize = scaler.percentOfHeight(55.0);
		// Takes the width left after two main-image squares and splits it in three; the result
		// becomes the main image row's right margin. Example: 1000 by 600 gives (1000 - 660) / 3,
		// about 113.
		double paddingRatio = (scaler.getLayoutWidth() - (2 * optionImageSize)) / 3;
		
		// Replaces the question margins that layoutLandscapePoll set just before calling this
		// method.
		setViewMargins(questionTextView, scaler.percentOfWidth(27.125), 0, scaler.percentOfWidth(6.0), 0);
		findViewById(ViewIds.rightSpacer).setVisibility(View.GONE);  // Hide separater bar
		findViewById(ViewIds.leftSpacer).setVisibility(View.GONE);  // Hide separater bar
		findViewById(ViewIds.innerSpacer).setVisibility(View.GONE);
		
		// Main image VLF
		setViewMargins(imagePollMainImage, 0, 0, 0, 0);// Relative to the parent linearlayout
		setViewHeight(imagePollMainImage, (int) optionImageSize);// Main square has set height
		setViewWidth(imagePollMainImage, (int) optionImageSize);
		setViewWidth(imagePollMainImage.textView, 0);  // This removes the center text of imagetextbutton
		setViewHeight(imagePollMainImage.textView, 0);  // This removes the center text of imagetextbutton
		setViewMargins(imagePollMainImage.imageView, 0, 0, 0, 0);
		setViewHeight(imagePollMainImage.imageView, (int) optionImageSize);
		setViewWidth(imagePollMainImage.imageView, (int) optionImageSize);
		
		// The main image row sits 3% of the height below its top, 18 px at height 600, with
		// paddingRatio to its right.
		setViewMargins(findViewById(ViewIds.imagePollMainLayout), 0, scaler.percentOfHeight(3.0), (int) paddingRatio, 0);
		
		// Option squares are 26% of the height, 156 px at height 600.
		int buttonSize = scaler.percentOfHeight(26.0);
		
		int ix=0;
		ImageTextButton[] buttons = new ImageTextButton[]{imagePoll1, imagePoll2, imagePoll3, imagePoll4};
		for( ImageTextButton b : buttons ){
			// Indices 0 and 1 get a right margin (the third argument) and indices 1 and 3 get a
			// top margin. Each is 3% of the height, 18 px at height 600, and index 1 gets both.
			int lMargin = (ix < 2) ? scaler.percentOfHeight(3.0) : 0;
			int tMargin = (ix % 2 == 0) ? 0 : scaler.percentOfHeight(3.0);
			setViewMargins(b, 0, tMargin, lMargin, 0);  // Relative to the containing layout
			setViewHeight(b, buttonSize);
			setViewWidth(b, buttonSize);
			
			setViewMargins(b.textView, 0, 0, 0, 0);  // This removes the center text from imagetextbutton
			setViewHeight(b.textView, 0);  // This removes the center text from imagetextbutton
			setViewWidth(b.textView, 0);  // This removes the center text from imagetextbutton
			
			setViewMargins(b.imageView, 0, 0, 0, 0);
			setViewHeight(b.imageView, buttonSize);
			setViewWidth(b.imageView, buttonSize);
			
			ix++;
		}
		
		// Puts the option block the same 3% of the height below the main image row.
		setViewMargins(findViewById(ViewIds.imagePollOtherLayout), 0, scaler.percentOfHeight(3.0), 0, 0);  // Relative to the containing layout
		imagePollConfirm.setBackgroundColor(Color.TRANSPARENT);
		imagePollConfirm.setTextColor(poll.style.getButtonFontColor());
		GradientDrawable confirmButton = (GradientDrawable) getResources().getDrawable(DrawableIds.poll_view_button);
		confirmButton.setColor(poll.getButtonColor());
		setViewBackground(imagePollConfirm, confirmButton);
		
		pollImageLayout.setVisibility(View.GONE);
		
		// User-reward earned/text indicator offer
		setViewMargins(offerLayout, scaler.percentOfWidth(6.0), scaler.percentOfHeight(10.0), 0, 0);// Relative to the containing framelayout
	}
	
	/*
	 * Responds to an imagePoll option button being pressed
	 */
	void onImagePollOptionSelected(ImageTextButton imageTextButton){
		String imageURL, token;
		
		// Show the confirmation button only if this option is the one already in the main image spot
		if(imagePollMainImage.textView.getText().equals(imageTextButton.getText())){
			imagePollConfirm.setVisibility(View.VISIBLE);
		}else{
			imagePollConfirm.setVisibility(View.INVISIBLE);
		}
		
		// choiceImageUrls maps the choice text, which every option keeps as its label, to an image
		// token. imageSources maps that token to "NETWORK" or a cache source. A token missing from
		// imageSources makes equals throw NullPointerException.
		token = (String) poll.choiceImageUrls.get(imageTextButton.getText().toString());
		if(poll.imageSources.get(token).equals("NETWORK")){
			imageURL = token;
			Picasso.with(this).load(imageURL).into(new ImagePollSelectLoadCallback(this));
		}else{
			String path = CacheFiles.getCachePath(this, token, "png");
			File file = new File(path);
			Picasso.with(this).load(file).into(new ImagePollSelectLoadCallback(this));
		}
		
		// Swap the text labels also
		imagePollMainImage.setText(imageTextButton.getText().toString());
		
		playEndSound();
	}
	
	/*
	 * Handles the main image of an image poll being pressed by showing the confirmation button.
	 */
	void onImagePollConfirmed(ImageTextButton imageTextButton){
		// The pressed button is not read. Any tap on the main image just reveals the confirm
		// button.
		imagePollConfirm.setVisibility(View.VISIBLE);
		
		playEndSound();
	}
	
	/*
	 * OnClick method for the "collect" button.
	 */
	void onCollectClicked(View view){
		// The view argument is not used, which lets onCloseClicked pass null.
		pollController.onPollRewarded(this, poll);
	}
	
	/*
	 * Centralized view sizing function
	 */
	void setViewSize(View imageView, int width, int height){
		// Setting the params object again requests a new layout pass, so the new size takes
		// effect.
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = width;
		params.height = height;
		imageView.setLayoutParams(params);
	}
	
	void setViewHeight(View imageView, int height){
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		// Keeps the current width, which may be the MATCH_PARENT or WRAP_CONTENT constant rather
		// than a pixel count.
		setViewSize(imageView, params.width, height);
	}
	
	void setViewWidth(View imageView, int width){
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		setViewSize(imageView, width, params.height);
	}
	
	/*
	 * Lays out the poll for landscape orientation, with the poll image beside the question.
	 */
	void layoutLandscapePoll(ScreenScaler scaler){
		// Landscape loads the landscape border image; layoutPortraitPoll loads the portrait one.
		loadBorderImage(poll.images.borderImageLandscapeUrl, poll.images.borderImageLandscapeSource);
		// The base spacing unit for buttons is 1.667% of the height, 10 px at height 600.
		int padding = scaler.percentOfHeight(1.667);
		
		int bsize = scaler.percentOfHeight(2.5);
		// The close button's tap box is twice 5% of the height plus 20 px of padding on each side:
		// 30 * 2 + 40 = 100 px at height 600. The icon sits inside that padding.
		int closeSize = scaler.percentOfHeight(5.0) * 2 + 40;
		setViewSize(closeButton, closeSize, closeSize); // Get a sensisble size
		bsize -= 20;  // 20 is what is defined in setPadding and we need that to finally look right
		closeButton.setPadding(20, 20, 20, 20);
		
		// Controlling the location sizes of the close button
		int px, py;
		// Style offsets are multiplied by the screen scale and truncated. At height 600, bsize is
		// 15 - 20 = -5, so an offset of 0 leaves a -5 px margin on those sides.
		px = (int)(poll.style.closeButtonOffsetX * scaler.scale);
		py = (int)(poll.style.closeButtonOffsetY * scaler.scale);
		
		// TopLeft puts the close button on the left and reorders the core row so the question
		// block comes before the thumbnail. Any other corner right-aligns the button. initViews
		// inflates a fresh layout each time, so these moves never pile up across rotations.
		if(poll.style.closeButtonLocation == Corner.TopLeft){
			setViewMargins(closeButton, px + bsize, py + bsize, bsize, 0);  
			LinearLayout mainLayout = (LinearLayout) findViewById(ViewIds.landscapeCoreLayout);  
			View qaView = findViewById(ViewIds.landscapeQALayout);  
			// Both views are removed before they are re-added, so the indexes below count from the
			// shortened child list. addView at index 3 needs at least two other children to
			// remain, or it throws IndexOutOfBoundsException.
			mainLayout.removeView(pollImageLayout);  
			mainLayout.removeView(qaView);  
			mainLayout.addView(qaView, 1);  
			mainLayout.addView(pollImageLayout, 3);  
					
		}else{
			setViewMargins(closeButton, bsize, py + bsize, px + bsize, 0);  
			// The cast requires closeButton's parent to be a RelativeLayout.
			RelativeLayout.LayoutParams buttonParms = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();  
			buttonParms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);  
			closeButton.setLayoutParams(buttonParms);  			
		}
		
		// Poll portrait/landsace spacing
		setViewHeight(findViewById(ViewIds.topSpacer), scaler.percentOfHeight(5.0));
		setViewWidth(findViewById(ViewIds.leftSpacer), scaler.percentOfHeight(5.0));  // Left width is the left side of the overall poll
		setViewWidth(findViewById(ViewIds.innerSpacer), scaler.percentOfHeight(3.333));
		setViewWidth(findViewById(ViewIds.rightSpacer), scaler.percentOfHeight(3.333));
		
		// Small thumbnail
		int h = scaler.percentOfHeight(29.167);
		// The thumbnail column is 29.167% of the height wide, 175 px at height 600.
		setViewWidth(pollImageLayout, h);
		setViewHeight(pollImageView, h);
		
		// User-reward earned/text indicator offer
		h =  scaler.percentOfHeight(13.32);
		setViewMargins(offerLayout, 0, 0, 0, scaler.percentOfHeight(29.1665));// relative to the containing framelayout
		
		setViewHeight(virtualAmountRewardTextView, scaler.percentOfHeight(6.25));
		
		// Here h is 13.32% of the height, about 80 px at height 600. The amount image and the
		// reward image are both squares of that size.
		setViewSize(virtualAmountImageView, h, h);
		setViewMargins(virtualAmountImageView, 0, 0, scaler.percentOfHeight(1.5), 0);
		setViewSize(rewardImageView, h, h);
		
		// Question TextView
		h =  scaler.percentOfHeight(29.167);
		setViewHeight(questionTextView, h);  
		// percentOfWidth(0.0) adds nothing, so the side margin is just padding.
		int st = scaler.percentOfWidth(0.0) + padding;  
		setViewMargins(questionTextView, st, 
					   scaler.percentOfHeight(0.0),
					   st,
					   scaler.percentOfHeight(0.0)
					   );  
		// The landscape question text is 20% larger than the title size initViews set.
		questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (scaler.titleTextSize * 1.2));
		
		setViewMargins(userInteractionLayout, 0, 0, 0, scaler.percentOfHeight(2.5325));  
		
		// Option buttons
		int buttonHeight = scaler.percentOfHeight(13.3) + (padding * 2);  
		// Each button is 13.3% of the height plus padding above and below. Its textView is inset
		// by padding on every side, and the top margin of -padding pulls the button up by the same
		// amount. At height 600 that is about 80 + 20 = 100 px.
		int buttonSideScale = scaler.percentOfWidth(0.0);  
		int vertical = -padding;
		// The bottom gap is 2.5325% of the height minus padding, clamped at 0 so it never becomes
		// a negative margin.
		int bottomScale = scaler.percentOfHeight(2.5325) - padding;  
		if(bottomScale < 0){
			bottomScale = 0;
		}
		// The text inset is 6.6875% of the width minus padding. Adding back the textView's own
		// margin of padding places the text at exactly 6.6875% from the button edge.
		int textPadding = scaler.percentOfWidth(6.6875) - padding;  
		// All six action buttons get the same geometry and styling, including submit and collect.
		for( ImageTextButton b : new ImageTextButton[]{mcButton1, mcButton2, mcButton3, mcButton4, submitButton, collectButton} ){
			setViewHeight(b, buttonHeight);
			setViewMargins(b, buttonSideScale, vertical, buttonSideScale, bottomScale);
			
			setViewMargins(b.textView, padding, padding, padding, padding);
			
			// The image is offset by twice padding from the top-left corner, 20 px at height 600.
			setViewMargins(b.imageView, (padding * 2), (padding * 2), 0, 0);
			b.textView.setPadding(textPadding, 0, textPadding, 0);  
			
			this.styleOptionButton(b, poll.images.buttonImageLandscapeUrl, scaler, poll.images.buttonImageLandscapeSource);
		}
		setViewMargins(responseEditText, padding, 0, padding, scaler.percentOfHeight(2.5325));
		
		// The image-poll pass runs last, so its margins replace the generic ones set above, such
		// as the question margins.
		if(poll.getType().equals("I")){
			layoutImagePollLandscape(scaler);
		}
	}
	
	/*
	 * Lays out the poll for portrait orientation, with the poll image above the other controls.
	 */
	void layoutPortraitPoll(ScreenScaler scaler){
		loadBorderImage(poll.images.borderImagePortraitUrl, poll.images.borderImagePortraitSource);
		
		// The portrait spacing unit is 1.06% of the height, about 10 px at height 960.
		int padding = scaler.percentOfHeight(1.06);
		
		int bsize = scaler.percentOfHeight(1.875);  
		// Same formula as landscape with smaller shares. At height 960 the box is 36 * 2 + 40 =
		// 112 px, and bsize becomes 18 - 20 = -2.
		int closeSize = scaler.percentOfHeight(3.75) * 2 + 40;
		setViewSize(closeButton, closeSize, closeSize); // Get a sensisble size
		bsize -= 20;  // 20 is what is defined in setPadding and we need that to finally look right
		closeButton.setPadding(20, 20, 20, 20);
		
		// Controlling the location sizes of the close button
		int px, py;
		px = (int)(poll.style.closeButtonOffsetX * scaler.scale);
		py = (int)(poll.style.closeButtonOffsetY * scaler.scale);
		
		if(poll.style.closeButtonLocation == Corner.TopLeft){
			setViewMargins(closeButton, px + bsize, py + bsize, bsize, 0);  
			// Skipped for image polls, whose offer views come from the second set of ids. For the
			// standard offer, a left-corner close button moves the offer to the right of the
			// thumbnail.
			if(!poll.getType().equals("I")){  
				RelativeLayout.LayoutParams offerParams = (RelativeLayout.LayoutParams) offerLayout.getLayoutParams();  
				offerParams.addRule(RelativeLayout.RIGHT_OF, ViewIds.pollImageView);
				offerLayout.setLayoutParams(offerParams);  
			}
		}else{
			setViewMargins(closeButton, bsize, py + bsize, px + bsize, 0);  
			RelativeLayout.LayoutParams buttonParms = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();  
			buttonParms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);  
			closeButton.setLayoutParams(buttonParms);  
		}
		
		// Small thumbnail
		// Set relative size to the overall pollview
		int h =  scaler.percentOfHeight(21.88);  
		setViewWidth(pollImageView, h);
		
		// In portrait the image-poll pass runs before the generic sizing. Its settings hold
		// because the code below only sizes other views.
		if(poll.getType().equals("I")){
			layoutImagePollPortrait(scaler);
		}
		
		// User-reward earned/text indicator offer
		setViewMargins(virtualAmountRewardTextView, scaler.percentOfWidth(10.0), 0, 0, 0);  
		// Both offer labels are 17.78% of the width wide and 3.125% of the height tall, about 107
		// by 30 px at 600 by 960.
		h = scaler.percentOfWidth(17.78);  
		setViewWidth(virtualAmountRewardTextView, h);
		int w = scaler.percentOfHeight(3.125);  
		setViewHeight(virtualAmountRewardTextView, w);  
		
		setViewHeight(virtualAmountTextView, w);  
		setViewWidth(virtualAmountTextView, h);  
		
		// The amount image and the reward image are squares of 6.26% of the height, about 60 px at
		// height 960.
		h = scaler.percentOfHeight(6.26);  
		
		setViewHeight(virtualAmountImageView, h);
		setViewWidth(virtualAmountImageView, h);
		setViewMargins(virtualAmountImageView, 0, 0, scaler.percentOfWidth(1.5), 0);  
		
		setViewHeight(rewardImageView, h);
		setViewWidth(rewardImageView, h);
		
		// Question TextView
		int tmarg = scaler.percentOfHeight(2.34), sigmarg = scaler.percentOfWidth(5.555);  
		// The question has side margins of 5.555% of the width and top and bottom margins of 2.34%
		// of the height.
		setViewMargins(questionTextView, sigmarg, tmarg, sigmarg, tmarg); // Relative to the containing poll view layout
		
		// MC/Text buttons VLF
		int buttonHeight = scaler.percentOfHeight(10.63) + (padding * 2);  
		// The side margin is 5.555% of the width minus padding. The textView's padding margin adds
		// it back, so the visible button face lines up with the question's 5.555% margin.
		int buttonSideScale = (scaler.percentOfWidth(5.555) - padding);  
		// Clamped at 0 for the same reason as in landscape.
		int bottomScale = (scaler.percentOfHeight(3.13) - padding);  
		if(bottomScale < 0){
			bottomScale = 0;
		}
		// The text inset is 2.22% of the width plus padding.
		int textPadding = scaler.percentOfWidth(2.219999999999999) + padding;  
		int vertical = -padding;
		for( ImageTextButton b : new ImageTextButton[]{mcButton1, mcButton2, mcButton3, mcButton4, submitButton, collectButton} ){
			setViewHeight(b, buttonHeight);
			setViewMargins(b, buttonSideScale, vertical, buttonSideScale, bottomScale);
			
			b.textView.setPadding(textPadding, 0, textPadding, 0);
			setViewMargins(b.textView, padding, padding, padding, padding);
			setViewMargins(b.imageView, (2 * padding), (2 * padding), 0, 0);
			
			this.styleOptionButton(b, poll.images.buttonImagePortraitUrl, scaler, poll.images.buttonImagePortraitSource);
		}
		// The text field's side margins match the button faces, at 5.555% of the width.
		setViewMargins(responseEditText, scaler.percentOfWidth(5.555), 0, scaler.percentOfWidth(5.555), scaler.percentOfHeight(3.13));
		// Inner padding is 1.91% of the height and 4.445% of the width, about 18 and 27 px at 600
		// by 960.
		int tpad = scaler.percentOfHeight(1.9100000000000001), spad = scaler.percentOfWidth(4.445);  
		responseEditText.setPadding(spad, tpad, spad, tpad);  
	}
	
	/*
	 * Applies a background effect to the inputted view.
	 */
	@SuppressWarnings("deprecation")
	void setViewBackground(View view, Drawable drawable){
		// setBackground exists only from API 16, so older devices use setBackgroundDrawable. Each
		// call lives in its own annotated method.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		    setViewBackgroundCompat(view, drawable);
		} else {
			setViewBackgroundLegacy(view, drawable);
		}
	}
	
	@SuppressWarnings("deprecation")
	void setViewBackgroundLegacy(View view, Drawable drawable){
	    view.setBackgroundDrawable(drawable);	
	}
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	void setViewBackgroundCompat(View view, Drawable drawable){
	    view.setBackground(drawable);	
	}
	
	void setViewMargins(View view, int l, int t, int r, int b){
		// Requires layout params that carry margins. A view whose params are plain
		// ViewGroup.LayoutParams makes this cast throw ClassCastException.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		params.setMargins(l, t, r, b);
		view.setLayoutParams(params);
	}
	
	/*
	 * Initialization of all views for the poll
	 */
	void initViews(){
		// Inflating replaces every view, so all references below are bound again. This is what
		// lets a second call after a rotation work.
		setContentView(LayoutIds.activity_poll_view);
		
		pollViewLayout = findViewById(ViewIds.pollViewLayout);
		pollView = findViewById(ViewIds.pollView);
		pollImageView = (ImageView) findViewById(ViewIds.pollImageView);
		
		// Image polls use a second set of offer views with the "2" ids. All later code reaches
		// either set through the same fields.
		if(!poll.getType().equals("I")){
			offerLayout = findViewById(ViewIds.offerLayout);
			virtualAmountImageView = (ImageView) findViewById(ViewIds.virtualAmountImageView);
			virtualAmountTextView = (TextView) findViewById(ViewIds.virtualAmountTextView);
			virtualAmountRewardTextView = (TextView) findViewById(ViewIds.virtualAmountRewardTextView);
		}else{
			offerLayout = findViewById(ViewIds.offerLayout2);  
			virtualAmountImageView = (ImageView) findViewById(ViewIds.virtualAmountImageView2);  
			virtualAmountTextView = (TextView) findViewById(ViewIds.virtualAmountTextView2);  
			virtualAmountRewardTextView = (TextView) findViewById(ViewIds.virtualAmountRewardTextView2);  
		}
		questionTextView = (TextView) findViewById(ViewIds.questionTextView);
		mcButtonsLayout = findViewById(ViewIds.mcButtonsLayout);
		mcButton1 = (ImageTextButton) findViewById(ViewIds.mcButton1);
		// Click sounds are turned off on every interactive view; the class plays its own sounds
		// through playStartSound and playEndSound.
		mcButton1.setSoundEffectsEnabled(false);
		mcButton2 = (ImageTextButton) findViewById(ViewIds.mcButton2);
		mcButton2.setSoundEffectsEnabled(false);
		mcButton3 = (ImageTextButton) findViewById(ViewIds.mcButton3);
		mcButton3.setSoundEffectsEnabled(false);
		mcButton4 = (ImageTextButton) findViewById(ViewIds.mcButton4);
		mcButton4.setSoundEffectsEnabled(false);
		ImageTextButton[] buttons = new ImageTextButton[]{mcButton1, mcButton2, mcButton3, mcButton4};
		
		textResponseLayout = findViewById(ViewIds.textResponseLayout);
		responseEditText = (EditText) findViewById(ViewIds.responseEditText);
		submitButton = (ImageTextButton) findViewById(ViewIds.submitButton);
		submitButton.setSoundEffectsEnabled(false);
		collectButton = (ImageTextButton) findViewById(ViewIds.collectButton);
		collectButton.setSoundEffectsEnabled(false);
		closeButton = (ImageButton) findViewById(ViewIds.closeButton);
		closeButton.setSoundEffectsEnabled(false);
		backgroundColorOverlay = findViewById(ViewIds.backgroundColorOverlay);
		borderImageOverlay = (ImageView) findViewById(ViewIds.borderImageOverlay);
		rewardImageView = (ImageView) findViewById(ViewIds.rewardImageView);
		rewardAmountTextView = (TextView) findViewById(ViewIds.rewardAmountTextView);
		userRespondedLayout = findViewById(ViewIds.userRespondedLayout);
		responseRewardsLayout = findViewById(ViewIds.responseRewardsLayout);
		userInteractionLayout = findViewById(ViewIds.userInteractionLayout);
		pollImageLayout = findViewById(ViewIds.pollImageLayout);
		
		imagePollLayout = findViewById(ViewIds.imagePollLayout);
		imagePollMainImage = (ImageTextButton) findViewById(ViewIds.imagePollMainImage);
		imagePollMainImage.setSoundEffectsEnabled(false);
		imagePoll1 = (ImageTextButton) findViewById(ViewIds.imagePoll1);
		imagePoll1.setSoundEffectsEnabled(false);
		imagePoll2 = (ImageTextButton) findViewById(ViewIds.imagePoll2);
		imagePoll2.setSoundEffectsEnabled(false);
		imagePoll3 = (ImageTextButton) findViewById(ViewIds.imagePoll3);
		imagePoll3.setSoundEffectsEnabled(false);
		imagePoll4 = (ImageTextButton) findViewById(ViewIds.imagePoll4);
		imagePoll4.setSoundEffectsEnabled(false);
		// One listener instance serves all four option buttons and gets the clicked view to tell
		// them apart.
		ImagePollOptionListener imagePollOptionClickListener = new ImagePollOptionListener(this);
		for( ImageTextButton i : new ImageTextButton[]{this.imagePoll1, this.imagePoll2, this.imagePoll3, this.imagePoll4} ){
			i.setOnClickListener(imagePollOptionClickListener);
		}
		imagePollConfirm = (Button) findViewById(ViewIds.imagePollConfirm);
		imagePollConfirm.setSoundEffectsEnabled(false);
		ImagePollMainListener imagePollMainClickListener = new ImagePollMainListener(this);
		imagePollMainImage.setOnClickListener(imagePollMainClickListener);
		ImagePollConfirmListener imagePollConfirmClickListener = new ImagePollConfirmListener(this);
		imagePollConfirm.setOnClickListener(imagePollConfirmClickListener);
		
		// The scaler is built for the current orientation. Its layoutWidth and layoutHeight give
		// the poll's own pixel size.
		int orientation = getResources().getConfiguration().orientation;
		ScreenScaler scaler = new ScreenScaler(this, orientation);
		int width = (int) scaler.layoutWidth;
		int height = (int) scaler.layoutHeight;
		// borderWidth is given in dp and converted to pixels: 3 dp at density 2 becomes 6 px.
		int borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, poll.style.borderWidth, getResources().getDisplayMetrics());
		
		// Pollview layout border and background
		setViewSize(pollView, width, height);
		// The background overlay reaches one border width past the poll on every side. A 600 by
		// 960 poll with a 6 px border gets a 612 by 972 overlay.
		setViewSize(backgroundColorOverlay, width + (2 * borderWidth), height + (2 * borderWidth));
		// One listener covers the dim backdrop, the border image and the overlay around the poll
		// content.
		TouchOutsideListener outsideClickListener = new TouchOutsideListener(this);
		pollViewLayout.setOnTouchListener(outsideClickListener);
		borderImageOverlay.setOnTouchListener(outsideClickListener);
		backgroundColorOverlay.setOnTouchListener(outsideClickListener);
		
		// overlayTransparency is a percentage, and the dim alpha is its inverse on the 0-255
		// scale: 40 gives (100 - 40) * 255 / 100 = 153.
		int tintDarkness = (int) ((100 - poll.style.overlayTransparency) * 255 / 100);
		GradientDrawable background = new GradientDrawable();
		background.setColor(getResources().getColor(ColorIds.pj_black));
		background.setAlpha(tintDarkness);
		setViewBackground(pollViewLayout, background);
		
		// windowAlpha is the poll window's opacity in percent: 90 gives 229 after truncation.
		int transparency = (int) (poll.style.windowAlpha * 255 / 100);
		GradientDrawable border = (GradientDrawable) getResources().getDrawable(DrawableIds.poll_view_border);
		border.setStroke(borderWidth, poll.style.borderColor);
		border.setColor(poll.style.backgroundColor);
		border.setAlpha(transparency);
		border.setCornerRadius(poll.style.borderCornerRadius);
		setViewBackground(backgroundColorOverlay, border);
		
		// Question TextView
		questionTextView.setTextColor(poll.getQuestionFontColor());
		questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.titleTextSize);
		questionTextView.setText(poll.getQuestion());
		
		// Response EditText
		responseEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.titleTextSize);
		// savedResponseText is null on first creation, which leaves the field empty. After a
		// rotation it holds the typed text.
		responseEditText.setText(this.savedResponseText);
		
		// Option buttons
		McButtonListener mcCompat = new McButtonListener(this);
		// The four choice buttons and the submit button share one listener instance.
		for( ImageTextButton b : buttons ){
			b.setOnClickListener(mcCompat);
		}
		
		submitButton.setOnClickListener(mcCompat);
		CollectListener collectCompat = new CollectListener(this);
		// The submit label comes from the poll. The collect label is set later, when the response
		// view is shown.
		submitButton.setText(poll.submitButtonText);
		collectButton.setOnClickListener(collectCompat);
		CloseListener closeCompat = new CloseListener(this);
		closeButton.setOnClickListener(closeCompat);
		// SRC_ATOP tints the close icon's opaque pixels with the accent colour and leaves
		// transparent pixels alone.
		PorterDuffColorFilter redFilter = new PorterDuffColorFilter(poll.style.accentColor, PorterDuff.Mode.SRC_ATOP);
		closeButton.setColorFilter(redFilter);
				
		// User-reward earned/text indicator offer
		virtualAmountTextView.setText(String.valueOf(poll.virtualAmount));
		rewardAmountTextView.setText(String.valueOf(poll.virtualAmount));
		virtualAmountTextView.setTextColor(poll.style.accentColor);
		rewardAmountTextView.setTextColor(poll.style.accentColor);
		virtualAmountRewardTextView.setTextColor(poll.style.accentColor);
		virtualAmountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.bodyTextSize);
		virtualAmountRewardTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.bodyTextSize);
		rewardAmountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.titleTextSize);
		
		// These loads start here and finish asynchronously; the sizing below does not wait for
		// them.
		this.loadPollThumbnail();
		this.loadVirtualAmountImages();
		this.loadRewardImage();
		
		if(poll.getType().equals("I")){
			this.loadImagePollOptions();
		}

		// Visibility is set before sizing, so after a rotation the response view is rebuilt from
		// responded alone.
		this.updateViewState(responded);
		
		// In case we're initializing by rotating the device, we need a special kind of layout
		if(orientation == Configuration.ORIENTATION_PORTRAIT){
			this.layoutPortraitPoll(scaler);
		}else if(orientation == Configuration.ORIENTATION_LANDSCAPE){
			this.layoutLandscapePoll(scaler);
		}
		// Imagetextbutton layout resizing
		imagePollMainImage.setButtonTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.titleTextSize);
	}
	
	public void setTouchEnabled(boolean enabled){
		this.touchEnabled = enabled;
	}
	
	/*
	 * Loads the options for the imagepoll.  Option buttons without a matching option are hidden.
	 */
	void loadImagePollOptions(){
		String imageURL, token;
		ImageTextButton[] buttons = new ImageTextButton[]{imagePoll1, imagePoll2, imagePoll3, imagePoll4};
		
		// With no image choices, every picture is cleared and the buttons keep the visibility the
		// layout gives them.
		if(poll.choiceImageUrls.size() > 0){
			// Main image for choosing poll option
			imagePollMainImage.setText(poll.choices[0]);
			token = (String) poll.choiceImageUrls.get(poll.choices[0]);
			if(poll.imageSources.get(token).equals("NETWORK")){
				imageURL = token;
				Picasso.with(this).load(imageURL).into(new ImagePollMainLoadCallback(this));
			}else{
				String path = CacheFiles.getCachePath(this, token, "png");
				File file = new File(path);
				Picasso.with(this).load(file).into(new ImagePollMainLoadCallback(this));
			}
			
			// Poll option choice buttons
			int ix = 0;
			// Up to four buttons are filled in choice order. With two choices, imagePoll3 and
			// imagePoll4 are cleared and set INVISIBLE, which keeps their space in the layout.
			for( ImageTextButton i : buttons ){
				if(ix < poll.choiceImageUrls.size()){
					token = (String) poll.choiceImageUrls.get(poll.choices[ix]);
					if(poll.imageSources.get(token).equals("NETWORK")){
						imageURL = token;
						Picasso.with(this).load(imageURL).into(new ImagePollOptionLoadCallback(this, i));
					}else{
						String path = CacheFiles.getCachePath(this, token, "png");
						File file = new File(path);
						Picasso.with(this).load(file).into(new ImagePollOptionLoadCallback(this, i));
					}
					i.setText(poll.choices[ix]);
					i.setVisibility(View.VISIBLE);
					// The label stays set but shrinks to size 0, because onImagePollOptionSelected
					// still reads it to match the choice.
					i.setTextSize(0);
				}else{
					i.imageView.setImageDrawable(null);
					i.setVisibility(View.INVISIBLE);
				}
				ix++;
			}
		}else{
			imagePollMainImage.imageView.setImageDrawable(null);
			for( ImageTextButton i : buttons ){
				i.imageView.setImageDrawable(null);
			}
		}
	}
	
	void loadPollThumbnail(){
		// A null URL clears the thumbnail. Otherwise pollImageSource must be non-null for the
		// check below.
		if(poll.images.pollImageUrl != null){  
			if(poll.images.pollImageSource.equals("NETWORK")){
				Picasso.with(this).load(poll.images.pollImageUrl).into(pollImageView);
			}else {
				String path = CacheFiles.getCachePath(this, poll.images.pollImageUrl, "png");
				File file = new File(path);
				Picasso.with(this).load(file).into(pollImageView);
			}
		}else{
			pollImageView.setImageDrawable(null);
		}
	}
	
	void loadVirtualAmountImages(){
		// One image feeds both the offer icon and the reward icon. showRewardMessage later copies
		// the bitmap out of rewardImageView, which needs this load to have finished.
		String url = poll.images.virtualAmountImageUrl;
		if(url != null){
			if(poll.images.virtualAmountImageSource.equals("NETWORK")){
				Picasso.with(this).load(url).into(virtualAmountImageView);
				Picasso.with(this).load(url).into(rewardImageView);
			}else{
				String path = CacheFiles.getCachePath(this, url, "png");
				File file = new File(path);
				Picasso.with(this).load(file).into(virtualAmountImageView);
				Picasso.with(this).load(file).into(rewardImageView);
			}
		}
	}
	
	void loadRewardImage(){
		String url = poll.images.rewardImageUrl;
		if(url != null){
			if(poll.images.rewardImageSource.equals("NETWORK")){
				Picasso.with(this).load(url).into(new RewardImageLoadCallback(this));
			}else{
				String path = CacheFiles.getCachePath(this, url, "png");
				File file = new File(path);
				Picasso.with(this).load(file).into(new RewardImageLoadCallback(this));
			}
		}
	}
	
	/**
	 * Re-applies visibility from the current responded flag without rebuilding any views.
	 */
	public void refreshState(){
		this.updateViewState(this.responded);
	}
	
	/*
	 *  Decides what part of the poll view to show or hide.
	 *  
	 *  @param stateChanged Has the user already responded, so the response screen is shown
	 */
	void updateViewState(boolean stateChanged){
		// Before answering: hide the response block and show the controls for the poll type.
		// Mandatory polls also hide the close button.
		if(stateChanged == false){
			userRespondedLayout.setVisibility(View.INVISIBLE);
			closeButton.setVisibility((poll.isMandatory() ? View.INVISIBLE : View.VISIBLE));
			try{
				if(poll.type.equals("M")){
					String[] options = poll.choices;
					ImageTextButton[] allButtons = new ImageTextButton[]{mcButton1, mcButton2, mcButton3, mcButton4};
					for( ImageTextButton button : allButtons){
						button.setVisibility(View.INVISIBLE);
					}
					// Choices fill the last buttons. With two choices padding is 2, so mcButton3
					// and mcButton4 show them and the first two stay hidden. More than four
					// choices make the index negative and throw ArrayIndexOutOfBoundsException,
					// which the catch below does not handle.
					int padding = allButtons.length - options.length, ix=0;
					for( String o : options){
						ImageTextButton button = allButtons[ix + padding];
						button.setVisibility(View.VISIBLE);
						button.setText(o);
						ix++;
					}
					mcButtonsLayout.setVisibility(View.VISIBLE);
					textResponseLayout.setVisibility(View.INVISIBLE);
					imagePollLayout.setVisibility(View.INVISIBLE);
				}else if(poll.type.equals("T")){
					mcButtonsLayout.setVisibility(View.INVISIBLE);
					imagePollLayout.setVisibility(View.INVISIBLE);
					textResponseLayout.setVisibility(View.VISIBLE);
				}else if(poll.type.equals("I")){
					mcButtonsLayout.setVisibility(View.INVISIBLE);
					imagePollLayout.setVisibility(View.VISIBLE);
				}else{
					mcButtonsLayout.setVisibility(View.INVISIBLE);
					textResponseLayout.setVisibility(View.INVISIBLE);
					imagePollLayout.setVisibility(View.INVISIBLE);
				}
			}catch(NullPointerException e){
				e.printStackTrace();
				mcButtonsLayout.setVisibility(View.INVISIBLE);
				textResponseLayout.setVisibility(View.INVISIBLE);
			}
			// The offer shows only when the reward amount is positive.
			if(poll.virtualAmount > 0){
				offerLayout.setVisibility(View.VISIBLE);
			}else{
				offerLayout.setVisibility(View.INVISIBLE);
			}
		}else{
			// After answering, a positive amount leads to the reward view and anything else to the
			// thank-you view. Each comes either as a popup or drawn into the pressed button,
			// depending on PollManager's style setting.
			if(poll.virtualAmount > 0){
				if(PollManager.rewardThankyouMessageStyle == PJRewardThankyouMessageStyle.PJRewardThankyouMessageStylePopup){
					mcButtonsLayout.setVisibility(View.INVISIBLE);
					textResponseLayout.setVisibility(View.INVISIBLE);
					offerLayout.setVisibility(View.INVISIBLE);
					imagePollLayout.setVisibility(View.INVISIBLE);
					// Popup style reuses the question text view to show customMessage above the
					// response block.
					this.questionTextView.setText(poll.customMessage);
					closeButton.setVisibility(View.INVISIBLE);
					userRespondedLayout.setVisibility(View.VISIBLE);
					responseRewardsLayout.setVisibility(View.VISIBLE);
					collectButton.setText(poll.collectButtonText);
				}else{
					// Reward layout
					this.showRewardMessage();
				}
			}else{
				if(PollManager.rewardThankyouMessageStyle == PJRewardThankyouMessageStyle.PJRewardThankyouMessageStylePopup){
					mcButtonsLayout.setVisibility(View.INVISIBLE);
					textResponseLayout.setVisibility(View.INVISIBLE);
					offerLayout.setVisibility(View.INVISIBLE);
					imagePollLayout.setVisibility(View.INVISIBLE);
					this.questionTextView.setText(poll.customMessage);
					closeButton.setVisibility(View.INVISIBLE);
					userRespondedLayout.setVisibility(View.VISIBLE);
					responseRewardsLayout.setVisibility(View.INVISIBLE);
					collectButton.setText(poll.thankyouButtonText);
				}else{
					// Thank you message
					this.showThankYouMessage();
				}
			}
		}
	}
	
	/*
	 * Shows the reward message in the pressed option button.  The user responded and
	 * gets a reward for their effort.
	 */
	void showRewardMessage(){
		// messageButton must already be set by onOptionClicked. Its drawing rect gives the
		// button's current size for the reward icon.
		Rect rect = new Rect();
		messageButton.getDrawingRect(rect);
		if(poll.type.equals("I")){
			imagePollConfirm.setVisibility(View.INVISIBLE);
			messageButton.setButtonTextSize(TypedValue.COMPLEX_UNIT_PX, messageButton.getTextSize());
			messageButton.messageTextView.setLines(2);
			// Image polls get a quarter-height icon, 50 by 50 for a 200 px tall button, which
			// leaves room for two text lines. Other polls get a square of the full height.
			setViewSize(messageButton.messageImageView, rect.height()/4, rect.height()/4);
		}else{
			setViewSize(messageButton.messageImageView, rect.height(), rect.height());
		}
		messageButton.setTextColor(poll.style.getFontColor());
		// The message reads amount then currency, for example "50 coins".
		messageButton.setMessageText(String.valueOf(poll.virtualAmount) + " " + poll.virtualCurrency);
		// Requires rewardImageView to already hold a BitmapDrawable; otherwise this line throws.
		messageButton.messageImageView.setImageBitmap(((BitmapDrawable) rewardImageView.getDrawable()).getBitmap());
		
		messageButton.textView.setVisibility(View.INVISIBLE);
		messageButton.imageView.setVisibility(View.INVISIBLE);
		messageButton.messageTextView.setVisibility(View.VISIBLE);
		messageButton.messageImageView.setVisibility(View.VISIBLE);
		messageButton.setVisibility(View.VISIBLE);
		// Hiding the offer and close button leaves only the message. With touches off next, it
		// cannot be dismissed before messageShowDuration seconds pass: 2.5 becomes 2500 ms.
		offerLayout.setVisibility(View.INVISIBLE);
		closeButton.setVisibility(View.INVISIBLE);
		
		// Block touches while the message is shown
		setTouchEnabled(false);
		
		// Continue once the message has been shown for its duration
		new Handler().postDelayed(new DelayedFinishRunnable(this), (long) (PollManager.messageShowDuration * 1000.0));
		
		// The reward path plays the start sound after scheduling the delayed step; the thank-you
		// path plays the end sound instead.
		playStartSound();
	}
	
	/*
	 * Shows the thank you message in the pressed option button.  The user responded but
	 * gets no reward for their effort.
	 */
	void showThankYouMessage(){
		// Image polls also hide the confirm button and re-apply the current text size.
		if(poll.type.equals("I")){
			imagePollConfirm.setVisibility(View.INVISIBLE);
			messageButton.setButtonTextSize(TypedValue.COMPLEX_UNIT_PX, messageButton.getTextSize());
		}
		messageButton.setTextColor(poll.style.getFontColor());
		messageButton.setMessageText(poll.thankyouMessage);
		
		messageButton.textView.setVisibility(View.INVISIBLE);
		messageButton.imageView.setVisibility(View.INVISIBLE);
		messageButton.messageTextView.setVisibility(View.VISIBLE);
		// The icon is hidden and sized 0 by 0 so the message text gets the whole button.
		messageButton.messageImageView.setVisibility(View.INVISIBLE);
		setViewSize(messageButton.messageImageView, 0, 0);
		messageButton.setVisibility(View.VISIBLE);
		closeButton.setVisibility(View.INVISIBLE);
		offerLayout.setVisibility(View.INVISIBLE);
		
		// Block touches while the message is shown
		setTouchEnabled(false);
		
		// Continue once the message has been shown for its duration
		new Handler().postDelayed(new DelayedCloseRunnable(this), (long) (PollManager.messageShowDuration * 1000.0));
		
		playEndSound();
	}
	
	/*
	 * Plays the start sound, if one is configured
	 */
	void playStartSound(){
		// A sound plays only when the shared player exists and the style names a URL that is
		// non-null, non-empty and not the literal text "null".
		if(PollManager.customSoundPlayer != null && poll.style.startSoundUrl != null && !poll.style.startSoundUrl.equals("null") && poll.style.startSoundUrl.length() > 0){
			PollManager.customSoundPlayer.start();
		}
	}
	
	/*
	 * Plays the end sound, if one is configured
	 */
	void playEndSound(){
		// Same check as playStartSound, but with the tap player and endSoundUrl.
		if(PollManager.customTapSoundPlayer != null && poll.style.endSoundUrl != null && !poll.style.endSoundUrl.equals("null") && poll.style.endSoundUrl.length() > 0){
			PollManager.customTapSoundPlayer.start();
		}
	}
	
	/*
	 * Back works like the close button, unless the poll is mandatory
	 */
	@Override
	public void onBackPressed(){
		// For a mandatory poll, back does nothing at all: super is not called, so the activity
		// stays open.
		if(!poll.isMandatory()){
			onCloseClicked(null);
		}
	}
	
	/*
	 * Saves the typed response and rebuilds the views for the new configuration
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		// Must be read before initViews, which inflates a new EditText and would drop the typed
		// text.
		this.savedResponseText = responseEditText.getText().toString();
		// Runs instead of recreation only when the activity is declared to handle configuration
		// changes itself. The poll, responded and messageButton fields stay as they are.
		this.initViews();
	}
  
 	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras must hold a "Poll" entry. With no extras at all, getExtras() returns null and
		// this line throws.
		this.poll = (Poll) this.getIntent().getExtras().get("Poll");
		this.pollController = PollManager.getPollListener();
		// Window features must be requested before setContentView, which runs in initViews, so
		// these calls come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			requestActionBarFeature();
		}
		this.initViews();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
		// A visible text field gets focus on every resume, so typing can start without a tap.
		if(this.textResponseLayout.getVisibility() == View.VISIBLE){
			this.responseEditText.setFocusable(true);
			this.responseEditText.setFocusableInTouchMode(true);
			responseEditText.requestFocus();
			responseEditText.requestFocusFromTouch();
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent touchEvent){
		// While touches are disabled, the event is reported as handled and never reaches any view.
		if(this.touchEnabled){
			return super.dispatchTouchEvent(touchEvent);
		}else{
			return true;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Activity.onTouchEvent only receives touches that no view consumed. A non-mandatory poll
		// styled with closeOnTouchOutside closes when such a touch lands outside the poll bounds.
		// Every touch is then reported as handled.
		if(!poll.isMandatory() && poll.style.closeOnTouchOutside && this.isTouchOutsidePoll(event)){
			onCloseClicked(null);
		}
		return true;
	}
	
}
