package com.dorlerel.laguanakislami;

/**
 * Attribute arrays for obtainStyledAttributes; an index into an array reads the attribute at
 * that position, and the attribute ids must stand in ascending order.
 */
public final class StyleableAttributes {
    /**
     * 0 background, 1 button background, 2 button text, 3 primary text, 4 rating colour,
     * 5 secondary text, 6 layout.
     */
    public static final int[] BSNative = {
            R.attr.bs_background_color, R.attr.bs_button_background_color, R.attr.bs_button_text_color,
            R.attr.bs_primary_text_color, R.attr.bs_rating_color, R.attr.bs_secondary_text_color,
            R.attr.bs_layout
    };
}
