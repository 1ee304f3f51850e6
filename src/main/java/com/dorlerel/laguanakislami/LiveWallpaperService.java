/*
 * Runs the live wallpaper as a libGDX AndroidLiveWallpaperService whose application is a
 * WallpaperEngine created in onCreateApplication. A static running flag, true from onCreate until
 * onDestroy, lets LiveWallpaperIslami skip the chooser when the service is alive.
 */
package com.dorlerel.laguanakislami;

import android.content.Intent;
import android.content.res.Configuration;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class LiveWallpaperService extends AndroidLiveWallpaperService {
	/**
	 * Static, so it reflects only a service running in this process.
	 */
	public static boolean running;
	WallpaperEngine engine;

	public static void log(String sender, String message) {
		// Writes to standard output as sender, six dashes, then the message.
		System.out.println(sender + "------" + message);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LiveWallpaperService.running = true;
		log("LiveWallpaperService", "onCreate");
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		log("LiveWallpaperService", "onCreateEngine");
		return super.onCreateEngine();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LiveWallpaperService.running = false;
		log("LiveWallpaperService", "onDestroy");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		log("LiveWallpaperService", "onStartCommand");
		// START_STICKY asks Android to recreate the service after its process is killed;
		// super.onStartCommand is not called.
		return START_STICKY;
	}

	@Override
	public void onCreateApplication() {
		super.onCreateApplication();
		// A fresh default configuration is passed, so every setting keeps its libGDX default.
		AndroidApplicationConfiguration conf = new AndroidApplicationConfiguration();
		engine = new WallpaperEngine();
		initialize(engine, conf);
	}
}
