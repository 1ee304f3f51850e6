/*
 * Sets up Firebase Remote Config and the ad networks for each screen that extends it, then loads
 * and shows banners and interstitials. The static settings and the static remoteConfig are shared
 * by every screen, so a value set on one screen holds for all of them. setupRemoteConfig must run
 * before fetchRemoteConfig or loadInterstitialByConfig, which both use remoteConfig. A loaded
 * AdMob or Kidoz interstitial stays in its field until onSongItemClicked shows it. An AdMob
 * dismissal or failed show is passed to the onAdmobAdClosed hook, which subclasses override.
 */
package com.dorlerel.laguanakislami;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import c.e.d.e0;
import c.e.d.h0;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.kidoz.sdk.api.KidozInterstitial;
import com.kidoz.sdk.api.KidozSDK;
import com.kidoz.sdk.api.interfaces.SDKEventListener;

/**
 * What every screen shares: the remote config, the ad settings, and the banner, interstitial and
 * native ad loading.
 */
public class BaseActivity extends Activity {
    // Ad settings; the ids are placeholders for the real ones.
    public static String adNetwork = "admob";
    /**
     * The banner network is chosen apart from adNetwork, so banners and interstitials can come
     * from different networks.
     */
    public static String bannerMediation = "admob";
    public static String serverMode = "on";
    public static String bannerAdUnitId = "YOUR_ADMOB_BANNER_ID";
    public static String interstitialAdUnitId = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String nativeAdUnitId = "YOUR_ADMOB_NATIVE_ID";
    public static String interstitialPlacement = "YOUR_IRONSOURCE_PLACEMENT";

    InterstitialAd interstitialAd;
    /**
     * Non-null only between a successful load and that ad's dismissal or failed show.
     * onSongItemClicked treats it as the "AdMob ready" flag.
     */
    InterstitialAd admobInterstitial;
    /**
     * Replaced by a new object on each "kidoz" load, so it may exist before its ad has loaded.
     */
    KidozInterstitial kidozAd;
    AdView bannerAd;
    e0 ironBanner;
    int adInterval;
    int clickCount = 0; // Tracks number of next/prev button clicks
    boolean nextAfterAd; // The way a tap on an ad slot moves once its AdMob ad closes

    /**
     * Null until setupRemoteConfig runs.
     */
    public static FirebaseRemoteConfig remoteConfig;

    /**
     * Needs remoteConfig to be set first, or the call throws a NullPointerException. Because the
     * listener is tied to this activity, the Task API drops it once the activity stops.
     */
    public void fetchRemoteConfig() {
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // A failed fetch is not logged, and getString keeps returning the values already
                // active or the defaults.
                if (task.isSuccessful()) {
                    // The result is true when newly fetched values were activated, and false when
                    // nothing new was activated.
                    Log.d("RemoteConfigFragment", "Config params updated: " + task.getResult().booleanValue());
                }
            }
        });
    }

    public void setupRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // 3600 seconds is one hour. A fetch within an hour of the last successful one is served
        // from the cache.
        configSettings.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings settings = configSettings.build();
        remoteConfig.setConfigSettingsAsync(settings);
        // The defaults give getString a value for each key they hold before any fetch has
        // succeeded.
        remoteConfig.setDefaultsAsync(R.xml.defaults);
    }

    public void initAds() {
        // AdMob needs no set-up here. A name that matches no branch sets up no network.
        if (adNetwork.equals("admob")) {

        } else if (adNetwork.equals("iron")) {
            h0.c(this, "YOUR_IRONSOURCE_APP_KEY", h0.a_2.INTERSTITIAL, h0.a_2.BANNER);

        } else if (adNetwork.equals("kidoz")) {
            KidozSDK.setLoggingEnabled(true);

            SDKEventListener initListener = new SDKEventListener() {

                @Override
                public void onInitSuccess() {

                }

                @Override
                public void onInitError(String error) {

                }
            };
            // The listener is registered before initialize, so it is already in place when
            // initialisation reports its result.
            KidozSDK.setSDKListener(initListener);

            KidozSDK.initialize(this, "YOUR_KIDOZ_PUBLISHER_ID",
                    "YOUR_KIDOZ_SECURITY_TOKEN");

        }


    }

    public void initPromoAds() {
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this);
        builder.withAdUnitId(nativeAdUnitId);
        // Asks for a single native ad from nativeAdUnitId.
        builder.withAdCount(1);
        builder.withCallback(new AdLoadCallback() {
            @Override
            public void onLoadFinished() {
            }
        });
        builder.build();
    }

    /**
     * A dismissed ad clears the field and loads a replacement. A failed show clears it without
     * reloading, and a failed load leaves it null, so the show methods fall back to changing the
     * song. Both a dismissal and a failed show then run onAdmobAdClosed.
     */
    public void loadAdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, BaseActivity.interstitialAdUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The parameter hides the field of the same name, so only
                        // admobInterstitial receives the ad and the field interstitialAd is left
                        // unchanged.
                        admobInterstitial = interstitialAd;
                        admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Cleared before the hook runs, so a spent ad is never shown
                                // again. onSongItemClicked then finds no AdMob ad until the reload
                                // below succeeds.
                                admobInterstitial = null;
                                onAdmobAdClosed();
                                loadAdmobInterstitial(); // Reload ad
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                admobInterstitial = null;
                                onAdmobAdClosed();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Ad shown callback
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        admobInterstitial = null;
                    }
                }
        );
    }

    /**
     * Screens whose next and prev taps wait on an AdMob ad make that move here.
     */
    void onAdmobAdClosed() {
    }

    public void loadInterstitialByConfig() {
        // This key, not adNetwork, chooses which interstitial is loaded. A value that matches no
        // case loads nothing.
        String mediationType = BaseActivity.remoteConfig.getString("load_inter_liriks_21");

        switch (mediationType) {
            case "admob":
                loadAdmobInterstitial();
                break;

            case "iron":
                h0.h();
                break;

            case "kidoz":
                // A new Kidoz interstitial replaces any earlier one, loaded or not.
                kidozAd = new KidozInterstitial(this, KidozInterstitial.AD_TYPE.INTERSTITIAL);
                kidozAd.loadAd();
                break;


        }
    }

    /**
     * Puts the banner of bannerMediation into the screen's banner_container.
     */
    public void loadBanner() {
        // Call this only after the layout that holds banner_container has been set, or
        // findViewById finds nothing.
        ViewGroup bannerContainer = findViewById(R.id.banner_container);
        if (bannerMediation.equals("admob")) {
            bannerAd = new AdView(this);
            bannerAd.setAdUnitId(bannerAdUnitId);
            // The view is added to the container before its ad is requested.
            bannerContainer.addView(bannerAd);
            bannerAd.loadAd(new AdRequest.Builder().build());
        } else if (bannerMediation.equals("iron")) {
            ironBanner = h0.a(this);
            bannerContainer.addView(ironBanner);
            h0.f(ironBanner);
        }
    }

    /**
     * Shows the interstitial that loadInterstitialByConfig loaded, when one is ready.
     */
    public void onSongItemClicked() {
        // AdMob takes priority: if both ads are ready, only the AdMob one is shown and the Kidoz
        // ad stays for a later tap. If neither is ready, the tap shows nothing.
        if (admobInterstitial != null) {
            admobInterstitial.show(this);
        } else if (kidozAd != null && kidozAd.isLoaded()) {
            kidozAd.show();
        }
    }
}
