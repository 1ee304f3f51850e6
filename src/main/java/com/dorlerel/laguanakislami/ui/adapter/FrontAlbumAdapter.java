/*
 * Binds each Song to a cover and a bold name using layout_albums_depan. Unlike AlbumAdapter, it
 * has a single view type, no filter and no placeholder handling, so every entry must be a non-null
 * Song.
 */
package com.dorlerel.laguanakislami.ui.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlerel.laguanakislami.R;
import com.dorlerel.laguanakislami.ui.model.Song;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class FrontAlbumAdapter extends RecyclerView.Adapter<FrontAlbumAdapter.FrontAlbumViewHolder> {
    private ArrayList<Song> albums;

    class FrontAlbumViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView cover;
        TextView albumName;

        FrontAlbumViewHolder(View view) {
            super(view);
            this.cover = (RoundedImageView) view.findViewById(R.id.iv_albums);
            this.albumName = (TextView) view.findViewById(R.id.tv_album_name);
        }
    }

    public FrontAlbumAdapter(ArrayList<Song> albums) {
        // Keeps the caller's list reference, so later changes to it show after a notify call.
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the ID.
        return position;
    }

    @Override
    public void onBindViewHolder(FrontAlbumViewHolder holder, int position) {
        // Applies bold on every bind, keeping the current typeface family.
        holder.albumName.setTypeface(holder.albumName.getTypeface(), Typeface.BOLD);
        holder.albumName.setText(this.albums.get(position).getName());
        // Shows the placeholder until Picasso loads the image from the song's getImage() value
        // into the cover.
        RequestCreator requestCreator = Picasso.get().load(this.albums.get(position).getImage());
        requestCreator.placeholder(R.drawable.placeholder_song);
        requestCreator.into(holder.cover);
    }

    @Override
    public FrontAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrontAlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_albums_depan, parent, false));
    }
}
