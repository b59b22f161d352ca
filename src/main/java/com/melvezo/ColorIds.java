/*
 * Collects fixed integer identifiers for five named colors as public constants.
 */
package com.melvezo;

public final class ColorIds {
    public static final int
            pj_alpha_green = 2131361802,
            pj_black = 2131361803,
            pj_gray = 2131361804,
            pj_transparent = 2131361805,
            pj_white = 2131361806;
}
