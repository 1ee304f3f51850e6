// Stand-in for AdMob's InitializationStatus (not served here): an empty marker; no adapters to report on.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
