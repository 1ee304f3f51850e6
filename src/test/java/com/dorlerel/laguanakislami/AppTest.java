package com.dorlerel.laguanakislami;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part that Android does for the app (content providers, media), starts screens
 * the way the app starts them, and puts the shared state back after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<String> configKeys = new ArrayList<>();

    @Before
    public void hostSetUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void resetSharedState() throws Exception {
        for (String key : configKeys) {
            FirebaseRemoteConfig.getInstance().setActiveForTest(key, null);
        }
        InterstitialAd.serveForTest(null);
        AdLoader.serveForTest();
        BaseActivity.adNetwork = "admob";
        BaseActivity.bannerMediation = "admob";
        BaseActivity.serverMode = "on";
        LiveWallpaperService.running = false;
        LiveWallpaperIslami.currentWallpaper = "bg1.png";
        Field pool = NativeAdLoader.class.getDeclaredField("nativeAds");
        pool.setAccessible(true);
        ((List<?>) pool.get(null)).clear();
        Field loaded = NativeAdLoader.class.getDeclaredField("adsLoaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
    }

    void config(String key, String value) {
        configKeys.add(key);
        FirebaseRemoteConfig.getInstance().setActiveForTest(key, value);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    /** Starts the activity that the intent names, as Android would. */
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(screen, intent).setup().get();
        return activity;
    }

    /** Starts the activity that the given one started last. */
    static <T extends Activity> T startNext(Activity from) throws ClassNotFoundException {
        return start(shadowOf(from).getNextStartedActivity());
    }

    static Main openMain() {
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    /** Main's song list, tapped at the position; returns the song screen it opens. */
    static LaguLiriks openSong(int position) throws ClassNotFoundException {
        Main main = openMain();
        ListView list = main.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return startNext(main);
    }

    /** An AdMob interstitial that the stand-in serves from now on; it counts its shows and keeps the app's callback. */
    static class ServedAd extends InterstitialAd {
        int shown;
        FullScreenContentCallback callback;

        ServedAd() {
            InterstitialAd.serveForTest(this);
        }

        @Override
        public void show(Activity activity) {
            shown++;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }
}
