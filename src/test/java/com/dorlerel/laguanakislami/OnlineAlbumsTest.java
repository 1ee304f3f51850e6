/*
 * Tests the online albums screen, SholawatSplashOnline, which opens from Main's server button. It
 * runs against a local AlbumServer whose URL is written into the album_url config before the
 * screen opens. The first test loads three albums into both lists and then filters them through
 * the search box. The second points album_url at a port where nothing is listening and checks that
 * each adapter keeps its own progress row. Results arrive asynchronously, so the tests wait on
 * adapter counts with idleUntil before reading any rows.
 */
package com.dorlerel.laguanakislami;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlerel.laguanakislami.server.serversholawatactivity.SholawatSplashOnline;
import com.dorlerel.laguanakislami.ui.adapter.AlbumAdapter;

import albumserver.AlbumServer;

import org.junit.Test;

import java.io.File;
import java.net.ServerSocket;

public class OnlineAlbumsTest extends AppTest {

    /**
     * Clicks server on Main; startNext(main) then gives the screen that this click launched.
     */
    private static SholawatSplashOnline openOnline() throws Exception {
        Main main = openMain();
        main.findViewById(R.id.server).performClick();
        return startNext(main);
    }

    /**
     * Reads the album name of the row bound at this position. The row must already be laid out,
     * which is why idle runs first; otherwise findViewHolderForAdapterPosition returns null.
     */
    private static String nameAt(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_album_name)).getText().toString();
    }

    @Test
    public void showsTheServersAlbumsInBothListsAndFiltersByName() throws Exception {
        // Port 0 lets the server take any free port. The album folder is resolved relative to the
        // working directory.
        AlbumServer server = new AlbumServer(new File("stubs/albumserver"), 0);
        try {
            config("album_url", "http://127.0.0.1:" + server.getPort() + "/albums.json");
            SholawatSplashOnline online = openOnline();
            RecyclerView grid = online.findViewById(R.id.rv_albums);
            RecyclerView row = online.findViewById(R.id.rv_front);
            // The grid and the front row are both filled from the same response, so each must hold
            // all three albums.
            idleUntil(() -> grid.getAdapter().getItemCount() == 3);
            assertEquals(3, grid.getAdapter().getItemCount());
            assertEquals(3, row.getAdapter().getItemCount());
            idle();
            assertEquals("Sholawat Nabi", nameAt(grid, 0));
            assertEquals("Tim Anak Islami", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.tv_album_artist)).getText().toString());
            assertEquals("Nasyid Ceria", nameAt(row, 2));

            EditText search = online.findViewById(R.id.et_search);
            // Upper-case "ANAK" still matches exactly one album, so the filter ignores case.
            // Clearing the text must bring all three albums back.
            search.setText("ANAK");
            idleUntil(() -> grid.getAdapter().getItemCount() == 1);
            idle();
            assertEquals("Lagu Anak Muslim", nameAt(grid, 0));
            search.setText("");
            idleUntil(() -> grid.getAdapter().getItemCount() == 3);
            assertEquals(3, grid.getAdapter().getItemCount());
        } finally {
            // Stopping the server in finally ensures a failed assertion does not leave its port
            // bound for later tests.
            server.stop();
        }
    }

    private static int progressBar(RecyclerView grid) {
        return grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progressBar).getVisibility();
    }

    @Test
    public void anUnreachableServerLeavesTheProgressRow() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once yields a port that is very likely closed,
        // so the request is refused quickly instead of timing out.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        config("album_url", "http://127.0.0.1:" + closedPort + "/albums.json");
        SholawatSplashOnline online = openOnline();
        RecyclerView grid = online.findViewById(R.id.rv_albums);
        // Gives the failing request time to finish before the looper runs. The list must still
        // hold only its single progress row.
        Thread.sleep(300);
        idle();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, progressBar(grid));

        // Each list hides its own progress row, and a search skips it.
        RecyclerView other = openOnline().<RecyclerView>findViewById(R.id.rv_albums);
        AlbumAdapter albums = (AlbumAdapter) grid.getAdapter();
        albums.hideProgress();
        idle();
        assertEquals(View.GONE, progressBar(grid));
        assertEquals(View.VISIBLE, progressBar(other));
        albums.getFilter().filter("a");
        idleUntil(() -> albums.getItemCount() == 0);
        assertEquals(0, albums.getItemCount());
    }
}
