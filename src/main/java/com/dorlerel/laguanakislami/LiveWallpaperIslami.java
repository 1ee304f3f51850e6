/*
 * Displays bundled background images one at a time, lets the user step through them, and hands the
 * chosen file name to the live wallpaper service. onCreate reads the start index and the ad
 * interval, shows the image, then loads a banner and an interstitial, while onClick routes the
 * set, next and prev taps. Next and prev taps share clickCount, and every adInterval-th tap goes
 * through the interstitial of the network named in remote config. On those taps the page change is
 * made from the ad's closing or failure callbacks instead of at once. moveNext and movePrevious
 * change position, refresh both buttons and redraw the image only when the index is in range.
 */
package com.dorlerel.laguanakislami;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import c.e.d.h0;
import c.e.d.p1.c_2;
import c.e.d.s1.l;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.kidoz.sdk.api.KidozInterstitial;
import com.kidoz.sdk.api.ui_views.interstitial.BaseInterstitial;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one background at a time from imageList.backgroundFileNames, starting at the "position"
 * extra. A next or prev tap may be routed through an interstitial, with the ad network chosen by
 * remoteConfig.
 */
public class LiveWallpaperIslami extends BaseActivity implements View.OnClickListener {

	ContentCatalog imageList = new ContentCatalog();
	Context context;
	AssetLoader assetLoader;
	ImageView nextBtn, prevBtn, setWallBtn, imageView;
	int position;
	/**
	 * Zero until onCreate sets it to the number of background file names; updateNextButton
	 * compares position with pageCount - 1.
	 */
	private int pageCount = 0;
	private KidozInterstitial kidozInterstitial;
	/**
	 * Static, so the last chosen file name outlives this activity; it is overwritten on each
	 * set-wallpaper tap.
	 */
	public static String currentWallpaper = "bg1.png";

	/**
	 * Shows a toast telling that the wallpaper has been set.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Set the toast and duration
			String message = LiveWallpaperIslami.this.getString(R.string.set_wallpaper_success);
			Toast toast = Toast.makeText(LiveWallpaperIslami.this, message, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	};

	/**
	 * Launches the intent to change wallpaper.
	 *
	 * @param ctx           activity context
	 * @param appPackage    name of package in which the wallpaper service is
	 * @param wallpaperPath activity path to WallpaperService
	 */
	public void setLiveWallpaper(Activity ctx, String appPackage, String wallpaperPath) {
		ComponentName component = new ComponentName(appPackage, wallpaperPath);

		Intent intent;
		// Below API 16 the generic live wallpaper chooser opens with no component, so the user
		// picks this service by hand; from API 16 the component extra names this service directly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		} else {
			intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
		}

