// Stand-in for Kidoz's KidozSDK (not served here): no network, so initialisation posts onInitError.
package com.kidoz.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kidoz.sdk.api.interfaces.SDKEventListener;

/**
 * initialize always posts onInitError to the current listener on the main thread, so onInitSuccess
 * never fires.
 */
public class KidozSDK {
    private static SDKEventListener listener;

    public static void setLoggingEnabled(boolean enabled) {
    }

    public static void setSDKListener(SDKEventListener newListener) {
        listener = newListener;
    }

    public static void initialize(Activity activity, String publisherId, String token) {
        new Handler(Looper.getMainLooper()).post(() -> {
            SDKEventListener current = listener;
            if (current != null) {
                current.onInitError("Init failed: no ad network here");
            }
        });
    }
}
