/*
 * Shows a remote web page in a WebView, taking its address from the more_url config value, with a
 * progress bar and three header icons. Unlike the other screens, it extends Activity directly and
 * sets up its own Firebase Remote Config in a static field. PageClient keeps navigation inside the
 * WebView, toggles the progress bar around each load and swaps in a bundled error page when a load
 * fails. Back returns to Main.
 */
package com.dorlerel.laguanakislami;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class WebAppLain extends Activity implements View.OnClickListener {


        private WebView webView;
        ImageView shareImage, moreImage, rateAtasImage;

        ProgressBar progressBar;

        private String baseUrl;
    /**
     * Public and static, so every instance shares it; each onCreate reassigns it to the same
     * FirebaseRemoteConfig singleton.
     */
    public static FirebaseRemoteConfig remoteConfig;

    /**
     * Starts an asynchronous fetch and activation whose listener is tied to this activity. A
     * successful task only logs its result, which is true when newly fetched values were
     * activated; a failed task is ignored.
     */
    private void fetchRemoteConfig() {
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    Log.d("RemoteConfigFragment", "Config params updated: " + task.getResult().booleanValue());
                }
            }
        });
    }

        /**
         * Fetches are limited to at most one per 3600 seconds, and keys missing from fetched
         * values fall back to the defaults XML resource. Both setters run asynchronously, and
         * their tasks are not awaited.
         */
        private void setupRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings settings = configSettings.build();
        remoteConfig.setConfigSettingsAsync(settings);
        remoteConfig.setDefaultsAsync(R.xml.defaults);
    }

        /**
         * Starts Main with FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an existing
         * Main in the task, then finishes this screen. When this screen was reached from Main's
         * more icon, Main has already finished, so a new Main is created.
         */
        @Override
        public void onBackPressed() {
            Intent mainIntent = new Intent(this, Main.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
        }

        /**
         * The more icon starts this same screen as a new instance and finishes the current one, so
         * the page loads afresh. The rateatas icon has no case of its own and falls through to the
         * store-page default.
         */
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.more:

                    Intent moreIntent = new Intent(this, WebAppLain.class);
                    startActivity(moreIntent);
                    super.finish();
                    break;

                case R.id.share:

                    Intent sendIntent = new Intent(Intent.ACTION_SEND, null);

                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "Sholawat Anak Islami https://play.google.com/store/apps/details?id="
                                    + getPackageName());

                    sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                            "Lagu Anak Islami");

                    startActivity(Intent.createChooser(sendIntent,
                            "Bagikan Melalui"));
                    break;

                default:
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id="
                                    + getApplicationContext()
                                    .getPackageName()));
                    startActivity(browserIntent);
                    break;

            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Must run before setContentView, because requesting a window feature after content
            // has been added throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.weblain);
            setupRemoteConfig();
            fetchRemoteConfig();
            // The fetch just started completes asynchronously, so this read sees the values active
            // at this moment: either the defaults or an earlier activated fetch.
            String webUrl = remoteConfig.getString("more_url");
            baseUrl = getString(R.string.base_url);
            webView = (WebView) findViewById(R.id.webView1);
            progressBar = (ProgressBar) findViewById(R.id.progressBar1);

            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setFocusable(true);
            webView.setFocusableInTouchMode(true);
            webView.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);
            webView.getSettings().setLightTouchEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

            // Lets loaded pages use web storage such as localStorage.
            webView.getSettings().setDomStorageEnabled(true);

            webView.setWebViewClient(new PageClient());

            webView.setWebChromeClient(new WebChromeClient());
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            webView.setBackgroundColor(Color.TRANSPARENT);

            // clearCache(true) also deletes the disk cache files, so each launch of this screen
            // starts with an empty cache.
            webView.clearCache(true);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.loadUrl(webUrl);

            // On press or release, focus moves to the WebView if it lacks it, so input fields on
            // the page can take keyboard input. Returning false leaves the touch for the WebView
            // to handle as usual.
            webView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_UP:
                            if (!v.hasFocus()) {
                                v.requestFocus();
                                v.requestFocusFromTouch();
                            }
                            break;
                    }
                    return false;
                }
            });

            rateAtasImage=(ImageView)findViewById(R.id.rateatas);
            moreImage=(ImageView)findViewById(R.id.more);
            shareImage=(ImageView)findViewById(R.id.share);

            shareImage.setOnClickListener(this);
            rateAtasImage.setOnClickListener(this);
            moreImage.setOnClickListener(this);

        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
        }

        @Override
        protected void onStop() {
            super.onStop();
        }

        /**
         * The error page's own load passes through the same start and finish callbacks, so the bar
         * is hidden again once it appears.
         */
        private class PageClient extends WebViewClient {
            // Load http(s) links inside this WebView; other links are ignored.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in both cases cancels the WebView's default handling, so http and
                // https pages load only through the explicit loadUrl call here.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);

                }

                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            // On error, show the error page from the assets folder
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // This older callback overload fires for main-frame failures. The asset replaces
                // the failed page, and its own onPageFinished hides the progress bar.
                String errorPage = "file:///android_asset/error.html";
                view.loadUrl(errorPage);
            }

        }


}