		// Any exception from startActivity, such as no activity handling the action, is swallowed
		// and nothing is shown.
		try {
			ctx.startActivity(intent);

		} catch (Exception e) {

		}
	}

	@Override
	public void onBackPressed() {
		if (BaseActivity.adNetwork.equals("iron")) {
			h0.b(ironBanner);
		}
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.setwallBtn:
				// The file name is stored before either branch, so both paths see the image now on
				// screen.
				currentWallpaper = imageList.backgroundFileNames[position];
				// When the service is already running, no chooser opens; only the success toast
				// appears, 1.6 seconds later.
				if (LiveWallpaperService.running) {
					messageHandler.sendEmptyMessageDelayed(0, 1600);
				} else {
					// The service class name is built from the package name, so the service must
					// be LiveWallpaperService in the app's root package.
					setLiveWallpaper(this, this.getPackageName(), this.getPackageName() + ".LiveWallpaperService");
				}
				break;
			case R.id.nextBtn:
				onNextClick();
				break;
			case R.id.prevBtn:
				onPrevClick();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layoutlagu);

		context = this.getApplicationContext();

		Bundle extras = getIntent().getExtras();
		// getExtras() returns null when the intent carries no extras, and getInt gives 0 when the
		// key is missing; LiveWallpaperMain puts the tapped grid index here.
		position = extras.getInt("position");
		// The remote value must parse as an int or parseInt throws; it later divides clickCount,
		// so a value of 0 would throw ArithmeticException on the first counted next or prev tap.
		adInterval = Integer.parseInt(BaseActivity.remoteConfig.getString("klik_liriks"));

		nextBtn = (ImageView) findViewById(R.id.nextBtn);
		prevBtn = (ImageView) findViewById(R.id.prevBtn);
		setWallBtn = (ImageView) findViewById(R.id.setwallBtn);
		nextBtn.setOnClickListener(this);
		prevBtn.setOnClickListener(this);
		setWallBtn.setOnClickListener(this);

		// assetLoader is never assigned, so the image is loaded in the catch branch
		try {
			Picasso.get();
			String assetUri = "file:///android_asset/" + assetLoader.getFileName();
		} catch (Exception e) {
			// pageCount must be set before the two update calls; with ten file names, position 9
			// dims next and position 0 dims prev.
			pageCount = imageList.backgroundFileNames.length;
			updateNextButton();
			updatePrevButton();
			imageView = (ImageView) findViewById(R.id.image);
			AssetManager am = this.getAssets();
			InputStream is = null;
			// If the asset can't be opened, onCreate returns here and neither the banner nor the
			// interstitial is loaded.
			try {
				is = am.open(imageList.backgroundFileNames[position]);
				Drawable dr = Drawable.createFromStream(is, null);
				imageView.setImageDrawable(dr);
				is.close();
			} catch (IOException e1) {
				return;
			}

			loadBanner();
			loadInterstitial();
		}
	}

	@Override
	protected void onDestroy() {
		if (BaseActivity.adNetwork.equals("iron")) {
			h0.b(ironBanner);
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The immersive flags are set on every resume so the bars are hidden again when the
		// activity comes back to the front.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
				| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	private void loadInterstitial() {
		// Only admob, iron and kidoz load anything; with any other value no interstitial is
		// prepared, and kidozInterstitial stays null unless this value is kidoz.
		String mediationType = BaseActivity.remoteConfig.getString("load_inter_liriks_21");
		if (mediationType.equals("admob")) {
			loadAdmobAd();
		} else if (mediationType.equals("iron")) {
			h0.h();
		} else if (mediationType.equals("kidoz")) {
			kidozInterstitial = new KidozInterstitial(this, KidozInterstitial.AD_TYPE.INTERSTITIAL);
			kidozInterstitial.loadAd();
		}
	}

	/**
	 * interstitialAd is set only when a load succeeds and cleared on dismiss, on a failure to
	 * show, or on a failure to load. Only a dismiss starts a new load. A dismiss or a failure to
	 * show makes the move that the tap waited for.
	 */
	private void loadAdmobAd() {
		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(this, BaseActivity.interstitialAdUnitId, adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// The interstitialAd reference stays null until
						// an ad is loaded.
						LiveWallpaperIslami.this.interstitialAd = interstitialAd;
						interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								LiveWallpaperIslami.this.interstitialAd = null;
								onAdmobAdClosed();
								loadAdmobAd();
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								LiveWallpaperIslami.this.interstitialAd = null;
								onAdmobAdClosed();
							}

							@Override
							public void onAdShowedFullScreenContent() {
							}
						});
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						LiveWallpaperIslami.this.interstitialAd = null;
					}
				});
	}

	private void updatePrevButton() {
		if (position == 0) {
			prevBtn.setAlpha(.5f);
			prevBtn.setClickable(false);
		} else {
			prevBtn.setAlpha(1f);
			prevBtn.setClickable(true);
		}
	}

	private void updateNextButton() {
		if (position == pageCount - 1) {
			nextBtn.setAlpha(.5f);
			nextBtn.setClickable(false);
		} else {
			nextBtn.setAlpha(1f);
			nextBtn.setClickable(true);
		}
	}

	private void onPrevClick() {
		// Next and prev taps share one clickCount, so with adInterval 3 the sequence next, next,
		// prev sends the third tap through the ad. A config value other than admob, iron or kidoz
		// makes the tap do nothing at all.
		String mediationType = BaseActivity.remoteConfig.getString("prev_lirik_21");
		if (mediationType.equals("admob")) {
			clickCount++;
			if (clickCount % adInterval == 0) {
				showAdmobAdBeforePrevious();
			} else {
				movePrevious();
			}
		} else if (mediationType.equals("iron")) {
			clickCount++;
			if (clickCount % adInterval == 0) {
				showIronAdBeforePrevious();
			} else {
				movePrevious();
			}
		} else if (mediationType.equals("kidoz")) {
			clickCount++;
			if (clickCount % adInterval == 0) {
				showKidozAdBeforePrevious();
			} else {
				movePrevious();
			}
		}
	}

	/**
	 * With no Admob ad loaded, the move happens at once. When an ad is shown, the page changes
	 * once it closes.
	 */
	private void showAdmobAdBeforePrevious() {
		if (interstitialAd != null) {
			// nextAfterAd tells onAdmobAdClosed which way to move once the ad is dismissed or
			// fails to show.
			nextAfterAd = false;
			interstitialAd.show(this);
		} else {
			movePrevious();
		}
	}

	private void showIronAdBeforePrevious() {
		// The move is not made here; it comes from the listener's a, g or i callback, so the page
		// stays put until one of them runs.
		h0.q();
		h0.m(new l() {
			@Override
			public void a(c_2 error) {
				movePrevious();
			}

			@Override
			public void c() {

			}

			@Override
			public void g(c_2 error) {
				movePrevious();
			}

			@Override
			public void i() {
				movePrevious();
				h0.h();
			}

			@Override
			public void j() {

			}

			@Override
			public void m() {

			}

			@Override
			public void q() {
				h0.h();
			}
		});
	}

	private void showKidozAdBeforePrevious() {
		// When no ad is loaded, this tap only starts a load; the move then waits for onClosed,
		// onLoadFailed or onNoOffers, since onReady does nothing.
		if (!kidozInterstitial.isLoaded()) {
			kidozInterstitial.loadAd();
		} else {
			kidozInterstitial.show();
		}

		// The listener is replaced on each ad tap, so the move follows the direction of the latest
		// tap.
		kidozInterstitial.setOnInterstitialEventListener(new BaseInterstitial.IOnInterstitialEventListener() {
			@Override
			public void onClosed() {
				movePrevious();
				// A fresh KidozInterstitial replaces the old one after each close or failure, so
				// the next counted tap works on a new load.
				loadKidozAd();
			}

			@Override
			public void onLoadFailed() {
				movePrevious();
				loadKidozAd();
			}

			@Override
			public void onNoOffers() {
				movePrevious();
				loadKidozAd();
			}

			@Override
			public void onOpened() {

			}

			@Override
			public void onReady() {

			}
		});
	}

	private void loadKidozAd() {
		kidozInterstitial = new KidozInterstitial(this, KidozInterstitial.AD_TYPE.INTERSTITIAL);
		kidozInterstitial.loadAd();
	}

	private void onNextClick() {
		// Counts taps the same way as onPrevClick but reads a separate config key, so prev and
		// next may use different networks.
		String mediationType = BaseActivity.remoteConfig.getString("next_lirik_21");
		if (mediationType.equals("admob")) {
			clickCount++;
			if (clickCount % adInterval == 0) {
				showAdmobAdBeforeNext();
			} else {
				moveNext();
			}
		} else if (mediationType.equals("iron")) {
			clickCount++;
			if (clickCount % adInterval == 0) {
				showIronAdBeforeNext();
			} else {
				moveNext();
			}
		} else if (mediationType.equals("kidoz")) {
			clickCount++;
			if (clickCount % adInterval == 0) {
				showKidozAdBeforeNext();
			} else {
				moveNext();
			}
		}
	}

	private void showAdmobAdBeforeNext() {
		if (interstitialAd != null) {
			nextAfterAd = true;
			interstitialAd.show(this);
		} else {
			moveNext();
		}
	}

	@Override
	void onAdmobAdClosed() {
		if (nextAfterAd) {
			moveNext();
		} else {
			movePrevious();
		}
	}

	private void showIronAdBeforeNext() {
		h0.q();
		h0.m(new l() {
			@Override
			public void a(c_2 error) {
				moveNext();
			}

			@Override
			public void c() {

			}

			@Override
			public void g(c_2 error) {
				moveNext();
			}

			@Override
			public void i() {
				moveNext();
				h0.h();
			}

			@Override
			public void j() {

			}

			@Override
			public void m() {

			}

			@Override
			public void q() {
				h0.h();
			}
		});
	}

	private void showKidozAdBeforeNext() {
		if (!kidozInterstitial.isLoaded()) {
			kidozInterstitial.loadAd();
		} else {
			kidozInterstitial.show();
		}

		// Mirrors the prev listener but moves forward.
		kidozInterstitial.setOnInterstitialEventListener(new BaseInterstitial.IOnInterstitialEventListener() {
			@Override
			public void onClosed() {
				moveNext();
				loadKidozAd();
			}

			@Override
			public void onLoadFailed() {
				moveNext();
				loadKidozAd();
			}

			@Override
			public void onNoOffers() {
				moveNext();
				loadKidozAd();
			}

			@Override
			public void onOpened() {

			}

			@Override
			public void onReady() {

			}
		});
	}

	private void moveNext() {
		// position changes before the range check, so it can leave 0 to pageCount - 1; both
		// buttons are refreshed either way, and the image only when the index is in range.
		position++;
		updateNextButton();
		updatePrevButton();
		if (position >= 0 && position < pageCount) {
			loadCurrentImage();
		}
	}

	private void movePrevious() {
		position--;
		updateNextButton();
		updatePrevButton();
		if (position >= 0 && position < pageCount) {
			loadCurrentImage();
		}
	}

	public void loadCurrentImage() {
		// The view is looked up on each call, so this works even when onCreate took the path that
		// never assigned imageView.
		imageView = (ImageView) findViewById(R.id.image);
		AssetManager am = this.getAssets();
		InputStream is = null;
		// An IOException is swallowed, leaving the previous image on screen while position has
		// already changed.
		try {
			is = am.open(imageList.backgroundFileNames[position]);
			Drawable dr = Drawable.createFromStream(is, null);
			imageView.setImageDrawable(dr);
			is.close();
		} catch (IOException e) {
		}
	}
}
