/*
 * Robolectric tests of the settings list and its editor screens. Each editor changes its preview
 * clock's settings as controls change, and writes them to the default shared preferences only when
 * OK is pressed; the tests read them back from there. The static sPrefsLoaded flag acts as the PRO
 * switch: it removes the ads entry and unlocks the gated controls. Without it, those controls open
 * the upgrade screen instead.
 */
package style_7.onehandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import app.clock.ClockSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * The flag is static, so it is reset after each test to keep PRO state from reaching later
     * tests.
     */
    @After
    public void noPro() {
        ClockSettings.sPrefsLoaded = false;
    }

    /**
     * Runs the main looper's queued work, which spinner selections and dialog fragments need
     * before their effects can be checked.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsScreenOpensEachEditor() {
        PreferenceActivityMy activity = Robolectric.buildActivity(PreferenceActivityMy.class).setup().get();
        // Pairs of a preference key and the editor class its intent must name.
        String[][] entries = { { "show", "SetShow" }, { "colors", "SetColor" }, { "align_size", "SetAlignSize" },
                { "image", "SetImage" }, { "ring", "SetRing" }, { "time_to_speech", "SetTimeToSpeech" },
                { "topmost", "SetTopmost" }, { "widget", "SetWidget" }, { "upgrade_to_pro", "UpgradeToPRO" } };
        for (String[] entry : entries) {
            assertEquals("style_7.onehandanalogclock_7." + entry[1],
                    activity.findPreference(entry[0]).getIntent().getComponent().getClassName());
        }
        assertEquals("https://play.google.com/store/apps/developer?id=Style-7",
                activity.findPreference("more_app").getIntent().getDataString());
        assertTrue(activity.findPreference("ss_high_brightness") instanceof android.preference.CheckBoxPreference);
        // no live wallpaper support on this host: its entry is removed
        assertNull(activity.findPreference("live_wallpaper"));
        assertTrue(activity.findPreference("ads") != null);

        // The home button finishes the settings screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theProFlagRemovesTheAdsAndUnlocksTheGatedEditors() {
        ClockSettings.sPrefsLoaded = true;
        PreferenceActivityMy activity = Robolectric.buildActivity(PreferenceActivityMy.class).setup().get();
        assertNull(activity.findPreference("ads"));

        SetShow show = Robolectric.buildActivity(SetShow.class).setup().get();
        assertTrue(show.findViewById(R.id.logo_text).isEnabled());
        ((EditText) show.findViewById(R.id.logo_text)).setText("MY CLOCK");
        // Typing updates the preview's settings at once; OK then stores them under logo_text.
        assertEquals("MY CLOCK", show.clockView.settings.logoText);
        show.findViewById(R.id.ok).performClick();
        assertEquals("MY CLOCK", prefs.getString("logo_text", null));

        SetColor color = Robolectric.buildActivity(SetColor.class).setup().get();
        assertTrue(color.findViewById(R.id.color_ring).isEnabled());
        // With PRO, a click on a gated colour starts no activity, so no upgrade screen.
        color.findViewById(R.id.color_ring).performClick();
        assertNull(shadowOf(color).getNextStartedActivity());
    }

    @Test
    public void withoutProTheGatedEditorsOpenTheUpgrade() {
        SetColor color = Robolectric.buildActivity(SetColor.class).setup().get();
        // Each of the four gated colour controls is disabled, yet a click on it still starts the
        // upgrade screen.
        for (int id : new int[] { R.id.color1, R.id.color_dial, R.id.color_dial2, R.id.color_ring }) {
            assertFalse(color.findViewById(id).isEnabled());
            color.findViewById(id).performClick();
            assertEquals(UpgradeToPRO.class.getName(), shadowOf(color).getNextStartedActivity().getComponent().getClassName());
        }
        SetShow show = Robolectric.buildActivity(SetShow.class).setup().get();
        assertFalse(show.findViewById(R.id.logo_text).isEnabled());
        // Without PRO, OK writes no logo_text at all.
        show.findViewById(R.id.ok).performClick();
        assertFalse(prefs.contains("logo_text"));
    }

    @Test
    public void setShowKeepsEachSlotTypeInOneSlotAndStoresItsChoices() {
        SetShow show = Robolectric.buildActivity(SetShow.class).setup().get();
        idle();
        // slots start as day, battery, month, date; month goes to slot 0 and leaves slot 2
        show.spinners[0].setSelection(3);
        // Worked: slot 0 held type 0. Choosing type 3 there moves the displaced type 0 into slot
        // 2, which held 3, so each type stays in exactly one slot and its spinner follows.
        idle();
        assertEquals(3, show.clockView.settings.slotTypes[0]);
        assertEquals(0, show.clockView.settings.slotTypes[2]);
        assertEquals(0, show.spinners[2].getSelectedItemPosition());

        ((CheckBox) show.findViewById(R.id.digital_clock)).setChecked(false);
        assertFalse(show.clockView.settings.showDigital);
        RadioGroup markers = show.findViewById(R.id.dial_marker);
        ((android.widget.RadioButton) markers.getChildAt(2)).setChecked(true);
        assertEquals(2, show.clockView.settings.dialMarker);
        ((CheckBox) show.findViewById(R.id.is_24)).setChecked(false);
        // With 24-hour mode turned off, the third dial marker choice and the bottom-24 option are
        // disabled.
        assertFalse(markers.getChildAt(2).isEnabled());
        assertFalse(show.findViewById(R.id.bottom24).isEnabled());

        show.findViewById(R.id.ok).performClick();
        assertTrue(show.isFinishing());
        // OK stores the swapped slots, the cleared checkboxes and the marker choice.
        assertEquals(3, prefs.getInt("slot_0", -1));
        assertEquals(0, prefs.getInt("slot_2", -1));
        assertFalse(prefs.getBoolean("show_digital_clock", true));
        assertFalse(prefs.getBoolean("is_24", true));
        assertEquals(2, prefs.getInt("dial_marker", -1));
    }

    @Test
    public void setColorPicksAColourForItsSettingAndStoresTheSix() {
        SetColor color = Robolectric.buildActivity(SetColor.class).setup().get();
        color.findViewById(R.id.color_back).performClick();
        idle();
        // The colour picker is a dialog fragment tagged color and titled after the setting it
        // edits.
        DialogFragment picker = (DialogFragment) color.getFragmentManager().findFragmentByTag("color");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        assertEquals(color.getString(R.string.color_back), shadowOf(dialog).getTitle().toString());
        app.clock.ColorDialogFragment fragment = (app.clock.ColorDialogFragment) picker;
        // Worked: the bars set red 0x12, green 0x34 and blue 0x56, and confirming gives the opaque
        // colour 0xff123456. That colour is applied to the settings and to the preview's parent
        // background.
        fragment.bars[0].setProgress(0x12);
        fragment.bars[1].setProgress(0x34);
        fragment.bars[2].setProgress(0x56);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xff123456, color.clockView.settings.backColor);
        assertEquals(0xff123456, ((android.graphics.drawable.ColorDrawable) ((android.view.View) color.clockView.getParent()).getBackground()).getColor());

        color.findViewById(R.id.ok).performClick();
        // OK stores all six colours, unchanged ones too, such as color2 at 0xffff0000 and
        // color_ring at 0xff808080.
        assertEquals(0xff123456, prefs.getInt("color_back", 0));
        assertEquals(0xffff0000, prefs.getInt("color2", 0));
        assertEquals(0xff808080, prefs.getInt("color_ring", 0));
    }

    @Test
    public void setAlignSizeMovesSizesCentresAndStores() {
        SetAlignSize align = Robolectric.buildActivity(SetAlignSize.class).setup().get();
        MainTest.drawClock(align.clockView, 400, 400);
        // The align view is in align mode, where touches place the dial.
        assertTrue(align.clockView.alignMode);
        long t = SystemClock.uptimeMillis();
        // a touch at the right edge moves the dial fully right, one at the top fully up
        align.clockView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 399, 0, 0));
        // A touch at (399, 0) of a 400-pixel square gives the extreme offsets, x 100 and y -100.
        assertEquals(100, align.clockView.settings.offsetX);
        assertEquals(-100, align.clockView.settings.offsetY);
        SeekBar size = align.findViewById(R.id.seekBarSize);
        // Progress 20 gives a dial size of 70; centring vertically then zeroes only the y offset.
        size.setProgress(20);
        assertEquals(70, align.clockView.settings.dialSize);
        align.findViewById(R.id.center_vertical).performClick();
        assertEquals(0, align.clockView.settings.offsetY);

        align.findViewById(R.id.ok).performClick();
        assertEquals(70, prefs.getInt("size", 0));
        assertEquals(100, prefs.getInt("dx", 0));
        // dy is read with -1 as fallback, so the 0 shows a value was stored.
        assertEquals(0, prefs.getInt("dy", -1));
    }

    @Test
    public void setRingOffersFourToTwentyFourSegmentsAndStores() {
        prefs.edit().putInt("ring_segments", 8).commit();
        SetRing ring = Robolectric.buildActivity(SetRing.class).setup().get();
        idle();
        // The list has eleven entries, 4 to 24 in steps of 2. A stored 8 selects position (8 - 4)
        // / 2 = 2, and position 10 is 24.
        Spinner segments = ring.findViewById(R.id.segments);
        assertEquals(11, segments.getCount());
        assertEquals("24", segments.getItemAtPosition(10));
        assertEquals(2, segments.getSelectedItemPosition());
        segments.setSelection(10);
        idle();
        assertEquals(24, ring.clockView.settings.ringSegments);
        ring.findViewById(R.id.ok).performClick();
        assertEquals(24, prefs.getInt("ring_segments", 0));
    }
}
