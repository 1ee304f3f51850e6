/*
 * Builds the wallpaper picker screen. After setting up remote config and ads, it decodes ten
 * bundled bitmaps into a grid, and a tap starts LiveWallpaperIslami with the tapped index as its
 * "position" extra. It also plays an animated GIF background and loads a banner and a
 * config-chosen interstitial.
 */
package com.dorlerel.laguanakislami;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import c.e.d.h0;

import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LiveWallpaperMain extends BaseActivity {
	ArrayList<BitmapHolder> items = new ArrayList<BitmapHolder>();
	GridView gridView;
	WallpaperAdapter adapter;

	public void loadBackgroundGif() {
		GifImageView bg = (GifImageView) findViewById(R.id.bg);
		// If the GIF resource is missing or can't be read, the stack trace is printed and the
		// background view keeps whatever it already showed.
		try {
			GifDrawable gif = new GifDrawable(getResources(), R.drawable.bgmalam);
			bg.setImageDrawable(gif);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (BaseActivity.adNetwork.equals("iron")) {
			h0.b(ironBanner);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_wallpaper);

		setupRemoteConfig();
		fetchRemoteConfig();
		initAds();

		// Grid order must match the order of backgroundFileNames in LiveWallpaperIslami, because
		// the tapped index is used there as an index into that array.
		Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);
		Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.bg2);
		Bitmap bmp3 = BitmapFactory.decodeResource(getResources(), R.drawable.bg3);
		Bitmap bmp4 = BitmapFactory.decodeResource(getResources(), R.drawable.bg4);
		Bitmap bmp5 = BitmapFactory.decodeResource(getResources(), R.drawable.bg5);
		Bitmap bmp6 = BitmapFactory.decodeResource(getResources(), R.drawable.bg6);
		Bitmap bmp7 = BitmapFactory.decodeResource(getResources(), R.drawable.bg7);
		Bitmap bmp8 = BitmapFactory.decodeResource(getResources(), R.drawable.bg8);
		Bitmap bmp9 = BitmapFactory.decodeResource(getResources(), R.drawable.bg9);
		Bitmap bmp10 = BitmapFactory.decodeResource(getResources(), R.drawable.bg10);

		// Every holder gets an empty label, so only the bitmap tells the items apart.
		items.add(new BitmapHolder(bmp1, ""));
		items.add(new BitmapHolder(bmp2, ""));
		items.add(new BitmapHolder(bmp3, ""));
		items.add(new BitmapHolder(bmp4, ""));
		items.add(new BitmapHolder(bmp5, ""));
		items.add(new BitmapHolder(bmp6, ""));
		items.add(new BitmapHolder(bmp7, ""));
		items.add(new BitmapHolder(bmp8, ""));
		items.add(new BitmapHolder(bmp9, ""));
		items.add(new BitmapHolder(bmp10, ""));

		gridView = (GridView) findViewById(R.id.gridView);
		adapter = new WallpaperAdapter(this, R.layout.rowgrid_wallpaper, items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// onSongItemClicked runs before the detail screen starts.
				onSongItemClicked();
				Intent intent = new Intent(getApplicationContext(), LiveWallpaperIslami.class);
				// The grid index runs from 0 to 9 here, matching the ten items added above.
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});

		loadBackgroundGif();
		loadBanner();
		loadInterstitialByConfig();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (BaseActivity.adNetwork.equals("iron")) {
			h0.b(ironBanner);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
