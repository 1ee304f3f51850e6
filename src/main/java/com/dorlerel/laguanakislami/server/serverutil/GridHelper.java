package com.dorlerel.laguanakislami.server.serverutil;

import android.content.Context;
import android.util.TypedValue;

/**
 * Sizes the square cells of a grid that fills the screen's width.
 */
public class GridHelper {
    private final Context context;

    public GridHelper(Context context) {
        this.context = context;
    }

    /**
     * The side in pixels of one cell when that many columns, with spacing dp between and around
     * them, fill the screen's width.
     */
    public int getItemSize(int columns, int spacing) {
        float spacingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing,
                context.getResources().getDisplayMetrics());
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return (int) ((width - spacingPx * (columns + 1)) / columns);
    }
}
