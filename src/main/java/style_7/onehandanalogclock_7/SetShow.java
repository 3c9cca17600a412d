/*
 * Edits what the clock face shows: the type in each slot, the digital clock, the serif font,
 * 24-hour mode and its bottom marker, the dial marker style and the logo text. onCreate fills
 * every control from clockView.settings and attaches listeners that are given this activity. OK
 * writes the settings to default preferences, calls ClockUtils.notifyChanged and closes. The logo
 * field is enabled only while ClockSettings.sPrefsLoaded is true, and UpgradeToPRO.unlockPro sets
 * that flag.
 */
package style_7.onehandanalogclock_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import app.clock.BaseActivity;
import app.clock.ClockSettings;
import app.clock.RadioIndexListener;
import app.clock.SlotSpinnerListener;
import app.clock.ToggleListener;

import java.util.ArrayList;

import util.ClockUtils;

import watcher.TextChangeWatcher;

public class SetShow extends BaseActivity {

    /**
     * All slot spinners share these labels through one adapter. A slot type is used directly as a
     * position, so slot types must lie in 0..4, where 0 is the dash entry.
     */
    public final ArrayList<String> spinnerItems = new ArrayList<>();
    public Spinner[] spinners;

    /**
     * The third radio button and the bottom24 box only apply to 24-hour mode, so they are disabled
     * while is24Hour is false. Called at the end of onCreate.
     */
    public final void updateDialMarkerState() {
        RadioGroup dialMarkerGroup = findViewById(R.id.dial_marker);
        dialMarkerGroup.getChildAt(2).setEnabled(clockView.settings.is24Hour);
        findViewById(R.id.bottom24).setEnabled(clockView.settings.is24Hour);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ok) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                    getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();

            // There is one key per slot (slot_0, slot_1 and so on), matching the spinner_N views
            // wired up in onCreate.
            for (int i = 0; i < clockView.settings.slotTypes.length; i++)
                editor.putInt("slot_" + i, clockView.settings.slotTypes[i]);

            editor.putBoolean("show_digital_clock", clockView.settings.showDigital);
            editor.putBoolean("serif_font", clockView.settings.serifFont);
            editor.putBoolean("is_24", clockView.settings.is24Hour);
            editor.putBoolean("bottom24", clockView.settings.bottom24Hour);
            editor.putInt("dial_marker", clockView.settings.dialMarker);

            // the logo text is only saved in the PRO version
            if (ClockSettings.sPrefsLoaded) {
                editor.putString("logo_text", clockView.settings.logoText);
            }

            editor.apply();

            ClockUtils.notifyChanged(this);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setContentView(R.layout.set_show);
        super.onCreate(bundle);

        spinnerItems.add("\u2500");
        spinnerItems.add(getString(R.string.day));
        spinnerItems.add(getString(R.string.battery));
        spinnerItems.add(getString(R.string.month));
        spinnerItems.add(getString(R.string.date));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // There is one spinner per slot. Views are found by name at runtime, so the layout must
        // hold ids spinner_0 up to spinner_(n-1) for n slots.
        spinners = new Spinner[clockView.settings.slotTypes.length];

        for (int i = 0; i < clockView.settings.slotTypes.length; i++) {
            int spinnerId = getResources().getIdentifier("spinner_" + i, "id", getPackageName());
            spinners[i] = findViewById(spinnerId);
            spinners[i].setAdapter(adapter);
            spinners[i].setSelection(clockView.settings.slotTypes[i]);
            // Each listener gets its slot index i.
            spinners[i].setOnItemSelectedListener(new SlotSpinnerListener(this, i));
        }

        CheckBox digitalCheckbox = findViewById(R.id.digital_clock);
        digitalCheckbox.setChecked(clockView.settings.showDigital);
        digitalCheckbox.setOnCheckedChangeListener(new ToggleListener(this, 0));

        CheckBox serifCheckbox = findViewById(R.id.serif_font);
        serifCheckbox.setChecked(clockView.settings.serifFont);
        serifCheckbox.setOnCheckedChangeListener(new ToggleListener(this, 1));

        CheckBox is24Checkbox = findViewById(R.id.is_24);
        is24Checkbox.setChecked(clockView.settings.is24Hour);
        is24Checkbox.setOnCheckedChangeListener(new ToggleListener(this, 2));

        CheckBox bottom24Checkbox = findViewById(R.id.bottom24);
        bottom24Checkbox.setChecked(clockView.settings.bottom24Hour);
        bottom24Checkbox.setOnCheckedChangeListener(new ToggleListener(this, 3));

        RadioGroup dialMarkerGroup = findViewById(R.id.dial_marker);
        ((RadioButton) dialMarkerGroup.getChildAt(clockView.settings.dialMarker)).setChecked(true);
        dialMarkerGroup.setOnCheckedChangeListener(new RadioIndexListener(this));

        EditText logoText = findViewById(R.id.logo_text);
        logoText.setText(clockView.settings.logoText);
        logoText.addTextChangedListener(new TextChangeWatcher(this, 1));

        // This runs after the is_24 box is set up, so the 24-hour-only controls start in the
        // enabled state that matches is24Hour.
        updateDialMarkerState();
        findViewById(R.id.logo_text).setEnabled(ClockSettings.sPrefsLoaded);
    }
}
