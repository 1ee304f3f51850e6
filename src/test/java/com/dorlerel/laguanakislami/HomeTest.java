/*
 * Tests the app's first screens under Robolectric: the splash opening Main once, with or without
 * an interstitial, Main's song list, its header icons and footer rows, the remote-config switches
 * that change what Main shows, and the exit dialog with and without a native ad. Each test starts
 * its screens through AppTest's helpers, and AppTest puts the shared static state back afterwards.
 */
package com.dorlerel.laguanakislami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlerel.laguanakislami.server.serversholawatactivity.SholawatSplashOnline;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AppTest {

    private Activity launchSplash() throws ClassNotFoundException {
        // The same launcher intent Android would use, so the test also checks which activity the
        // manifest starts first.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(launch);
    }

    @Test
    public void splashSetsUpConfigThenOpensMainOnceWithoutAnAd() throws Exception {
        Activity splash = launchSplash();
        assertEquals(Splash.class, splash.getClass());
        // Runs only the tasks that are already due, so the splash's delayed opening of Main hasn't
        // fired yet.
        idle();
        // The failed ad load no longer opens Main by itself.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // No test value is set for this key, so this checks that the config was set up while the
        // splash started.
        assertEquals("3", BaseActivity.remoteConfig.getString("klik_liriks"));
        // Moves the clock past the splash's delay; the second null check then proves Main was
        // started exactly once.
        idleFor(3500);
        assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsTheLoadedInterstitialAndOpensMainWhenDismissed() throws Exception {
        // The served ad's show calls the dismissal callback at once, so this exercises the path
        // where closing the ad opens Main.
        InterstitialAd.serveForTest(new InterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public void show(Activity activity) {
                callback.onAdDismissedFullScreenContent();
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }
        });
        Activity splash = launchSplash();
        idle();
        // Even with an ad ready, Main must not open before the delay has passed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(3500);
        assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void songListShows37SongsInOrderAndATapOpensThatSong() throws Exception {
        Main main = openMain();
        ListView list = main.findViewById(R.id.list);
        // The footer rows are counted by getCount, so they are taken off to leave the 37 songs.
        assertEquals(37, list.getCount() - list.getFooterViewsCount());
        assertEquals("Allahul Kaafi", ((SongItem) list.getItemAtPosition(0)).title);
        assertEquals("Asmaul Husna", ((SongItem) list.getItemAtPosition(17)).title);
        assertEquals("Surga Di Telapak Kaki Ibu", ((SongItem) list.getItemAtPosition(36)).title);
        // The row is built by the adapter as the list would build it, so the title check covers
        // getView as well.
        View row = list.getAdapter().getView(17, null, list);
        assertEquals("Asmaul Husna", ((TextView) row.findViewById(R.id.tvdesc)).getText().toString());
        assertTrue(list.performItemClick(row, 17, 17));
        Intent song = shadowOf(main).getNextStartedActivity();
        assertEquals(LaguLiriks.class.getName(), song.getComponent().getClassName());
        // Only the tapped position is passed, as an int extra; the -1 default would show it was
        // missing.
        assertEquals(17, song.getIntExtra("position", -1));
    }

    @Test
    public void emergencyPageLoadsItsAddressAndTapsOpenNoSong() {
        // With this key set to show, Main swaps in the emergency page, which loads the address
        // from "darurat_url".
        config("darurat_ads", "show");
        Main main = openMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.house_ads).getVisibility());
        WebView page = main.findViewById(R.id.webView1);
        assertEquals(BaseActivity.remoteConfig.getString("darurat_url"), shadowOf(page).getLastLoadedUrl());
        ListView list = main.findViewById(R.id.list);
        // performItemClick returns false when no item click listener is set, so in this mode taps
        // on songs do nothing.
        assertFalse(list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void headerIconsAndFooterRowsOpenTheirScreens() {
        Main main = openMain();
        assertEquals(View.GONE, main.findViewById(R.id.house_ads).getVisibility());
        main.findViewById(R.id.share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("text/plain", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        main.findViewById(R.id.rateatas).performClick();
        // The rate icon opens the app's store page by its package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.dorlerel.laguanakislami",
                shadowOf(main).getNextStartedActivity().getDataString());
        assertOpens(main, main.findViewById(R.id.more), WebAppLain.class);
        assertOpens(main, main.findViewById(R.id.server), SholawatSplashOnline.class);
        ListView list = main.findViewById(R.id.list);
        // Position 37 is the first position after the 37 songs, which is where the footer row
        // sits.
        View footerRow = list.getAdapter().getView(37, null, list);
        assertOpens(main, footerRow.findViewById(R.id.footer), SholawatSplashOnline.class);
        assertOpens(main, footerRow.findViewById(R.id.footer1), LiveWallpaperMain.class);
        // At least one of these taps finishes Main as it opens the next screen.
        assertTrue(main.isFinishing());
    }

    private static void assertOpens(Activity from, View view, Class<?> screen) {
        // performClick returns true only when the view has a click listener, so this also checks
        // the view is wired.
        assertTrue(view.performClick());
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverModeOffHidesTheOnlineEntries() {
        // Set before Main is created, because the setting is read while Main sets up its views.
        BaseActivity.serverMode = "off";
        Main main = openMain();
        assertEquals(View.GONE, main.findViewById(R.id.rlserver).getVisibility());
        ListView list = main.findViewById(R.id.list);
        View footerRow = list.getAdapter().getView(37, null, list);
        assertEquals(View.GONE, footerRow.findViewById(R.id.footer).getVisibility());
        // Only the online entries go; the live wallpaper row stays available.
        assertEquals(View.VISIBLE, footerRow.findViewById(R.id.footer1).getVisibility());
    }

    @Test
    public void backShowsTheExitDialogWhoseButtonsAct() {
        Main main = openMain();
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.native_view));
        // No ad loaded: the slot keeps the template's empty texts.
        assertEquals("", ((TextView) dialog.findViewById(R.id.primary)).getText().toString());
        dialog.findViewById(R.id.button_rate).performClick();
        // The rate button opens the address kept in the app_url string resource.
        assertEquals(main.getString(R.string.app_url), shadowOf(main).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitDialogShowsTheNativeAdThatMainLoaded() {
        // From now on every native ad request returns this ad, whose headline is the first
        // argument.
        AdLoader.serveForTest(NativeAdTest.ad("Belajar Mengaji", null, "Toko", null));
        Main main = openMain();
        // Lets Main's native ad request finish before the dialog opens, so the dialog has a loaded
        // ad to show.
        idle();
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Belajar Mengaji", ((TextView) dialog.findViewById(R.id.primary)).getText().toString());
    }
}
