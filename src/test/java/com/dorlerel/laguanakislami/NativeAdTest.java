/*
 * Tests, under Robolectric, the BSNative native-ad template, the NativeAdLoader pool and the
 * registration of the home-screen widget. The ad helpers build NativeAd objects with fixed getter
 * values. templateOf inflates the exit dialog so that setNativeAd and the colour defaults are
 * checked on the real layout. The loader tests first pass ads to AdLoader.serveForTest, then build
 * a loader and run the looper with idle(). They then read NativeAdLoader's static isAdsLoaded and
 * getRandomAd, and the finished counter that every loader's callback increments.
 */
package com.dorlerel.laguanakislami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class NativeAdTest extends AppTest {

    /**
     * Builds an ad with no icon; the five-argument overload below describes what each getter
     * returns.
     */
    static NativeAd ad(String headline, String advertiser, String store, Double rating) {
        return ad(headline, advertiser, store, rating, null);
    }

    /**
     * Anonymous NativeAd whose body is always the headline plus " body" and whose call to action
     * is always "Install", so every bound view can be checked by value. A null icon makes getIcon
     * return null rather than an Image; that is the case in which the template is expected to hide
     * its icon view.
     */
    static NativeAd ad(String headline, String advertiser, String store, Double rating, Drawable icon) {
        return new NativeAd() {
            public String getHeadline() { return headline; }
            public String getBody() { return headline + " body"; }
            public String getCallToAction() { return "Install"; }
            public String getStore() { return store; }
            public String getAdvertiser() { return advertiser; }
            public Double getStarRating() { return rating; }
            public Image getIcon() {
                return icon == null ? null : new Image() {
                    public Drawable getDrawable() { return icon; }
                };
            }
        };
    }

    /**
     * Inflates dialog_exit with no parent and returns its native_view, so the template goes
     * through the layout inflater, which calls onFinishInflate, exactly as the app lays it out.
     */
    private static BSNative templateOf(Activity activity) {
        View dialog = LayoutInflater.from(activity).inflate(R.layout.dialog_exit, null);
        return dialog.findViewById(R.id.native_view);
    }

    /**
     * Reads the text of the TextView with this id inside the template; a missing id gives a
     * NullPointerException and a non-TextView gives a ClassCastException.
     */
    private static String text(View template, int id) {
        return ((TextView) template.findViewById(id)).getText().toString();
    }

    @Test
    public void templateTakesEachColourFromItsAttributeOrItsDefault() {
        // With no attributes given, the template must fall back to the bs_* colour resources for
        // its text and its background.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BSNative byDefault = templateOf(activity);
        assertEquals(activity.getColor(R.color.bs_primary_text_color),
                ((TextView) byDefault.findViewById(R.id.primary)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.bs_background_color),
                ((ColorDrawable) byDefault.findViewById(R.id.root_view).getBackground()).getColor());

        // Each attribute gets its own distinct colour so that any mix-up between two of them would
        // show. The body has no attribute of its own and is expected to take the secondary text
        // colour.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bs_background_color, "#000001")
                .addAttribute(R.attr.bs_button_background_color, "#000002")
                .addAttribute(R.attr.bs_button_text_color, "#000003")
                .addAttribute(R.attr.bs_primary_text_color, "#000004")
                .addAttribute(R.attr.bs_secondary_text_color, "#000006")
                .build();
        // A view built with new is never inflated, so onFinishInflate, which the inflater would
        // otherwise call, is called by hand before the colours are read.
        BSNative styled = new BSNative(activity, attrs);
        styled.onFinishInflate();
        assertEquals(Color.parseColor("#000001"), ((ColorDrawable) styled.findViewById(R.id.root_view).getBackground()).getColor());
        assertEquals(Color.parseColor("#000002"),
                ((CardView) styled.findViewById(R.id.card_button)).getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.parseColor("#000003"), ((TextView) styled.findViewById(R.id.cta)).getCurrentTextColor());
        assertEquals(Color.parseColor("#000004"), ((TextView) styled.findViewById(R.id.primary)).getCurrentTextColor());
        assertEquals(Color.parseColor("#000006"), ((TextView) styled.findViewById(R.id.secondary)).getCurrentTextColor());
        assertEquals(Color.parseColor("#000006"), ((TextView) styled.findViewById(R.id.body)).getCurrentTextColor());
    }

    @Test
    public void setNativeAdBindsStoreAdvertiserRatingIconBodyAndCallToAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BSNative storeOnly = templateOf(activity);
        // Empty advertiser and null rating: the secondary line must show the store. With no icon,
        // the icon view must be GONE.
        storeOnly.setNativeAd(ad("Ngaji Seru", "", "Toko", null));
        assertEquals("Ngaji Seru", text(storeOnly, R.id.primary));
        assertEquals("Toko", text(storeOnly, R.id.secondary));
        assertEquals("Ngaji Seru body", text(storeOnly, R.id.body));
        assertEquals("Install", text(storeOnly, R.id.cta));
        assertEquals(View.GONE, storeOnly.findViewById(R.id.icon).getVisibility());

        // When both advertiser and store are set, the advertiser takes the secondary line. A
        // rating of 0.0 counts as no rating, so the bar stays hidden.
        BSNative advertiserWins = templateOf(activity);
        advertiserWins.setNativeAd(ad("Ngaji Seru", "Pengiklan", "Toko", 0.0));
        assertEquals("Pengiklan", text(advertiserWins, R.id.secondary));
        assertEquals(View.VISIBLE, advertiserWins.findViewById(R.id.secondary).getVisibility());
        assertEquals(View.GONE, advertiserWins.findViewById(R.id.rating_bar).getVisibility());

        Drawable icon = new ColorDrawable(Color.GREEN);
        // A 4.5 rating with a null store: the bar must show 4.5 and take the place of the
        // secondary line, which goes GONE. The icon view must hold the very drawable that was
        // passed in.
        BSNative rated = templateOf(activity);
        rated.setNativeAd(ad("Ngaji Seru", "Pengiklan", null, 4.5, icon));
        MaterialRatingBar bar = rated.findViewById(R.id.rating_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(4.5f, bar.getRating(), 0f);
        assertEquals(View.GONE, rated.findViewById(R.id.secondary).getVisibility());
        assertEquals(View.VISIBLE, rated.findViewById(R.id.icon).getVisibility());
        assertSame(icon, ((android.widget.ImageView) rated.findViewById(R.id.icon)).getDrawable());
    }

    /**
     * Counts loader callbacks across all the loaders of one test. JUnit creates a new instance of
     * the test class for each test, so the count starts at zero every time.
     */
    private int finished;

    /**
     * Builds a loader for count ads whose callback increments finished. The tests never call a
     * separate load method, so building is what starts the load.
     */
    private NativeAdLoader load(Activity activity, int count) {
        return new NativeAdLoader.Builder(activity).withAdUnitId("unit").withAdCount(count)
                .withCallback(() -> finished++).build();
    }

    @Test
    public void loaderCallsBackOnceWhenAllAdsArriveAndPoolsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAd first = ad("Satu", null, null, null);
        NativeAd second = ad("Dua", null, null, null);
        // Two ads are served to a loader of two, and the callback is expected to run once in
        // total, not once per ad.
        AdLoader.serveForTest(first, second);
        load(activity, 2);
        idle();
        assertEquals(1, finished);
        assertTrue(NativeAdLoader.isAdsLoaded());
        // Samples the pool ten times; every pick must be one of the two ads that were served.
        for (int i = 0; i < 10; i++) {
            assertTrue(Arrays.asList(first, second).contains(NativeAdLoader.getRandomAd()));
        }
        // A later loader that gets nothing keeps the ads that the pool holds.
        AdLoader.serveForTest();
        load(activity, 1);
        idle();
        // The second loader still calls back, bringing finished to 2, even though it received no
        // ad.
        assertEquals(2, finished);
        assertTrue(NativeAdLoader.isAdsLoaded());
    }

    @Test
    public void loaderCallsBackOnFailureAndReportsNothingLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing is served in this test. The callback must still run exactly once, and
        // isAdsLoaded must report false.
        load(activity, 1);
        idle();
        assertEquals(1, finished);
        assertEquals(false, NativeAdLoader.isAdsLoaded());
    }

    @Test
    public void widgetIsRegisteredAndItsUpdateShowsItsLayout() {
        // Android lists as widgets the receivers of APPWIDGET_UPDATE with provider info.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context().getPackageName());
        // GET_META_DATA is needed for activityInfo.metaData to carry the provider-info resource
        // that is checked below.
        List<ResolveInfo> receivers = context().getPackageManager().queryBroadcastReceivers(update, PackageManager.GET_META_DATA);
        assertEquals(1, receivers.size());
        assertEquals(SampleWidget.class.getName(), receivers.get(0).activityInfo.name);
        assertEquals(R.xml.sample_widget_info, receivers.get(0).activityInfo.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        AppWidgetManager widgets = AppWidgetManager.getInstance(context());
        // The widget manager shadow creates a widget for SampleWidget with the widget_sample
        // layout. getViewFor returns the view shown for that id, and its background must be
        // header_color.
        int id = shadowOf(widgets).createWidget(SampleWidget.class, R.layout.widget_sample);
        View shown = shadowOf(widgets).getViewFor(id);
        assertEquals(context().getColor(R.color.header_color), ((ColorDrawable) shown.getBackground()).getColor());
    }
}
