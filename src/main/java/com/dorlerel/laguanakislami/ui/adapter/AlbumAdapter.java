/*
 * Shows songs as grid cells of one fixed square size. Null entries in the list are placeholders
 * that render as a progress row instead of a cell. The view type is 1 for a song and 0 for a null,
 * and onCreateViewHolder relies on that value to choose the layout. A lazily created filter
 * narrows the visible list by a case-insensitive name match against the full list and then
 * publishes the result. hideProgress sets a flag and rebinds every row, so any progress rows are
 * hidden.
 */
package com.dorlerel.laguanakislami.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlerel.laguanakislami.R;
import com.dorlerel.laguanakislami.server.serverutil.GridHelper;
import com.dorlerel.laguanakislami.ui.model.Song;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list currently on screen. The filter replaces this reference and leaves allAlbums alone.
     */
    private ArrayList<Song> albums;
    /**
     * The unfiltered source. The constructor points it at the same list as albums, so both reflect
     * changes the caller makes to that list until a filter result is published.
     */
    private ArrayList<Song> allAlbums;
    /**
     * Inverted sense: the artist line is shown only when this is false.
     */
    private Boolean showArtist;
    /**
     * Cover edge length, computed once in the constructor and applied to every bound cover.
     */
    private int imageSize = 0;
    private AlbumFilter filter;
    private boolean progressHidden;

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        private ProgressViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {
        TextView artistName;
        TextView albumName;
        RoundedImageView cover;

        AlbumViewHolder(View view) {
            super(view);
            this.artistName = (TextView) view.findViewById(R.id.tv_album_artist);
            this.albumName = (TextView) view.findViewById(R.id.tv_album_name);
            this.cover = (RoundedImageView) view.findViewById(R.id.iv_albums);
        }
    }

    private class AlbumFilter extends Filter {
        private AlbumFilter() {
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Lowercases with the default locale. The same call on each name keeps the comparison
            // consistent.
            CharSequence lowerCase = charSequence.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            // An empty query restores the full list, including null placeholders.
            if (lowerCase.toString().length() <= 0) {
                // Android's Filter runs performFiltering on a worker thread and publishResults on
                // the UI thread.
                synchronized (this) {
                    filterResults.values = AlbumAdapter.this.allAlbums;
                    filterResults.count = AlbumAdapter.this.allAlbums.size();
                }
                return filterResults;
            }
            // A non-empty query matches names, so null progress entries are left out.
            ArrayList<Song> matches = new ArrayList<>();
            int size = AlbumAdapter.this.allAlbums.size();
            for (int i = 0; i < size; i++) {
                // Every non-null entry must have a non-null name, or toLowerCase throws here.
                if (AlbumAdapter.this.allAlbums.get(i) != null && AlbumAdapter.this.allAlbums.get(i).getName().toLowerCase().contains(lowerCase)) {
                    matches.add(AlbumAdapter.this.allAlbums.get(i));
                }
            }
            filterResults.count = matches.size();
            filterResults.values = matches;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Only the visible list changes, so each new query searches the full list again rather
            // than the previous result.
            AlbumAdapter.this.albums = (ArrayList) filterResults.values;
            AlbumAdapter.this.notifyDataSetChanged();
        }
    }

    public AlbumAdapter(Context context, ArrayList<Song> albums, Boolean showArtist) {
        this.albums = albums;
        this.showArtist = showArtist;
        this.allAlbums = albums;
        this.imageSize = new GridHelper(context).getItemSize(2, 5);
    }

    @Override
    public int getItemCount() {
        // The count includes null placeholder entries.
        return this.albums.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.albums.get(position) != null ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the ID, so an item's ID changes when filtering moves it.
        return position;
    }

    public Song getItem(int position) {
        return this.albums.get(position);
    }

    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new AlbumFilter();
        }
        return this.filter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AlbumViewHolder) {
            AlbumViewHolder albumViewHolder = (AlbumViewHolder) viewHolder;
            // Forces a square cover of imageSize by imageSize.
            albumViewHolder.cover.setLayoutParams(new RelativeLayout.LayoutParams(this.imageSize, this.imageSize));
            albumViewHolder.albumName.setText(this.albums.get(position).getName());
            albumViewHolder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Shows the placeholder drawable until Picasso delivers the image for the song's
            // getImage() value.
            RequestCreator requestCreator = Picasso.get().load(this.albums.get(position).getImage());
            requestCreator.placeholder(R.drawable.placeholder_song);
            requestCreator.into(albumViewHolder.cover);
            albumViewHolder.albumName.setTypeface(albumViewHolder.albumName.getTypeface(), Typeface.BOLD);
            // When showArtist is true, nothing in this method sets the artist view's visibility or
            // text.
            if (!this.showArtist) {
                albumViewHolder.artistName.setVisibility(View.VISIBLE);
                albumViewHolder.artistName.setText(this.albums.get(viewHolder.getAdapterPosition()).getArtist());
            }
        } else if (this.progressHidden) {
            ((ProgressViewHolder) viewHolder).progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new AlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_albums, parent, false));
        }
        return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false));
    }

    /**
     * True for the null entries that render as progress rows.
     */
    public boolean isPlaceholder(int position) {
        return this.albums.get(position) == null;
    }

    public void hideProgress() {
        // Progress rows are hidden only when they are rebound, which is why notifyDataSetChanged
        // follows.
        this.progressHidden = true;
        notifyDataSetChanged();
    }
}
