// Stand-in for Kidoz's SDKEventListener (not served here): initialisation results.
package com.kidoz.sdk.api.interfaces;

public interface SDKEventListener {
    void onInitSuccess();

    void onInitError(String error);
}
