/*
 * Shows the albums of an online list twice: a horizontal row and a two-column grid that can be
 * searched. onCreate builds both lists with a single progress row in the grid, then, once the grid
 * is laid out, starts a thread that downloads and parses the JSON album list. The parsed list
 * returns to the main thread, where showAlbums replaces the progress row, fills both lists and
 * only then attaches the search. The two lists are filled in place and shared with their adapters
 * through the adapters' constructors.
 */
package com.dorlerel.laguanakislami.server.serversholawatactivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlerel.laguanakislami.BaseActivity;
import com.dorlerel.laguanakislami.R;
import com.dorlerel.laguanakislami.ui.adapter.AlbumAdapter;
import com.dorlerel.laguanakislami.ui.adapter.FrontAlbumAdapter;
import com.dorlerel.laguanakislami.ui.model.Song;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * The online section: the album list from the album server (remote config key "album_url") in a
 * horizontal row and in a searchable grid of two columns.
 */
public class SholawatSplashOnline extends Activity {
    /**
     * Changed only on the main thread, by showAlbums, which then notifies the adapters built from
     * these lists.
     */
    private final ArrayList<Song> albums = new ArrayList<>();
    private final ArrayList<Song> frontAlbums = new ArrayList<>();
    private AlbumAdapter albumAdapter;
    private FrontAlbumAdapter frontAlbumAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online);

        RecyclerView frontList = findViewById(R.id.rv_front);
        frontList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frontAlbumAdapter = new FrontAlbumAdapter(frontAlbums);
        frontList.setAdapter(frontAlbumAdapter);

        // A null entry is the progress row, shown full width while the list loads.
        albums.add(null);
        albumAdapter = new AlbumAdapter(this, albums, false);
        // With two columns, a span of 2 makes the progress row span the whole width while each
        // album takes one column.
        GridLayoutManager grid = new GridLayoutManager(this, 2);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return albumAdapter.isPlaceholder(position) ? 2 : 1;
            }
        });
        RecyclerView albumList = findViewById(R.id.rv_albums);
        albumList.setLayoutManager(grid);
        albumList.setAdapter(albumAdapter);

        // remoteConfig is static and null until setupRemoteConfig runs, so this screen needs an
        // earlier screen to have set it up. The address is read here on the main thread and passed
        // to the worker as a final value.
        final String albumUrl = BaseActivity.remoteConfig.getString("album_url");
        // Loads once the grid, and so its progress row, is on screen.
        albumList.post(new Runnable() {
            @Override
            public void run() {
                // Network access on Android's main thread throws, so the download runs on a plain
                // thread of its own.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loadAlbums(albumUrl);
                    }
                }).start();
            }
        });
    }

    /**
     * Off the main thread. A server that can't be reached leaves the progress row.
     */
    private void loadAlbums(String albumUrl) {
        // The stream closes when the block ends, even on failure. Any exception, from a bad
        // address, a read error, malformed JSON or a missing key, lands in the catch below, and no
        // album is shown.
        try (InputStream in = new URL(albumUrl).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The whole body is collected before parsing, because JSONArray needs the complete
            // text.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // Expects a top-level array of objects, each with string keys name, image and artist.
            // For example, [{"name":"A","image":"u","artist":"B"}] yields one Song; one missing
            // key in any entry drops the whole list.
            JSONArray list = new JSONArray(body.toString("UTF-8"));
            final ArrayList<Song> loaded = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject album = list.getJSONObject(i);
                loaded.add(new Song(album.getString("name"), album.getString("image"), album.getString("artist")));
            }
            // Adapters and views may only be touched on the main thread, so the finished list is
            // handed back there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAlbums(loaded);
                }
            });
        } catch (Exception e) {
            Log.e("SholawatSplashOnline", "Album list not loaded: " + e);
        }
    }

    private void showAlbums(ArrayList<Song> loaded) {
        // The progress row goes first, then the contents are replaced, and only after that are
        // both adapters notified, so neither draws a half-changed list.
        albumAdapter.hideProgress();
        albums.clear();
        albums.addAll(loaded);
        frontAlbums.addAll(loaded);
        albumAdapter.notifyDataSetChanged();
        frontAlbumAdapter.notifyDataSetChanged();
        // The search starts once the albums are in, so it filters the loaded list.
        EditText search = findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters the grid by the whole current text; the horizontal row stays
                // unfiltered.
                albumAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
