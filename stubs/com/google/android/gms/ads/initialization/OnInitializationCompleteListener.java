// Stand-in for AdMob's OnInitializationCompleteListener (not served here): the callback MobileAds.initialize posts.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
