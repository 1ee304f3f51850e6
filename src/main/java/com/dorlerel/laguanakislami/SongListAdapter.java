/*
 * Builds one row of Main's song list for each SongItem, reusing a recycled row view when the list
 * offers one and inflating the given layout only when it doesn't.
 */
package com.dorlerel.laguanakislami;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Fills one row layout per SongItem: its title in tvdesc and its raw resource name in SongRes.
 */
public class SongListAdapter extends ArrayAdapter<SongItem> {
    private final int rowLayout;

    public SongListAdapter(Context context, int rowLayout, ArrayList<SongItem> songs) {
        super(context, rowLayout, songs);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with parent but false attaches nothing, so the list can add the row itself;
        // the parent's layout params still apply to the row.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        SongItem song = getItem(position);
        ((TextView) row.findViewById(R.id.tvdesc)).setText(song.title);
        ((TextView) row.findViewById(R.id.SongRes)).setText(song.songRes);
        return row;
    }
}
