/*
 * Runs the app's song list screen: it fills a list with 37 fixed song entries, adds a footer row
 * of links, and opens a lyrics screen with the tapped row's position. Two remote config strings
 * decide the layout. One chooses between a web banner over the list and normal item taps, and the
 * other chooses whether the online-server entries stay visible. The header icons and both footer
 * rows share one click handler, which routes by view id to other screens, a share chooser or the
 * store page. Pressing back shows an exit dialog instead of leaving.
 */
package com.dorlerel.laguanakislami;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.e.d.h0;

import com.dorlerel.laguanakislami.server.serversholawatactivity.SholawatSplashOnline;

import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class Main extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	
		/**
		 * Application context captured in onCreate; the footer row is inflated from it.
		 */
		Context appContext;


		/**
		 * Assigned only when darurat_ads is "show"; otherwise it stays null.
		 */
		private WebView houseWebView;


		/**
		 * Looked up in both matched cases of setupHouseAds; the "no_show" case hides it.
		 */
		private RelativeLayout houseAdsLayout;
		/**
		 * Both live inside footerRow rather than the activity layout, so they are found through
		 * that row.
		 */
		private RelativeLayout footerLayout, footer1Layout;

		// song adapter


		private ListView songListView;

		private SongListAdapter songAdapter;

		/**
		 * Header icons; all four send their taps to onClick, where rateatas has no case of its own
		 * and so reaches the default store-page branch.
		 */
		ImageView rateAtasImage, shareImage, moreImage,serverImage;


		/**
		 * Inflated with no parent and attached to the list as a footer, so it scrolls after the
		 * last song.
		 */
		View footerRow;

		/**
		 * Container of the server icon; hidden together with the online footer row when serverMode
		 * is "off".
		 */
		private RelativeLayout serverLayout;



	/**
	 * Builds and shows the exit dialog from dialog_exit. Cancel dismisses it, close ends the whole
	 * process with System.exit(0), and the rate button opens the app_url string in a viewer.
	 * Because setCancelable is true, back or a tap outside also dismisses it.
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = this.getLayoutInflater();
		final View dialogView = inflater.inflate(R.layout.dialog_exit, null);
		builder.setView(dialogView);
		builder.setCancelable(true);

		// Created before the listeners are set so the cancel listener can capture it and dismiss
		// it.
		final AlertDialog dialog = builder.create();

        BSNative nativeView = dialogView.findViewById(R.id.native_view);
        // The native ad slot is filled only when NativeAdLoader reports loaded ads; otherwise
        // nothing is set on it.
        if (NativeAdLoader.isAdsLoaded()) {
            nativeView.setNativeAd(NativeAdLoader.getRandomAd());
        }
		Button cancelButton = (Button) dialogView.findViewById(R.id.cancel_button);
		Button closeButton = (Button) dialogView.findViewById(R.id.close_button);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.exit(0);
			}
		});

		View btnRate = dialogView.findViewById(R.id.button_rate);
		btnRate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW, Uri
								.parse(getString(R.string.app_url)));
				startActivity(browserIntent);
			}
		});

		dialog.show();
	}



	/**
	 * Chooses between a web banner and normal list taps using the darurat_ads config string. Only
	 * "no_show" installs this activity as the item click listener, so with "show" or any other
	 * value, tapping a song opens nothing. The method reads songListView, so it must run after
	 * onCreate has looked the list up.
	 */
	public void setupHouseAds(String[] housearray) {
		String darurat_ads = remoteConfig.getString("darurat_ads");
		switch (darurat_ads) {
			case "show":
			{
				String url = remoteConfig.getString("darurat_url");

				houseAdsLayout = (RelativeLayout) findViewById(R.id.house_ads);
				songListView.setClickable(false);
				houseWebView=(WebView)findViewById(R.id.webView1);
				houseWebView.getSettings().setJavaScriptEnabled(true);
				houseWebView.setInitialScale(1);
				// Wide viewport plus overview mode fit the page's full width into the view.
				// clearCache(true) also drops the disk cache, so the banner page is fetched again
				// each time.
				houseWebView.getSettings().setLoadWithOverviewMode(true);
				houseWebView.getSettings().setUseWideViewPort(true);
			    houseWebView.clearCache(true);
			    houseWebView.setBackgroundColor(Color.TRANSPARENT);
				houseWebView.loadUrl(url);
			}
			break;
			case "no_show":
			{
				houseAdsLayout = (RelativeLayout) findViewById(R.id.house_ads);
				houseAdsLayout.setVisibility(View.GONE);
				songListView.setOnItemClickListener(Main.this);
			}
			break;
			default: {
				// Any other value only logs: the banner layout stays as inflated and the list gets
				// no item click listener.
				System.out.println("no match");
			}
        }
	}

	/**
	 * Replaces the default back action, so back never finishes this screen directly; the only way
	 * out here is the dialog's close button.
	 */
	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	/**
	 * Shared handler for the header icons and both footer rows, chosen by view id. When adNetwork
	 * is "iron", h0.b is called with the placement before routing, on every tap including share.
	 * Each branch that opens another screen of this app also finishes this one.
	 */
	@Override
	public void onClick(View v) {

		if (adNetwork.equals("iron")) {
			h0.b(interstitialPlacement);
		}

		switch (v.getId()) {

			// The online footer row and the server icon both open SholawatSplashOnline.
			case R.id.footer:
				Intent onlineIntent = new Intent(this, SholawatSplashOnline.class);
				startActivity(onlineIntent);
				super.finish();
				break;
			case R.id.footer1:
				Intent wallpaperIntent = new Intent(this, LiveWallpaperMain.class);
				startActivity(wallpaperIntent);
				super.finish();
				break;

			case R.id.more:

				Intent moreIntent = new Intent(this, WebAppLain.class);
				startActivity(moreIntent);
				super.finish();
				break;
			case R.id.share:

				// Sends plain text carrying the store link built from this package name through a
				// chooser, so the user picks the target app.
				Intent sendIntent = new Intent(Intent.ACTION_SEND, null);

				sendIntent.setType("text/plain");
				sendIntent.putExtra(
						Intent.EXTRA_TEXT,
						"Sholawat Anak Islami https://play.google.com/store/apps/details?id="
								+ getPackageName());

				sendIntent.putExtra(Intent.EXTRA_SUBJECT,
						"Lagu Anak Islami");

				startActivity(Intent.createChooser(sendIntent,
						"Bagikan Melalui"));
				break;

			case R.id.server:

				Intent serverIntent = new Intent(this, SholawatSplashOnline.class);
				startActivity(serverIntent);
				super.finish();
				break;
			// Reached by the rateatas icon, which has no case of its own; opens this app's store
			// page without finishing this screen.
			default:
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id="
								+ getApplicationContext()
								.getPackageName()));
				startActivity(browserIntent);
				break;

		}

	}

	/**
	 * Sets the screen up in a fixed order. The layout comes first, then remote config and the view
	 * lookups. The footer and adapter follow, then server visibility, ads and the house-ad choice.
	 * The song items, listeners, background and interstitials come last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before every findViewById below, since they search this layout.
		setContentView(R.layout.main);

		setupRemoteConfig();

		fetchRemoteConfig();

		appContext = getApplicationContext();

		Typeface.createFromAsset(
				this.getApplicationContext().getAssets(), "wizzta.ttf");

		AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_down);

		AnimationUtils.loadAnimation(this, R.anim.slideleft);

		rateAtasImage = (ImageView) findViewById(R.id.rateatas);
		shareImage = (ImageView) findViewById(R.id.share);
		moreImage = (ImageView) findViewById(R.id.more);
		serverImage = (ImageView) findViewById(R.id.server);

		LayoutInflater mInflater = LayoutInflater.from(appContext);
		footerRow = mInflater.inflate(R.layout.sm_footer_row, null);
		serverLayout = (RelativeLayout) findViewById(R.id.rlserver);
		footerLayout = (RelativeLayout) footerRow
				.findViewById(R.id.footer);
		footer1Layout = (RelativeLayout) footerRow
				.findViewById(R.id.footer1);

        ArrayList<SongItem> songList = new ArrayList<SongItem>();

		songListView =  findViewById(R.id.list);

		// Added before setAdapter, which is the order older platform versions require for footer
		// views.
		songListView.addFooterView(footerRow);

        // The adapter starts with an empty list; the songs are added to it further down.
        songAdapter = new SongListAdapter(this, R.layout.rowitem, songList);

		songListView.setAdapter(songAdapter);


		// hide the online server entries when the server mode is off
		if (serverMode.equals("on")) {

		} else if (serverMode.equals("off")) {
			// With "off", the server icon and the online footer row are hidden; "on" and any other
			// value leave both shown.
			serverLayout.setVisibility(View.GONE);
			footerLayout.setVisibility(View.GONE);

		}

		initAds();
		// Runs after songListView is assigned, because setupHouseAds uses it.
		setupHouseAds(null);

		// List order sets each song's position, starting at 0. Tapping "Sholawat Badar", the third
		// entry, therefore sends position 2 to the lyrics screen. Every item shares the same first
		// and third strings and differs only in its title and last string.
		SongItem songData1 = new SongItem("playbutton", "Allahul Kaafi", "stop", "a_allahulkaafi");
		SongItem songData2 = new SongItem("playbutton", "Sepohon Kayu", "stop", "a1_sepohonkayu");
		SongItem songData3 = new SongItem("playbutton", "Sholawat Badar", "stop", "a2_sholawatbadar");
		SongItem songData4 = new SongItem("playbutton", "Mabruk Alfa Mabruk", "stop", "a3_mabrukalfamabruk");
		SongItem songData5 = new SongItem("playbutton", "Do'a Khotmil Qur'an", "stop", "a4_khotmilquran");
		SongItem songData6 = new SongItem("playbutton", "Khoirol Bariyah", "stop", "a5_khoirolbariyah");
		SongItem songData7 = new SongItem("playbutton", "Adek Baju Merah", "stop", "a6_adekbajumerah");
		SongItem songData8 = new SongItem("playbutton", "Bunda", "stop", "a7_bunda");
		SongItem songData9 = new SongItem("playbutton", "Ayah", "stop", "a8_ayah");
		SongItem songData10 = new SongItem("playbutton", "Rohatil Athyaru Tasydu", "stop", "a9_rohatil");
		SongItem songData11 = new SongItem("playbutton", "Sayang Sayang", "stop", "a10_sayangsayang");
		SongItem songData12 = new SongItem("playbutton", "Alhamdulillah", "stop", "l1_alhamdulillah");
		SongItem songData13 = new SongItem("playbutton", "Rukun Islam", "stop", "l2_rukunislam");
		SongItem songData14 = new SongItem("playbutton", "Rukun Iman", "stop", "l3_rukuniman");
		SongItem songData15 = new SongItem("playbutton", "Abatasa", "stop", "l4_abata");
		SongItem songData16 = new SongItem("playbutton", "Sepuluh Malaikat Allah", "stop", "l5_sepuluhmalaikat");
		SongItem songData17 = new SongItem("playbutton", "Mengenal Nabi Muhammad", "stop", "l6_mengenalnabi");
		SongItem songData18 = new SongItem("playbutton", "Asmaul Husna", "stop", "l7_asmaulhusna");
		SongItem songData19 = new SongItem("playbutton", "Sifat Sifat Allah", "stop", "l8_sifatallah");
		SongItem songData20 = new SongItem("playbutton", "25 Nabi", "stop", "l9_dualimanabi");
		SongItem songData21 = new SongItem("playbutton", "Maafkan", "stop", "l10_maafkan");
		SongItem songData22 = new SongItem("playbutton", "Ucapkan Salam", "stop", "l11_ucapkansalam");
		SongItem songData23 = new SongItem("playbutton", "Sholat", "stop", "l12_sholat");
		SongItem songData24 = new SongItem("playbutton", "Do'a Untuk Ayah Ibu", "stop", "l13_doaibuayah");
		SongItem songData25 = new SongItem("playbutton", "Belajar Huruf Hijaiyah", "stop", "l14_hijaiyah");
		SongItem songData26 = new SongItem("playbutton", "Bulan Ramadhan", "stop", "l15_romadhon");
		SongItem songData27 = new SongItem("playbutton", "Wajibmu Hal Bagi Allah", "stop", "l16_wajibmuhalbagialloh");
		SongItem songData28 = new SongItem("playbutton", "Shallallahu 'Ala Muhammad", "stop", "l17_shalallahualamuhammad");
		SongItem songData29 = new SongItem("playbutton", "Shalawat Badar", "stop", "l18_badar");
		SongItem songData30 = new SongItem("playbutton", "Ahlan Wa Sahlan", "stop", "l19_ahlanwahsahlan");
		SongItem songData31 = new SongItem("playbutton", "Sholawat Nariyah", "stop", "l20_nariyah");
		SongItem songData32 = new SongItem("playbutton", "Sholatun Bissalamil Mubin", "stop", "l21_sholatum");
		SongItem songData33 = new SongItem("playbutton", "Dauuni", "stop", "l22_dauuni");
		SongItem songData34 = new SongItem("playbutton", "Sholi Wa Salimda", "stop", "l23_sholiwasalimda");
		SongItem songData35 = new SongItem("playbutton", "Sholatullah", "stop", "l24_sholatullah");
		SongItem songData36 = new SongItem("playbutton", "Ya Robbi Bil-Mustofa", "stop", "l25_yarabbibilmusthofa");
		SongItem songData37 = new SongItem("playbutton", "Surga Di Telapak Kaki Ibu", "stop", "l26_surgaditelapak");

		songAdapter.add(songData1);
		songAdapter.add(songData2);
		songAdapter.add(songData3);
		songAdapter.add(songData4);
		songAdapter.add(songData5);
		songAdapter.add(songData6);
		songAdapter.add(songData7);
		songAdapter.add(songData8);
		songAdapter.add(songData9);
		songAdapter.add(songData10);
		songAdapter.add(songData11);
		songAdapter.add(songData12);
		songAdapter.add(songData13);
		songAdapter.add(songData14);
		songAdapter.add(songData15);
		songAdapter.add(songData16);
		songAdapter.add(songData17);
		songAdapter.add(songData18);
		songAdapter.add(songData19);
		songAdapter.add(songData20);
		songAdapter.add(songData21);
		songAdapter.add(songData22);
		songAdapter.add(songData23);
		songAdapter.add(songData24);
		songAdapter.add(songData25);
		songAdapter.add(songData26);
		songAdapter.add(songData27);
		songAdapter.add(songData28);
		songAdapter.add(songData29);
		songAdapter.add(songData30);
		songAdapter.add(songData31);
		songAdapter.add(songData32);
		songAdapter.add(songData33);
		songAdapter.add(songData34);
		songAdapter.add(songData35);
		songAdapter.add(songData36);
		songAdapter.add(songData37);

		// Refreshes the list once after all 37 adds.
		songAdapter.notifyDataSetChanged();

		// Registered after the list is filled; each of these six views routes its taps to onClick.
		shareImage.setOnClickListener(this);

		rateAtasImage.setOnClickListener(this);

		moreImage.setOnClickListener(this);

		serverImage.setOnClickListener(this);

		footerLayout.setOnClickListener(this);

		footer1Layout.setOnClickListener(this);

        loadBackgroundGif();
        loadAdmobInterstitial();
        loadInterstitialByConfig();
        initPromoAds();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Runs only when setupHouseAds has installed this listener. Since the list has no header, the
	 * position is the row index in add order, and LaguLiriks receives it as the "position" extra.
	 * Unlike the header taps, this does not finish the screen, so back from the lyrics returns
	 * here.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		onSongItemClicked();
		TextView titleView = (TextView) view.findViewById(R.id.tvdesc);
		final TextView songResView = (TextView) view
				.findViewById(R.id.SongRes);

		Intent lyricsIntent = new Intent(getApplicationContext(), LaguLiriks.class);

		lyricsIntent.putExtra("position", position);
		startActivity(lyricsIntent);


		if (adNetwork.equals("iron")) {
			h0.b(interstitialPlacement);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Decodes the bgmalam GIF resource into the bg view. If the resource is missing or cannot be
	 * read, the stack trace is printed and the view keeps the image from its layout.
	 */
	public void loadBackgroundGif() {
		GifImageView gifImageView = findViewById(R.id.bg);
		try {
			GifDrawable gifFromResource = new GifDrawable(getResources(), R.drawable.bgmalam);
			gifImageView.setImageDrawable(gifFromResource);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
