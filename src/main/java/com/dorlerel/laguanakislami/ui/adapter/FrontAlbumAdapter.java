package com.dorlerel.laguanakislami.ui.adapter;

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

/**
 * Unlike AlbumAdapter, this adapter has no progress rows or filter, so every entry must be a
 * non-null Song.
 */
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

    public FrontAlbumAdapter(ArrayList<Song> arrayList) {
        this.albums = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the ID, so IDs are stable only while the list does not change.
        return (long) i;
    }

    @Override
    public void onBindViewHolder(FrontAlbumViewHolder frontAlbumViewHolder, int i) {
        // Style 1 is Typeface.BOLD.
        frontAlbumViewHolder.albumName.setTypeface(frontAlbumViewHolder.albumName.getTypeface(), 1);
        frontAlbumViewHolder.albumName.setText(((Song) this.albums.get(i)).getName());
        // Picasso shows placeholder_song until the image loads, and again if the load fails and no
        // error drawable is set.
        RequestCreator requestCreator = Picasso.get().load(((Song) this.albums.get(i)).getImage());
        requestCreator.placeholder(R.drawable.placeholder_song);
        requestCreator.into(frontAlbumViewHolder.cover);
    }

    @Override
    public FrontAlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FrontAlbumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_albums_depan, viewGroup, false));
    }
}
