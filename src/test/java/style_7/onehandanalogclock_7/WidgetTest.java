/*
 * Tests the home-screen widgets: the AppWidgetProviderMy and Widget providers, the SetWidget
 * settings screen, the WidgetHelp screen and TimeService. The shadow AppWidgetManager creates
 * widget ids and returns the view last applied for each id. dialOf reads the dial bitmap from that
 * view, and assertClock looks for the drawn hand and ring in it. WidgetDrawer.placed and
 * ClockSettings.sPrefsLoaded are static, so @After clears both to keep placed widgets and the
 * loaded flag from leaking between tests.
 */
package style_7.onehandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.clock.ClockSettings;
import app.clock.WidgetDrawer;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import speech.SpeechHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @After
    public void clear() {
        WidgetDrawer.placed.clear();
        ClockSettings.sPrefsLoaded = false;
    }

    Bitmap dialOf(int id) {
        // getViewFor returns the view last applied for this id, and the dial's drawable holds the
        // bitmap the clock was drawn into.
        ImageView dial = widgets.getViewFor(id).findViewById(R.id.dial);
        return ((BitmapDrawable) dial.getDrawable()).getBitmap();
    }

    static void assertClock(Bitmap bitmap) {
        // the hub of the red hand at the centre, the ring's grey at the edge's middle
        assertEquals(0xffff0000, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        // Row 2 lies near the top edge where the ring is drawn, and any non-transparent pixel
        // there passes.
        assertTrue(bitmap.getPixel(bitmap.getWidth() / 2, 2) != 0);
    }

    @Test
    public void bothProvidersDrawTheClockOnTheirWidgets() {
        // Creates two widgets for the plain provider with the widget layout.
        int[] ids = widgets.createWidgets(AppWidgetProviderMy.class, R.layout.widget, 2);
        android.os.Bundle options = new android.os.Bundle();
        for (String key : new String[] { AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH,
                AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT }) {
            // With all four size options at 110, the provider draws a dial 110 pixels wide, as the
            // width check below shows.
            options.putInt(key, 110);
        }
        for (int id : ids) {
            AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, options);
        }
        new AppWidgetProviderMy().onUpdate(app, AppWidgetManager.getInstance(app), ids);
        assertEquals(110, dialOf(ids[0]).getWidth());
        assertClock(dialOf(ids[0]));
        assertClock(dialOf(ids[1]));

        int[] tapIds = widgets.createWidgets(Widget.class, R.layout.widget, 1);
        new Widget().onUpdate(app, AppWidgetManager.getInstance(app), tapIds);
        assertClock(dialOf(tapIds[0]));
        // The list holds one entry after both providers drew, so the plain provider's two widgets
        // are not in it, only the Widget one.
        assertEquals(1, WidgetDrawer.placed.size());

        new Widget().onDeleted(app, tapIds);
        // Deleting the widget removes its entry from placed.
        assertTrue(WidgetDrawer.placed.isEmpty());
    }

    @Test
    public void aTapDoesWhatSetWidgetStored() {
        SetWidget set = Robolectric.buildActivity(SetWidget.class).setup().get();
        RadioGroup choices = set.findViewById(R.id.rg);
        // The second radio button starts checked; choosing the third and saving stores 2 under
        // widget_action.
        assertTrue(((RadioButton) choices.getChildAt(1)).isChecked());
        ((RadioButton) choices.getChildAt(2)).setChecked(true);
        set.findViewById(R.id.ok).performClick();
        assertEquals(2, prefs.getInt("widget_action", -1));

        // Marks the engine as started so the tap can speak, then clears the text so the null check
        // further down is meaningful.
        shadowOf(SpeechHolder.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(SpeechHolder.tts).clearLastSpokenText();
        // With action 2, the tap opens the alarms list and also speaks the time.
        new Widget().onReceive(app, new Intent("tap_on_widget"));
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(app).getNextStartedActivity().getAction());
        assertNotNull(shadowOf(SpeechHolder.tts).getLastSpokenText());

        // Action 1 opens Main instead, and with tts_double_tap off the tap stays silent.
        prefs.edit().putInt("widget_action", 1).putBoolean("tts_double_tap", false).commit();
        shadowOf(SpeechHolder.tts).clearLastSpokenText();
        new Widget().onReceive(app, new Intent("tap_on_widget"));
        assertEquals(Main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(SpeechHolder.tts).getLastSpokenText());
    }

    @Test
    public void setWidgetOpensTheAppDetailsAndTheHelpWhoseBannerIsForFreeUsersOnly() {
        SetWidget set = Robolectric.buildActivity(SetWidget.class).setup().get();
        set.findViewById(R.id.info).performClick();
        // The info button opens the app's details page through a package URI.
        assertEquals("package:style_7.onehandanalogclock_7", shadowOf(set).getNextStartedActivity().getDataString());
        Menu menu = new PopupMenu(set, set.findViewById(R.id.rg)).getMenu();
        set.onCreateOptionsMenu(menu);
        shadowOf(set).clickMenuItem(R.id.widget_help);
        assertEquals(WidgetHelp.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        WidgetHelp help = Robolectric.buildActivity(WidgetHelp.class).setup().get();
        assertNotNull(((AdView) help.findViewById(R.id.adView)).lastRequest);
        ClockSettings.sPrefsLoaded = true;
        // With sPrefsLoaded set, a new help screen makes no ad request, while the one built before
        // it did.
        help = Robolectric.buildActivity(WidgetHelp.class).setup().get();
        assertNull(((AdView) help.findViewById(R.id.adView)).lastRequest);
    }

    @Test
    public void timeServiceRunsWhileWidgetsArePlacedAndRedrawsEachMinute() {
        // the app's start stopped the floating clock, which is off
        assertEquals(ServiceTopmost.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Enabling the first widget starts TimeService, and the started intent is reused below to
        // build the service.
        new Widget().onEnabled(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TimeService.class.getName(), started.getComponent().getClassName());
        int[] ids = widgets.createWidgets(Widget.class, R.layout.widget, 1);
        TimeService service = Robolectric.buildService(TimeService.class, started).create().get();
        Bitmap dial = WidgetDrawer.placed.get(0).bitmap;
        // Erasing the dial to transparent means the clock found by assertClock must come from the
        // redraw on the tick.
        dial.eraseColor(0);
        // The minute-tick broadcast reaches the service's receiver, and idling delivers it on the
        // main looper.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertClock(dial);
        // The placed entry carries the id of the widget that was created, so the redraw targets
        // it.
        assertEquals(ids[0], WidgetDrawer.placed.get(0).id);

        // Disabling the last widget stops the service; calling onDestroy by hand must then
        // unregister the time receiver, as the last check shows.
        new Widget().onDisabled(app);
        assertEquals(TimeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.onDestroy();
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.broadcastReceiver == service.timeReceiver));
    }
}
