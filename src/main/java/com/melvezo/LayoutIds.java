/*
 * Holds fixed integer identifiers for two layouts as public constants.
 */
package com.melvezo;

public final class LayoutIds {
    public static final int
            activity_poll_view = 2130903040,
            image_text_button = 2130903042;
}
