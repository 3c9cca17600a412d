/*
 * Robolectric tests of the main screen and the screens it opens, run with native graphics so drawn
 * pixels can be read. They cover the clock drawn at start, the settings button and live preview
 * updates, and the minute tick. They also cover the options menu's targets and the full-screen and
 * help screens.
 */
package style_7.onehandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.ActivityChooserModel;
import android.widget.PopupMenu;
import android.widget.ShareActionProvider;

import app.clock.ClockFaceDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import speech.SpeechHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
    /**
     * Measures the view at exactly w by h, lays it out at the origin and draws it into a new ARGB
     * bitmap, returning that bitmap for pixel checks.
     */
    static Bitmap drawClock(ViewClock clock, int w, int h) {
        clock.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        clock.layout(0, 0, w, h);
        Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(shot));
        return shot;
    }

    @Test
    public void appStartsAndMainShowsTheClock() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Running the main looper's queued work lets start-up steps posted there finish before the
        // speech engine and the face drawer's minimum size are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(SpeechHolder.tts);
        assertTrue(ClockFaceDrawer.minBitmapSize > 0);

        // At 400 by 600, the clock's centre is pixel (200, 300).
        Bitmap shot = drawClock(main.clockView, 400, 600);
        // the hub of the hand, in the hand colour (default red), at the clock's centre
        assertEquals(0xffff0000, shot.getPixel(200, 300));
        // around the dial, the background colour
        assertEquals(0xfff0f8ff, ((ColorDrawable) ((View) main.clockView.getParent()).getBackground()).getColor());
    }

    @Test
    public void okOpensTheSettingsAndASavedSettingRedrawsThePreview() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.ok).performClick();
        assertEquals(PreferenceActivityMy.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The preview must follow a save made while the screen is open. A new background colour
        // reaches the parent's background, size 50 becomes a dial size of 97, and the face cache
        // key is reset to -1.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("color_back", 0xff102030).putInt("size", 50).commit();
        assertEquals(0xff102030, ((ColorDrawable) ((View) main.clockView.getParent()).getBackground()).getColor());
        assertEquals(97, main.clockView.settings.dialSize);
        assertEquals(-1, main.clockView.clockFace.cachedKey);
    }

    @Test
    public void theTickRedrawsOnANewMinuteAndKeepsOneTickPending() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        drawClock(main.clockView, 200, 200);
        // After a draw, the cache key holds the drawn minute. Setting it to (minute + 1) % 60, for
        // example 59 to 0, makes the tick see a new minute and invalidate the view.
        int minute = main.clockView.clockFace.cachedKey;
        assertTrue(minute >= 0);
        main.clockView.clockFace.cachedKey = (minute + 1) % 60;
        main.tickTask.run();
        assertTrue(main.clockView.isDirty());
        // The tick posts itself again, and removeCallbacks clears it.
        assertTrue(main.handler.hasCallbacks(main.tickTask));
        main.handler.removeCallbacks(main.tickTask);
        assertTrue(!main.handler.hasCallbacks(main.tickTask));
    }

    /**
     * Fills a popup menu's empty menu through onCreateOptionsMenu, clicks the item and returns the
     * next started activity, or null when none was started.
     */
    private static Intent click(Main main, int id) {
        Menu menu = new PopupMenu(main, main.clockView).getMenu();
        main.onCreateOptionsMenu(menu);
        shadowOf(main).clickMenuItem(id);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void menuOpensEachScreen() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.onCreateOptionsMenu(new PopupMenu(main, main.clockView).getMenu());
        // The share text is read from the share action provider's default chooser model, which the
        // menu set up.
        Intent share = ActivityChooserModel.get(main, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
        assertEquals("One Hand Analog Clock https://play.google.com/store/apps/details?id=style_7.onehandanalogclock_7",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(SetTopmost.class.getName(), click(main, R.id.set_floating).getComponent().getClassName());
        assertEquals(ActivityFullScreen.class.getName(), click(main, R.id.full_screen).getComponent().getClassName());
        assertEquals(ActivityHelp.class.getName(), click(main, R.id.help).getComponent().getClassName());
        assertEquals(Settings.ACTION_DREAM_SETTINGS, click(main, R.id.screen_saver).getAction());
        Intent rate = click(main, R.id.rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=style_7.onehandanalogclock_7", rate.getDataString());

        // The static live-wallpaper flag picks the path: false starts nothing and shows a
        // not-supported toast, while true opens the live wallpaper chooser naming the GL wallpaper
        // service.
        ApplicationMy.hasLiveWallpaper = false;
        assertEquals(null, click(main, R.id.set_as_wallpaper));
        assertEquals(main.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        ApplicationMy.hasLiveWallpaper = true;
        Intent wallpaper = click(main, R.id.set_as_wallpaper);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wallpaper.getAction());
        assertEquals(new ComponentName(main, WallpaperServiceGL.class),
                wallpaper.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void fullScreenTicksAndHelpShowsTheHelpText() {
        ActivityFullScreen full = Robolectric.buildActivity(ActivityFullScreen.class).setup().get();
        assertNotNull(full.clockView);
        assertTrue(full.handler.hasCallbacks(full.tickTask));
        ActivityHelp help = Robolectric.buildActivity(ActivityHelp.class).setup().get();
        android.view.ViewGroup content = help.findViewById(android.R.id.content);
        // The help text is the first child of the first child of the content frame.
        android.widget.TextView text = (android.widget.TextView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(help.getString(R.string.help_text), text.getText().toString());
    }
}
