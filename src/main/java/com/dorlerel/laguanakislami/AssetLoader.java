package com.dorlerel.laguanakislami;

/**
 * Names one file under the app's assets.
 */
public class AssetLoader {
    String fileName;

    public String getFileName() {
        return fileName;
    }
}
