/*
 * Integer layout resource identifiers; PlaceholderAdapter inflates its row by custom_listview.
 */
package com.rentalio.framework;

public final class LayoutIds {
	public static final int activity_poll_view = 0x7f030000;
	public static final int custom_listview = 0x7f030001;
	public static final int image_text_button = 0x7f030002;
	public static final int native_ad_view = 0x7f030003;
}
