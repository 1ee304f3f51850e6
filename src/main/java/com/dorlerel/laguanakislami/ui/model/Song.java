package com.dorlerel.laguanakislami.ui.model;

/**
 * One album of the online section: its name, the address of its cover and its artist.
 */
public class Song {
    private final String name, image, artist;

    public Song(String name, String image, String artist) {
        this.name = name;
        this.image = image;
        this.artist = artist;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getArtist() {
        return artist;
    }
}
