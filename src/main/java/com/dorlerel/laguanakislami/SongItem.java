package com.dorlerel.laguanakislami;

/**
 * One row of Main's song list: its icon and state names, its title and the name of its raw audio.
 */
public class SongItem {
    final String icon, title, state, songRes;

    public SongItem(String icon, String title, String state, String songRes) {
        this.icon = icon;
        this.title = title;
        this.state = state;
        this.songRes = songRes;
    }
}
