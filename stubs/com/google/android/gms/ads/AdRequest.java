// Stand-in for AdMob's AdRequest (not served here): an empty request; there is nothing to target.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
