/*
 * Checks three clock surfaces: the canvas wallpaper engine, the GL wallpaper engine and the dream
 * screen saver. attach sets the engine's private surface-holder and visibility fields by
 * reflection and then calls onCreate. After that, the engine draws into BitmapSurface, whose 300
 * by 500 bitmap can be read back and whose posts are counted. Each test checks that the tick task
 * is pending on its handler while the clock is shown. It also checks that the task is gone once
 * the clock is hidden or stopped.
 */
package style_7.onehandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import app.clock.ClockEngine;
import app.clock.ClockSurfaceRenderer;

import com.android.internal.policy.PhoneWindow;
import com.android.internal.view.BaseSurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /** A wallpaper surface whose frames land in a bitmap. */
    static class BitmapSurface extends BaseSurfaceHolder {
        /**
         * Every lockCanvas variant wraps this one bitmap, so each frame overwrites the last and
         * its pixels can be read after posting.
         */
        final Bitmap frame = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        /**
         * Counts unlockCanvasAndPost calls; the canvas test expects exactly one frame after the
         * first layout.
         */
        int posted;

        @Override public void onUpdateSurface() { }
        @Override public void onRelayoutContainer() { }
        @Override public boolean onAllowLockCanvas() { return true; }
        @Override public boolean isCreating() { return false; }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Canvas lockCanvas() { return new Canvas(frame); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        @Override public Canvas lockHardwareCanvas() { return lockCanvas(); }
        @Override public void unlockCanvasAndPost(Canvas canvas) { posted++; }
    }

    /**
     * mSurfaceHolder is what getSurfaceHolder returns and mReportedVisible is what isVisible
     * returns, so both are set before onCreate for the engine to see them from its start.
     */
    static void attach(android.service.wallpaper.WallpaperService.Engine engine, BaseSurfaceHolder surface) {
        ReflectionHelpers.setField(android.service.wallpaper.WallpaperService.Engine.class, engine, "mSurfaceHolder", surface);
        ReflectionHelpers.setField(android.service.wallpaper.WallpaperService.Engine.class, engine, "mReportedVisible", true);
        engine.onCreate(surface);
    }

    @Test
    public void canvasWallpaperDrawsTheBackgroundImageAndTheClock() throws Exception {
        WallpaperServiceMy service = Robolectric.buildService(WallpaperServiceMy.class).create().get();
        // Stores a back colour and an offset dx of 100 for the engine to load when it is created.
        PreferenceManager.getDefaultSharedPreferences(service).edit().putInt("color_back", 0xff0000ff).putInt("dx", 100).commit();
        Bitmap image = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // The image's fill differs from the stored back colour, so the two can be told apart by
        // pixel.
        image.eraseColor(0xff00ff00);
        try (FileOutputStream out = new FileOutputStream(new File(service.getFilesDir(), util.ClockUtils.BACKGROUND_FILE))) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ClockSurfaceRenderer engine = (ClockSurfaceRenderer) service.onCreateEngine();
        BitmapSurface surface = new BitmapSurface();
        attach(engine, surface);
        // Reports a 300 by 500 surface; after the idle exactly one frame has been posted.
        engine.onSurfaceChanged(surface, 0, 300, 500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, surface.posted);
        // The image covers (5,5) at the top left while (299,5) at the right edge shows the back
        // colour, so the 20-pixel image does not fill the width.
        assertEquals(0xff00ff00, surface.frame.getPixel(5, 5));
        assertEquals(0xff0000ff, surface.frame.getPixel(299, 5));
        // the dial, moved right by dx 100 (the hub sits at the face's centre)
        int size = engine.faceDrawer.faceBitmap.getWidth();
        // The x is the face's left edge when centred in 300 pixels, plus half of 300 minus
        // oddDialSize, plus half the face. For example, a face 200 wide with oddDialSize 100 gives
        // 50 + 100 + 100 = 250. The y of 250 is half the 500-pixel height.
        assertEquals(0xffff0000, surface.frame.getPixel((300 - size) / 2 + (300 - engine.settings.oddDialSize(engine.faceDrawer.faceBitmap)) / 2 + size / 2, 250));
        assertTrue(engine.handler.hasCallbacks(engine.tickTask));

        // Hiding the engine removes the pending tick, so a hidden wallpaper does no work each
        // minute.
        engine.onVisibilityChanged(false);
        assertFalse(engine.handler.hasCallbacks(engine.tickTask));
        // a stored change marks it dirty; the next tick reloads settings
        PreferenceManager.getDefaultSharedPreferences(service).edit().putInt("color_back", 0xffff00ff).commit();
        assertTrue(engine.dirty);
        // Running the tick by hand reloads the settings even while hidden, so the new back colour
        // is read.
        engine.tickTask.run();
        assertEquals(0xffff00ff, engine.settings.backColor);
    }

    @Test
    public void glWallpaperRequestsARenderEachTickOnlyWhileVisible() {
        WallpaperServiceGL service = Robolectric.buildService(WallpaperServiceGL.class).create().get();
        ClockEngine engine = (ClockEngine) service.onCreateEngine();
        attach(engine, new BitmapSurface());
        assertNotNull(engine.surface);
        // The GL surface works on the engine's own holder, which is the bitmap surface that attach
        // planted.
        assertTrue(engine.surface.getHolder() == engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engine.handler.hasCallbacks(engine.tickTask));

        // Clearing mReportedVisible makes isVisible false, so the next tick does not reschedule
        // itself.
        ReflectionHelpers.setField(android.service.wallpaper.WallpaperService.Engine.class, engine, "mReportedVisible", false);
        engine.tickTask.run();
        assertFalse(engine.handler.hasCallbacks(engine.tickTask));
        engine.onDestroy();
    }

    @Test
    public void screenSaverShowsATickingClockDimUnlessSetBright() {
        DreamServiceMy dream = Robolectric.buildService(DreamServiceMy.class).create().get();
        PreferenceManager.getDefaultSharedPreferences(dream).edit().putBoolean("ss_high_brightness", false).commit();
        // A real PhoneWindow is added to the window manager and set as the dream's private
        // mWindow, so onAttachedToWindow has a window for the clock.
        PhoneWindow window = new PhoneWindow(dream);
        WindowManager windowManager = dream.getSystemService(WindowManager.class);
        window.setWindowManager(windowManager, null, null);
        windowManager.addView(window.getDecorView(), window.getAttributes());
        ReflectionHelpers.setField(android.service.dreams.DreamService.class, dream, "mWindow", window);
        dream.onAttachedToWindow();
        assertNotNull(dream.clock);
        // With ss_high_brightness stored false, the dream leaves its private mScreenBright flag
        // off and the screen stays dim.
        assertFalse((Boolean) ReflectionHelpers.getField(dream, "mScreenBright"));
        dream.onDreamingStarted();
        // Starting to dream resets the face's cachedKey to -1 and schedules the tick; stopping
        // removes the tick again.
        assertEquals(-1, dream.clock.clockFace.cachedKey);
        assertTrue(dream.handler.hasCallbacks(dream.tickTask));
        dream.onDreamingStopped();
        assertFalse(dream.handler.hasCallbacks(dream.tickTask));
    }
}
