/*
 * Robolectric test of the background image screen together with a running canvas wallpaper.
 * Picking an image shows it, OK stores it in the files folder, and a reopened screen and the
 * wallpaper read it back. Reset followed by OK deletes it and restores the plain background
 * colour.
 */
package style_7.onehandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import app.clock.ClockSurfaceRenderer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import util.ClockUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetImageTest {
    /**
     * Polls up to 500 times, sleeping 10 ms and running the main looper's queued work each time,
     * so about five seconds at most, then requires that the activity is finishing.
     */
    static void waitUntil(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedImageIsStoredShownAgainUsedByTheWallpaperAndResetRemovesIt() throws Exception {
        // a canvas wallpaper already running and showing, hidden while SetImage is open
        ClockSurfaceRenderer engine = (ClockSurfaceRenderer) Robolectric.buildService(WallpaperServiceMy.class).create().get().onCreateEngine();
        WallpaperTest.BitmapSurface surface = new WallpaperTest.BitmapSurface();
        WallpaperTest.attach(engine, surface);
        // A 300 by 500 surface; before any image, pixel (5, 5) shows the settings' background
        // colour.
        engine.onSurfaceChanged(surface, 0, 300, 500);
        shadowOf(Looper.getMainLooper()).idle();
        int back = engine.settings.backColor;
        assertEquals(back, surface.frame.getPixel(5, 5));
        engine.onVisibilityChanged(false);

        SetImage set = Robolectric.buildActivity(SetImage.class).setup().get();
        assertNull(set.bitmap);
        // OK without a change does nothing
        set.findViewById(R.id.ok).performClick();
        assertFalse(set.isFinishing());

        // A solid 16 by 16 PNG written to the cache folder is the picked file.
        File picked = new File(set.getCacheDir(), "picked.png");
        Bitmap image = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        set.findViewById(R.id.select).performClick();
        // Select must start a content picker for images; its result is then delivered with the
        // file's Uri.
        Intent picker = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        shadowOf(set).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertNotNull(set.bitmap);
        assertEquals(set.bitmap, ((BitmapDrawable) ((ImageView) set.findViewById(R.id.iv_back)).getDrawable()).getBitmap());

        set.findViewById(R.id.ok).performClick();
        waitUntil(set);
        // OK writes the image to background.png in the files folder, the file that loadBitmap
        // reads when given no Uri.
        File stored = new File(set.getFilesDir(), ClockUtils.BACKGROUND_FILE);
        assertTrue(stored.exists());

        SetImage again = Robolectric.buildActivity(SetImage.class).setup().get();
        // A new screen loads the stored image; (8, 8) lies inside the 16 by 16 picture.
        assertEquals(0xff336699, again.bitmap.getPixel(8, 8));
        // Becoming visible again redraws the wallpaper with the image.
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xff336699, surface.frame.getPixel(5, 5));
        engine.onVisibilityChanged(false);

        // Reset clears the bitmap, and OK then deletes the stored file, so the wallpaper falls
        // back to its background colour.
        again.findViewById(R.id.reset).performClick();
        assertNull(again.bitmap);
        again.findViewById(R.id.ok).performClick();
        waitUntil(again);
        assertFalse(stored.exists());
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(back, surface.frame.getPixel(5, 5));
    }
}
