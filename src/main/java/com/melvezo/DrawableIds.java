/*
 * Collects fixed integer identifiers for seven drawable images, one public constant per named
 * image.
 */
package com.melvezo;

public final class DrawableIds {
    public static final int
            close_button = 2130837504,
            poll_view_border = 2130837536,
            poll_view_button = 2130837537,
            poll_view_button_shadow = 2130837538,
            melvezo = 2130837539,
            response_edit_text_background = 2130837540,
            reward_image = 2130837541;
}
