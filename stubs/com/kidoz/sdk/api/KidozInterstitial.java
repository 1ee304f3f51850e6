// Stand-in for Kidoz's KidozInterstitial (not served here): never loads; loadAd posts onNoOffers.
package com.kidoz.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kidoz.sdk.api.ui_views.interstitial.BaseInterstitial;

/**
 * Never loads: isLoaded is always false, show does nothing, and loadAd posts onNoOffers on the
 * main thread.
 */
public class KidozInterstitial extends BaseInterstitial {
    private IOnInterstitialEventListener listener;

    public enum AD_TYPE { INTERSTITIAL }

    public KidozInterstitial(Activity activity, AD_TYPE type) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            IOnInterstitialEventListener current = listener;
            if (current != null) {
                current.onNoOffers();
            }
        });
    }

    public void show() {
    }

    public void setOnInterstitialEventListener(IOnInterstitialEventListener newListener) {
        listener = newListener;
    }
}
