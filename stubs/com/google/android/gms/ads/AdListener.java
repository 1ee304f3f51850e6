// Stand-in for AdMob's AdListener (not served here): ad events with empty defaults.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
