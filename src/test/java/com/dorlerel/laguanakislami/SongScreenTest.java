/*
 * Tests LaguLiriks, the song screen, which openSong opens at a catalog index. It covers pictures,
 * title, lyrics and playback, next and previous with their dimmed end buttons, and the third-click
 * ad gate under each configured network. It also covers the banner slot and the automatic move to
 * the next song once one completes. A ShadowMediaPlayer create listener keeps the most recently
 * created player in a field, so assertions always check the player of the song now shown.
 * ContentCatalog provides the resource ids expected for each index.
 */
package com.dorlerel.laguanakislami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.e.d.e0;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import pl.droidsonroids.gif.GifDrawable;

public class SongScreenTest extends AppTest {
    private MediaPlayer player;
    /**
     * Used only for its landImageIds and songResIds arrays, which are indexed the same way as the
     * songs.
     */
    private final ContentCatalog catalog = new ContentCatalog();

    @Before
    public void watchPlayers() {
        // Each newly created player replaces the field, so after a song change player refers to
        // the new one. Registering in @Before puts the listener in place before any screen opens.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
    }

    private static String heading(LaguLiriks song) {
        return ((TextView) song.findViewById(R.id.heading)).getText().toString();
    }

    private static int icon(Activity activity, int id) {
        // Resource id that the button's drawable was created from, read through its shadow; it is
        // used to tell play_btn from pause_btn.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsThePicturesTitleAndLyricsOfThatSongAndPlaysIt() throws Exception {
        LaguLiriks song = openSong(17);
        assertEquals("Asmaul Husna", heading(song));
        // Index 17 must show lirik7, so the lyrics string is not picked by the song's index
        // number.
        assertEquals(song.getString(R.string.lirik7), ((TextView) song.findViewById(R.id.songyrics)).getText().toString());
        ImageView land = song.findViewById(R.id.land);
        assertEquals((int) catalog.landImageIds[17], shadowOf(land.getDrawable()).getCreatedFromResId());
        // Each of the three animated layers must hold a GifDrawable.
        for (int layer : new int[] {R.id.bg, R.id.animTengah, R.id.tanahTengah}) {
            assertTrue(((ImageView) song.findViewById(layer)).getDrawable() instanceof GifDrawable);
        }
        assertEquals((int) catalog.songResIds[17], shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.pause_btn, icon(song, R.id.playpause));

        // Each click toggles between playing and paused. The icon shows the action that the next
        // click will take: pause while playing, play while paused.
        song.findViewById(R.id.playpause).performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.play_btn, icon(song, R.id.playpause));
        song.findViewById(R.id.playpause).performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.pause_btn, icon(song, R.id.playpause));
    }

    @Test
    public void nextAndPreviousMoveOneSongAndDimAtTheEnds() throws Exception {
        // Opened at 35, one next reaches 36, the last song, which dims next and makes it
        // unclickable. One prev then goes back to 35 and restores next.
        LaguLiriks song = openSong(35);
        View next = song.findViewById(R.id.nextBtn);
        View prev = song.findViewById(R.id.prevBtn);
        next.performClick();
        assertEquals("Surga Di Telapak Kaki Ibu", heading(song));
        assertEquals((int) catalog.songResIds[36], shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        assertEquals(0.5f, next.getAlpha(), 0f);
        assertFalse(next.isClickable());
        prev.performClick();
        assertEquals("Ya Robbi Bil-Mustofa", heading(song));
        assertEquals(1f, next.getAlpha(), 0f);
        // The third click falls on the ad interval; with no AdMob ad loaded the song changes.
        prev.performClick();
        assertEquals("Sholatullah", heading(song));

        // From index 1, one prev reaches index 0, the first song, which dims prev.
        LaguLiriks first = openSong(1);
        first.findViewById(R.id.prevBtn).performClick();
        assertEquals("Allahul Kaafi", heading(first));
        assertEquals(0.5f, first.findViewById(R.id.prevBtn).getAlpha(), 0f);
        assertFalse(first.findViewById(R.id.prevBtn).isClickable());
    }

    private static void clickNext(LaguLiriks song, int times) {
        for (int i = 0; i < times; i++) {
            song.findViewById(R.id.nextBtn).performClick();
        }
    }

    @Test
    public void theThirdClickShowsTheLoadedAdmobAdAndMovesOnceItCloses() throws Exception {
        // ad.shown counts how many times an ad was shown, and ad.callback is the full-screen
        // callback whose dismissal the test fires by hand.
        ServedAd ad = new ServedAd();
        LaguLiriks song = openSong(0);
        // Main's song tap showed Main's own ad.
        assertEquals(1, ad.shown);
        // Starting at 0, the first two clicks move to 1 and 2 with no ad. The third click shows
        // the ad, bringing shown to 2, and leaves currentIndex at 2 until the dismissal moves it
        // to 3.
        clickNext(song, 2);
        assertEquals(1, ad.shown);
        clickNext(song, 1);
        assertEquals(2, ad.shown);
        assertEquals(2, song.currentIndex);
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(3, song.currentIndex);
        assertEquals("Mabruk Alfa Mabruk", heading(song));
    }

    @Test
    public void ironAndKidozMoveOnTheThirdClickOnceTheirStandInReports() throws Exception {
        // next_lirik_21 chooses the network used for next clicks. With "iron", and with "kidoz"
        // also set for load_inter_liriks_21, the third click leaves the index at 2 and the move to
        // 3 happens only once the looper runs.
        config("next_lirik_21", "iron");
        LaguLiriks iron = openSong(0);
        clickNext(iron, 3);
        assertEquals(2, iron.currentIndex);
        idle();
        assertEquals(3, iron.currentIndex);

        config("next_lirik_21", "kidoz");
        config("load_inter_liriks_21", "kidoz");
        LaguLiriks kidoz = openSong(0);
        clickNext(kidoz, 3);
        assertEquals(2, kidoz.currentIndex);
        idle();
        assertEquals(3, kidoz.currentIndex);
        assertEquals("Mabruk Alfa Mabruk", heading(kidoz));
    }

    @Test
    public void anUnknownNetworkMakesTheButtonsDoNothing() throws Exception {
        // A network name the screen does not recognise makes both buttons inert. The index stays
        // at 5 and clickCount is not incremented.
        config("next_lirik_21", "none");
        config("prev_lirik_21", "none");
        LaguLiriks song = openSong(5);
        song.findViewById(R.id.nextBtn).performClick();
        song.findViewById(R.id.prevBtn).performClick();
        assertEquals(5, song.currentIndex);
        assertEquals(0, song.clickCount);
    }

    @Test
    public void theBannerOfTheMediationFillsTheSlotAndIronsGoesWithTheScreen() throws Exception {
        // Under the default mediation, the first child of banner_container is an AdView.
        ViewGroup admobSlot = openSong(0).findViewById(R.id.banner_container);
        assertTrue(admobSlot.getChildAt(0) instanceof AdView);
        // Setting the static bannerMediation to "iron" before the next screen opens places a
        // different banner view in the slot, and onBackPressed must leave the slot empty.
        BaseActivity.bannerMediation = "iron";
        LaguLiriks song = openSong(0);
        ViewGroup ironSlot = song.findViewById(R.id.banner_container);
        assertTrue(ironSlot.getChildAt(0) instanceof e0);
        song.onBackPressed();
        assertEquals(0, ironSlot.getChildCount());
    }

    /**
     * A dimmed button is both half transparent and unclickable; checking both catches a button
     * that has one change without the other.
     */
    private static boolean dimmed(LaguLiriks song, int button) {
        View view = song.findViewById(button);
        return view.getAlpha() == 0.5f && !view.isClickable();
    }

    @Test
    public void aSongOpenedAtAnEndDimsThatEndsButton() throws Exception {
        LaguLiriks first = openSong(0);
        assertTrue(dimmed(first, R.id.prevBtn));
        assertFalse(dimmed(first, R.id.nextBtn));
        LaguLiriks last = openSong(36);
        assertTrue(dimmed(last, R.id.nextBtn));
        assertFalse(dimmed(last, R.id.prevBtn));
    }

    @Test
    public void aCompletedSongPlaysTheNextWrappingFromTheLastToTheFirst() throws Exception {
        // Each idleFor lets the current song complete and advances exactly one song: 35 goes to
        // 36, which dims next, and then 36 wraps to 0, which dims prev and restores next.
        LaguLiriks song = openSong(35);
        idleFor(1100);
        assertEquals("Surga Di Telapak Kaki Ibu", heading(song));
        assertTrue(player.isPlaying());
        assertTrue(dimmed(song, R.id.nextBtn));
        idleFor(1100);
        assertEquals("Allahul Kaafi", heading(song));
        assertTrue(player.isPlaying());
        assertTrue(dimmed(song, R.id.prevBtn));
        assertFalse(dimmed(song, R.id.nextBtn));
    }

    @Test
    public void theLandPictureStretchesToFullWidthKeepingItsAspectRatio() throws Exception {
        LaguLiriks song = openSong(0);
        Stretch land = song.findViewById(R.id.land);
        // The picture is twice as wide as it is tall and is measured at exactly 1080 wide with at
        // most 100 high. Stretch must report 1080 by about 540, above the AT_MOST limit, so it
        // keeps the aspect ratio rather than clamping the height.
        land.setImageDrawable(new BitmapDrawable(song.getResources(), Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        land.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        assertEquals(1080, land.getMeasuredWidth());
        int expected = land.getDrawable().getIntrinsicHeight() * 1080 / land.getDrawable().getIntrinsicWidth();
        assertEquals(expected, land.getMeasuredHeight());
        assertTrue(expected > 100);
    }
}
