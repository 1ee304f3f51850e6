/*
 * Requests Google Mobile Ads native ads as soon as a loader is built. The Builder collects the
 * activity, ad unit ID, count and callback, and build() calls the private constructor, which
 * starts loadAds at once. Every ad that arrives goes into a static pool shared by all loaders, and
 * the static flag records whether that pool is usable. Each loader counts only its own arrivals
 * and calls its callback once that count reaches the requested number, or when the request reports
 * a failure. Other code then draws ads from the pool through getRandomAd.
 */
package com.dorlerel.laguanakislami;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Random;

public class NativeAdLoader {
    private Activity activity;
    private int adCount=1;
    /**
     * Static, so it reflects the shared pool rather than any single loader.
     */
    private static boolean adsLoaded;
    private String adUnitId;
    private AdLoadCallback callback;
    private int loadedCount=0;
    /**
     * Shared by every loader instance. Nothing here removes ads, so the pool grows with each
     * successful load.
     */
    private static ArrayList<NativeAd> nativeAds=new ArrayList<>();
    private static Random random=new Random();

    public static class Builder {
        private Activity activity;
        private String adUnitId;
        /**
         * Defaults to one ad. The unit ID and callback have no defaults and stay null unless their
         * setters are called.
         */
        private int adCount=1;
        private AdLoadCallback callback;

        public  Builder(Activity activity) {
            this.activity=activity;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(activity, adCount, adUnitId, callback);
        }

        public NativeAdLoader.Builder withAdCount(int adCount) {
            this.adCount=adCount;
            return this;
        }

        public NativeAdLoader.Builder withAdUnitId(String adUnitId) {
            this.adUnitId=adUnitId;
            return this;
        }

        /**
         * Required in practice: both listeners call the callback without a null check.
         */
        public NativeAdLoader.Builder withCallback(AdLoadCallback adLoadCallback) {
            this.callback=adLoadCallback;
            return this;
        }
    }

    /**
     * The pool must not be empty, because random.nextInt(0) throws IllegalArgumentException. Check
     * isAdsLoaded first.
     */
    public static NativeAd getRandomAd(){
        return nativeAds.get(random.nextInt(nativeAds.size()));
    }

    public static boolean isAdsLoaded() {
        return adsLoaded;
    }

    private void loadAds() {
            // One request asks for adCount ads, and the SDK delivers them one by one to the
            // listener below.
            new AdLoader.Builder(this.activity, this.adUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    NativeAdLoader.this.loadedCount++;
                    NativeAdLoader.nativeAds.add(nativeAd);

                    NativeAdLoader.adsLoaded=true;
                    // Notify once every requested ad has arrived
                    if (NativeAdLoader.this.loadedCount==NativeAdLoader.this.adCount) {
                        NativeAdLoader.this.callback.onLoadFinished();
                    }
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // The shared flag follows the pool, which may hold ads from earlier loaders,
                    // and it still reports finished.
                    NativeAdLoader.adsLoaded=!NativeAdLoader.nativeAds.isEmpty();
                    NativeAdLoader.this.callback.onLoadFinished();
                }
            }).build().loadAds(new AdRequest.Builder().build(), this.adCount);
    }

    /**
     * Building a loader has a side effect: the constructor starts the network request immediately.
     */
    private NativeAdLoader(Activity activity, int adCount, String adUnitId, AdLoadCallback adLoadCallback) {
        this.activity=activity;
        this.adCount=adCount;
        this.adUnitId=adUnitId;
        this.callback=adLoadCallback;
        loadAds();
    }
}
