// Stand-in for AdMob's AdLoader (not served here): serves only the native ads a test hands it, else posts a load failure.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Serves the native ads given to serveForTest, each posted to the native listener on the main
 * thread and capped at the requested count; with none given, posts a no-fill error to the ad
 * listener instead.
 */
public class AdLoader {
    private static NativeAd[] served = new NativeAd[0];
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public static void serveForTest(NativeAd... ads) {
        served = ads == null ? new NativeAd[0] : ads.clone();
    }

    public void loadAds(AdRequest request, int count) {
        Handler main = new Handler(Looper.getMainLooper());
        NativeAd[] ads = served;
        if (ads.length == 0) {
            main.post(() -> {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(3, "No fill: no ad network here"));
                }
            });
            return;
        }
        for (int i = 0; i < Math.min(count, ads.length); i++) {
            NativeAd ad = ads[i];
            main.post(() -> {
                if (nativeListener != null) {
                    nativeListener.onNativeAdLoaded(ad);
                }
            });
        }
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeListener, adListener);
        }
    }
}
