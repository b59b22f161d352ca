/*
 * AutofitTextView holds three attribute identifiers. The index constants 0 to 2 select
 * minTextSize, precision and sizeToFit within that array.
 */
package com.melvezo;

public final class StyleableIds {
    public static final int[] AutofitTextView = { 2130771971, 2130771972, 2130771973 };

    public static final int
            AutofitTextView_minTextSize = 0,
            AutofitTextView_precision = 1,
            AutofitTextView_sizeToFit = 2;
}
