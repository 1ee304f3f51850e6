/*
 * Tests WebAppLain, the more-apps page opened from Main's more button: the URL it loads, its
 * progress bar, its error page, how it handles links, and its share, rate, reopen and back
 * actions. Robolectric's WebView shadow records the last URL loaded and the client that was set.
 * The tests call that client's callbacks directly and check what the page asked the WebView to
 * load, without rendering anything.
 */
package com.dorlerel.laguanakislami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;

public class WebAppLainTest extends AppTest {

    private static WebAppLain openMoreApps() throws Exception {
        Main main = openMain();
        main.findViewById(R.id.more).performClick();
        return startNext(main);
    }

    @Test
    public void loadsMoreUrlShowsProgressAndReplacesAFailedPage() throws Exception {
        WebAppLain page = openMoreApps();
        WebView web = page.findViewById(R.id.webView1);
        assertEquals("http://127.0.0.1:8080/more.html", shadowOf(web).getLastLoadedUrl());
        View progress = page.findViewById(R.id.progressBar1);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A page start must show the progress bar and a page finish must hide it. A load error
        // must replace the page with the bundled error.html asset.
        client.onPageStarted(web, "http://127.0.0.1:8080/more.html", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, "http://127.0.0.1:8080/more.html");
        assertEquals(View.GONE, progress.getVisibility());
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", "http://127.0.0.1:8080/more.html");
        assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void httpLinksLoadInTheSameViewAndOthersAreIgnored() throws Exception {
        WebAppLain page = openMoreApps();
        WebView web = page.findViewById(R.id.webView1);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An https link returns true and loads in the same WebView. A market: link also returns
        // true but loads nothing, so the last URL stays the same.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://127.0.0.1/app"));
        assertEquals("https://127.0.0.1/app", shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=x"));
        assertEquals("https://127.0.0.1/app", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void iconsShareRateAndReopenAndBackReturnsToMain() throws Exception {
        WebAppLain page = openMoreApps();
        // share must start a chooser, rateatas the store page for this package, and more a fresh
        // WebAppLain.
        page.findViewById(R.id.share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
        page.findViewById(R.id.rateatas).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.dorlerel.laguanakislami",
                shadowOf(page).getNextStartedActivity().getDataString());
        page.findViewById(R.id.more).performClick();
        assertEquals(WebAppLain.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Back must start Main with FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above
        // Main in the task, and must also finish this page.
        page.onBackPressed();
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(Main.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(page.isFinishing());
    }
}
