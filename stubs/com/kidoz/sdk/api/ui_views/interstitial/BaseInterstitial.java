// Stand-in for Kidoz's BaseInterstitial (not served here): holds the interstitial event listener type.
package com.kidoz.sdk.api.ui_views.interstitial;

public class BaseInterstitial {
    public interface IOnInterstitialEventListener {
        void onClosed();

        void onOpened();

        void onReady();

        void onLoadFailed();

        void onNoOffers();
    }
}
