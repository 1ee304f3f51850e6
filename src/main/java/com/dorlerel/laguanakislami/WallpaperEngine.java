/*
 * Runs as the libGDX listener of the live wallpaper. Each frame reads the static wallpaper name,
 * reloads the texture only when that name differs from the one drawn last, and stretches it over
 * the screen.
 */
package com.dorlerel.laguanakislami;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The live wallpaper's listener: draws the background asset named by
 * LiveWallpaperIslami.currentWallpaper full screen, and changes to a new one when it changes.
 */
public class WallpaperEngine extends ApplicationAdapter {
    SpriteBatch batch;
    Texture texture;
    String shownWallpaper;

    @Override
    public void create() {
        batch = new SpriteBatch();
    }

    @Override
    public void render() {
        // Read on every frame, so a new value set elsewhere shows on the very next frame.
        String wallpaper = LiveWallpaperIslami.currentWallpaper;
        // shownWallpaper is null before the first frame, so the first frame always loads a
        // texture.
        if (!wallpaper.equals(shownWallpaper)) {
            // The old texture is released before its replacement loads, so GPU memory holds one
            // background at a time.
            if (texture != null) {
                texture.dispose();
            }
            texture = new Texture(Gdx.files.internal(wallpaper));
            shownWallpaper = wallpaper;
        }
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        // Width and height come from the screen, so the picture is stretched to fill it without
        // keeping its aspect ratio.
        batch.draw(texture, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.end();
    }

    @Override
    public void dispose() {
        batch.dispose();
        if (texture != null) {
            texture.dispose();
        }
    }
}
