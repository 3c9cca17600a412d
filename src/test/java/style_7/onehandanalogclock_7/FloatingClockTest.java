/*
 * Robolectric tests of the floating clock: a clock view built in code, the settings screen's
 * switch and size bar starting and resizing the overlay service, and dragging its window to the
 * screen's limits. They also cover a double tap speaking the time, screen and time broadcasts
 * pausing or refreshing the clock, and its restart at boot or app start. Preferences are the app's
 * default shared preferences, so values written by one step are read by the screen and the service
 * in the next.
 */
package style_7.onehandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import speech.SpeechHolder;

@RunWith(RobolectricTestRunner.class)
public class FloatingClockTest {
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void overlaysAllowed() {
        // Overlay permission is granted before each test so the service can add its window; the
        // last test withdraws it to check the refusal path.
        ShadowSettings.setCanDrawOverlays(true);
    }

    static void touch(ServiceTopmost service, int action, float x, float y) {
        touch(service, action, x, y, SystemClock.uptimeMillis());
    }

    /**
     * The one time serves as both down time and event time, so a caller can space events in
     * milliseconds, as the double-tap test needs.
     */
    static void touch(ServiceTopmost service, int action, float x, float y, long time) {
        service.clock.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    @Test
    public void aClockMadeInCodeHasItsSettingsAndDraws() {
        // A ring colour stored before the view exists must be read by its constructor.
        prefs.edit().putInt("color_ring", 0xff0000ff).commit();
        ViewClock clock = new ViewClock(app);
        assertEquals(0xff0000ff, clock.settings.ringColor);
        clock.layout(0, 0, 100, 100);
        clock.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // the face was drawn for this minute
        assertTrue(clock.clockFace.cachedKey >= 0);
    }

    @Test
    public void switchingOnShowsTheClockWhichDragsResizesAndGoesWhenSwitchedOff() {
        SetTopmost set = Robolectric.buildActivity(SetTopmost.class).setup().get();
        SeekBar size = set.findViewById(R.id.size);
        // The size bar stays disabled until the switch is on.
        assertFalse(size.isEnabled());
        ((Switch) set.findViewById(R.id.on)).setChecked(true);
        assertTrue(prefs.getBoolean("topmost_on", false));
        assertTrue(size.isEnabled());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ServiceTopmost.class.getName(), started.getComponent().getClassName());

        ServiceController<ServiceTopmost> controller = Robolectric.buildService(ServiceTopmost.class, started).create();
        ServiceTopmost service = controller.get();
        WindowManager wm = (WindowManager) app.getSystemService(WindowManager.class);
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(service.clock));
        // A fresh service opens a 64-pixel window at the right edge, x = screenWidth - 64, and
        // already has its tick posted.
        assertEquals(64, service.layoutParams.width);
        assertEquals(service.screenWidth - 64, service.layoutParams.x);
        assertTrue(service.handler.hasCallbacks(service.tickTask));

        // drag left by 100 and down by 30; then far past the screen's corner, where it stops
        touch(service, MotionEvent.ACTION_DOWN, 300, 10);
        touch(service, MotionEvent.ACTION_MOVE, 200, 40);
        // Worked: the press at (300, 10), with the window at (W - 64, 0), stores offsets W - 364
        // and -10; the move to (200, 40) then gives x = W - 164 and y = 30.
        assertEquals(service.screenWidth - 164, service.layoutParams.x);
        assertEquals(30, service.layoutParams.y);
        touch(service, MotionEvent.ACTION_MOVE, 5000, 5000);
        // A move to (5000, 5000) is clamped so the whole window stays on screen, at W - 64 and H -
        // 64.
        assertEquals(service.screenWidth - 64, service.layoutParams.x);
        assertEquals(service.screenHeight - 64, service.layoutParams.y);

        size.setProgress(100);
        assertEquals(148, prefs.getInt("topmost_size", 0));
        assertEquals(148, service.layoutParams.width);
        // Progress 100 stores and applies a size of 148, and the taller window is clamped again,
        // from H - 64 up to H - 148.
        assertEquals(service.screenHeight - 148, service.layoutParams.y);

        ((Switch) set.findViewById(R.id.on)).setChecked(false);
        assertEquals(ServiceTopmost.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        // Destroying the service removes its view, clears the static running flag and stores its
        // last y position.
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(service.clock));
        assertFalse(ServiceTopmost.running);
        assertEquals(service.screenHeight - 148, prefs.getInt("topmost_y", 0));
    }

    @Test
    public void aDoubleTapSpeaksAndTheScreenEventsPauseAndRelayTheClock() {
        ServiceController<ServiceTopmost> controller = Robolectric.buildService(ServiceTopmost.class).create();
        ServiceTopmost service = controller.get();
        // The shadow's init listener is fired by hand so the speech engine counts as ready, and
        // any earlier spoken text is cleared.
        shadowOf(SpeechHolder.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(SpeechHolder.tts).clearLastSpokenText();
        long t = SystemClock.uptimeMillis();
        // A down, an up at 50 ms and a second down at 150 ms form a double tap, which must speak
        // something.
        touch(service, MotionEvent.ACTION_DOWN, 10, 10, t);
        touch(service, MotionEvent.ACTION_UP, 10, 10, t + 50);
        touch(service, MotionEvent.ACTION_DOWN, 10, 10, t + 150);
        assertTrue(shadowOf(SpeechHolder.tts).getLastSpokenText() != null);

        service.screenReceiver.onReceive(service, new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(service.handler.hasCallbacks(service.tickTask));
        service.screenReceiver.onReceive(service, new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(service.handler.hasCallbacks(service.tickTask));
        // A non-negative face cache key is planted so the time-change broadcast can be seen
        // resetting it to -1.
        service.clock.clockFace.cachedKey = 5;
        service.screenReceiver.onReceive(service, new Intent(Intent.ACTION_TIME_CHANGED));
        assertEquals(-1, service.clock.clockFace.cachedKey);
        // An x far off screen is clamped back to W - 64 on a configuration change.
        service.layoutParams.x = 10000;
        service.screenReceiver.onReceive(service, new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        assertEquals(service.screenWidth - 64, service.layoutParams.x);
        controller.destroy();
    }

    @Test
    public void theAppStartRestoresTheClockOnlyWithOverlayPermission() {
        prefs.edit().putBoolean("topmost_on", true).commit();
        // The boot broadcast and the application start are both run with the switch stored on; the
        // next started service must be the floating clock.
        new BroadcastReceiverBoot().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        app.onCreate();
        assertEquals(ServiceTopmost.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Without overlay permission, startIfEnabled starts nothing and turns the stored switch
        // off.
        ShadowSettings.setCanDrawOverlays(false);
        ServiceTopmost.startIfEnabled(app);
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(prefs.getBoolean("topmost_on", true));
    }
}
