/*
 * Fills each cell of a wallpaper grid from a BitmapHolder, reusing the grid's recycled cells and
 * inflating the cell layout only when none is given.
 */
package com.dorlerel.laguanakislami;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each holder's bitmap in one grid cell layout.
 */
public class WallpaperAdapter extends ArrayAdapter<BitmapHolder> {
    private final int cellLayout;

    public WallpaperAdapter(Context context, int cellLayout, ArrayList<BitmapHolder> items) {
        super(context, cellLayout, items);
        this.cellLayout = cellLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with parent but false leaves attaching to the grid, while the parent's layout
        // params still size the cell.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(cellLayout, parent, false);
        ((ImageView) cell.findViewById(R.id.image)).setImageBitmap(getItem(position).getBitmap());
        return cell;
    }
}
