/*
 * Drives the spoken-time feature under Robolectric and reads the shadow text-to-speech engine's
 * last spoken text to tell whether the clock spoke. Before each test the engine is reported as
 * started and Checks.lastSpokenMinute is reset. The first and third tests go through the real Main
 * and SetTimeToSpeech activities with values stored in the default preferences. The second test
 * calls Checks.check directly with a hand-built ClockSettings. SpeechHolder.tts and
 * Checks.lastSpokenMinute are static and outlive each test, which is why the reset runs first.
 */
package style_7.onehandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.Spinner;

import app.clock.ClockSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import speech.SpeechHolder;
import util.Checks;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
    @Before
    public void engineStarted() {
        // Resetting to -1 lets the first tick of a test speak, even if an earlier test already
        // spoke during the current minute.
        Checks.lastSpokenMinute = -1;
        // Calls the listener the app registered on its engine with SUCCESS, as a started engine
        // would, so that later speak calls are recorded.
        shadowOf(SpeechHolder.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    static String spoken() {
        return shadowOf(SpeechHolder.tts).getLastSpokenText();
    }

    @Test
    public void theTickSpeaksOnceAtAMultipleOfTheStoredInterval() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("tts_by_interval", 1).commit();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // An interval of 1 makes every minute a multiple, so the first tick speaks whatever the
        // current time is.
        main.tickTask.run();
        // The text is the hour and the two-digit minute, such as 9:05, optionally followed by
        // further words.
        assertTrue(spoken().matches("\\d{1,2}:\\d\\d( .+)?"));
        shadowOf(SpeechHolder.tts).clearLastSpokenText();
        // The second run falls in the same minute as the first, so lastSpokenMinute keeps it
        // silent and the cleared text stays null.
        main.tickTask.run();
        assertNull(spoken());
    }

    @Test
    public void nothingIsSpokenWhenOffOrOffTheInterval() {
        ClockSettings settings = new ClockSettings();
        // An interval of 0 is the off setting, so the check speaks nothing.
        settings.ttsInterval = 0;
        Checks.check(settings);
        assertNull(spoken());
        // the minute of the day is below 1441, so it is no multiple of it (but at midnight)
        settings.ttsInterval = 1441;
        Checks.check(settings);
        assertNull(spoken());
    }

    @Test
    public void setTimeToSpeechTestsAndStoresItsSettings() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putInt("tts_by_interval", 15).commit();
        SetTimeToSpeech set = Robolectric.buildActivity(SetTimeToSpeech.class).setup().get();
        Spinner interval = set.findViewById(R.id.interval);
        // Position 0 of the spinner is Off, and the stored 15 preselects the 15-minute entry.
        assertEquals("Off", interval.getItemAtPosition(0));
        assertEquals("15 m.", interval.getSelectedItem());

        Menu menu = new PopupMenu(set, interval).getMenu();
        set.onCreateOptionsMenu(menu);
        // Clicking the menu's test item speaks at once, without waiting for a tick.
        shadowOf(set).clickMenuItem(R.id.test);
        assertTrue(spoken() != null);

        // Position 1 is the first entry after Off, so saving stores 1 under tts_by_interval, as
        // the check below shows.
        interval.setSelection(1);
        ((CheckBox) set.findViewById(R.id.by_double_tap)).setChecked(false);
        set.findViewById(R.id.ok).performClick();
        assertEquals(1, prefs.getInt("tts_by_interval", -1));
        assertFalse(prefs.getBoolean("tts_double_tap", true));
    }
}
