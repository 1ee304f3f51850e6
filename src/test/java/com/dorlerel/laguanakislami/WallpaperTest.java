/*
 * Tests the live-wallpaper screens: the LiveWallpaperMain grid reached from a row of Main's list,
 * the LiveWallpaperIslami viewer it starts with a position extra, and LiveWallpaperService. Native
 * graphics mode decodes bitmaps to real pixels, so each picture is compared by its pixel at (45,
 * 80) with the drawable or asset it should come from. Set-wallpaper records the chosen asset in
 * currentWallpaper. Then, unless LiveWallpaperService.running is set, it starts the system
 * live-wallpaper chooser; if it is set, a success toast appears after a delay.
 */
package com.dorlerel.laguanakislami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest extends AppTest {

    private static LiveWallpaperMain openGrid() throws Exception {
        Main main = openMain();
        ListView list = main.findViewById(R.id.list);
        // Row 37's footer1 leads to the wallpaper grid. getView builds that row by itself, so the
        // click works without the list being laid out that far.
        list.getAdapter().getView(37, null, list).findViewById(R.id.footer1).performClick();
        return startNext(main);
    }

    private static LiveWallpaperIslami openViewer(int index) throws Exception {
        LiveWallpaperMain grid = openGrid();
        GridView cells = grid.findViewById(R.id.gridView);
        // Passes the cell as the view and the index as both position and id, as a real tap would.
        cells.performItemClick(cells.getAdapter().getView(index, null, cells), index, index);
        return startNext(grid);
    }

    /** The middle pixel of the viewer's picture equals that of the asset. */
    private static void assertShows(LiveWallpaperIslami viewer, String asset) throws Exception {
        ImageView image = viewer.findViewById(R.id.image);
        android.graphics.Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        android.graphics.Bitmap expected = BitmapFactory.decodeStream(viewer.getAssets().open(asset));
        // Both bitmaps must be at least 46 by 81 pixels, or getPixel throws
        // IllegalArgumentException.
        assertEquals(expected.getPixel(45, 80), shown.getPixel(45, 80));
    }

    @Test
    public void gridShowsTenBackgroundsAndATapOpensTheViewerThere() throws Exception {
        LiveWallpaperMain grid = openGrid();
        GridView cells = grid.findViewById(R.id.gridView);
        // There are ten cells, and cell 9 shows bg10, so cells count from 0 while the drawables
        // are numbered from 1.
        assertEquals(10, cells.getCount());
        View cell = cells.getAdapter().getView(9, null, cells);
        assertEquals(BitmapFactory.decodeResource(grid.getResources(), R.drawable.bg10).getPixel(45, 80),
                ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.image)).getDrawable()).getBitmap().getPixel(45, 80));
        cells.performItemClick(cell, 9, 9);
        // getNextStartedActivity removes the intent it returns, which is why a later check can
        // expect null once nothing new has been started.
        Intent viewer = shadowOf(grid).getNextStartedActivity();
        assertEquals(LiveWallpaperIslami.class.getName(), viewer.getComponent().getClassName());
        assertEquals(9, viewer.getIntExtra("position", -1));
    }

    @Test
    public void viewerShowsTheAssetAndMovesDimmingAtTheEnds() throws Exception {
        // Opened at 0, prev is dimmed. Two nexts reach bg3 and restore prev.
        LiveWallpaperIslami viewer = openViewer(0);
        assertShows(viewer, "bg1.png");
        View next = viewer.findViewById(R.id.nextBtn);
        View prev = viewer.findViewById(R.id.prevBtn);
        assertEquals(0.5f, prev.getAlpha(), 0f);
        assertFalse(prev.isClickable());
        next.performClick();
        next.performClick();
        assertShows(viewer, "bg3.png");
        assertEquals(1f, prev.getAlpha(), 0f);
        // The third click falls on the ad interval of klik_liriks; no ad is loaded, so it moves.
        next.performClick();
        assertShows(viewer, "bg4.png");

        // Opened at 8, which shows bg9, one next reaches bg10, the last picture, and dims next.
        LiveWallpaperIslami last = openViewer(8);
        last.findViewById(R.id.nextBtn).performClick();
        assertShows(last, "bg10.png");
        assertEquals(0.5f, last.findViewById(R.id.nextBtn).getAlpha(), 0f);
        assertFalse(last.findViewById(R.id.nextBtn).isClickable());
    }

    @Test
    public void anAdSlotWithALoadedAdmobAdMovesOnceTheAdCloses() throws Exception {
        ServedAd ad = new ServedAd();
        LiveWallpaperIslami viewer = openViewer(5);
        View prev = viewer.findViewById(R.id.prevBtn);
        // From 5, which shows bg6, two prevs reach bg4. The third click is the ad click, so bg4
        // stays on screen until the ad is dismissed, and then the viewer moves to bg3.
        for (int i = 0; i < 3; i++) {
            prev.performClick();
        }
        assertShows(viewer, "bg4.png");
        ad.callback.onAdDismissedFullScreenContent();
        assertShows(viewer, "bg3.png");
    }

    @Test
    public void setWallpaperOpensTheChooserForThisServiceOrToastsWhenItRuns() throws Exception {
        LiveWallpaperIslami viewer = openViewer(4);
        viewer.findViewById(R.id.setwallBtn).performClick();
        // Position 4 maps to bg5.png, and currentWallpaper is set even though the chooser is then
        // opened.
        assertEquals("bg5.png", LiveWallpaperIslami.currentWallpaper);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        // The chooser must name a service protected by BIND_WALLPAPER, the permission the system
        // requires before it will bind a live wallpaper service.
        ComponentName service = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(Manifest.permission.BIND_WALLPAPER,
                viewer.getPackageManager().getServiceInfo(service, 0).permission);

        // With running set, no chooser is started. The success toast appears only after
        // idleFor(1600) has run the delayed task.
        LiveWallpaperService.running = true;
        viewer.findViewById(R.id.nextBtn).performClick();
        viewer.findViewById(R.id.setwallBtn).performClick();
        assertEquals("bg6.png", LiveWallpaperIslami.currentWallpaper);
        assertNull(shadowOf(viewer).getNextStartedActivity());
        idleFor(1600);
        assertEquals(viewer.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceSetsRunningAndMakesTheBackendsEngine() {
        // create() runs onCreate, which must set running, and destroy() must clear it again.
        ServiceController<LiveWallpaperService> controller = Robolectric.buildService(LiveWallpaperService.class).create();
        assertTrue(LiveWallpaperService.running);
        // The engine must be libGDX's AndroidWallpaperEngine from its Android backend.
        assertTrue(controller.get().onCreateEngine() instanceof AndroidLiveWallpaperService.AndroidWallpaperEngine);
        controller.destroy();
        assertFalse(LiveWallpaperService.running);
    }
}
