/*
 * Shows the splash layout while an interstitial ad loads, then moves on to Main. After 3.5
 * seconds, a posted task shows the ad if it has loaded; otherwise it opens Main at once. When a
 * shown ad is dismissed or fails to show, its callback opens Main. Either way, the splash finishes
 * itself once Main starts.
 */
package com.dorlerel.laguanakislami;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import c.e.d.h0;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Splash extends BaseActivity {




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
        // The completion listener does nothing, and the ad load below starts without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        setupRemoteConfig();
        fetchRemoteConfig();
		loadInterstitialAd();
	}


    @Override
    public void onPause() {
        super.onPause();
        // When the init_sdk_21 config value is "iron", pause and resume pass this activity to h0.i
        // and h0.j.
        if (remoteConfig.getString("init_sdk_21").equals("iron")){
            h0.i(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (remoteConfig.getString("init_sdk_21").equals("iron")){
            h0.j(this);
        }
    }
    /**
     * Finishes the splash so that back from Main does not return here.
     */
    private void openMainActivity() {
        Intent mainIntent = new Intent(Splash.this, Main.class);
        startActivity(mainIntent);
		finish();
    }

    private void loadInterstitialAd() {
        InterstitialAd.load(this,"YOUR_ADMOB_INTERSTITIAL_ID", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad){
                        // Stored so the delayed task can find it, and cleared once it is dismissed
                        // or fails to show, so it is shown at most once.
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(
                                new FullScreenContentCallback(){
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        interstitialAd = null;
                                        openMainActivity();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError error) {
                                        interstitialAd = null;
                                        openMainActivity();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The delayed task below opens Main.
                        interstitialAd = null;
                    }
                });
        // The Handler is created in onCreate and so posts to the main thread. 3500 ms is the
        // longest the splash waits; an ad that loads after this moment is stored, but this task
        // has already opened Main.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null){
                    interstitialAd.show(Splash.this);
                } else {
                    openMainActivity();
                }
            }
        }, 3500);
    }
}
