/*
 * Configures spoken time: how often it is announced and whether a double tap speaks it. Interval
 * labels come from a string array resource and are turned into minute values plus display labels.
 * On OK, the spinner position picks the value saved as tts_by_interval, along with tts_double_tap
 * taken from settings. The options menu opens the system text-to-speech settings when some
 * activity handles that action, or speaks the time at once as a test.
 */
package style_7.onehandanalogclock_7;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import speech.TimeSpeaker;

import app.clock.BaseActivity;
import app.clock.ToggleListener2;

import util.ClockUtils;

public class SetTimeToSpeech extends BaseActivity {

    public Spinner intervalSpinner;
    /**
     * Runs parallel to intervalLabels: value i belongs to label i.
     */
    public int[] intervalValues;
    public String[] intervalLabels;

    public void onClick(View view) {
        if (view.getId() == R.id.ok) {
            // The saved interval comes from the spinner position, not from settings.ttsInterval.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .edit()
                    .putInt("tts_by_interval", intervalValues[intervalSpinner.getSelectedItemPosition()])
                    .putBoolean("tts_double_tap", clockView.settings.ttsDoubleTap)
                    .apply();

            ClockUtils.notifyChanged(this);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setContentView(R.layout.set_time_to_speech);
        super.onCreate(bundle);

        intervalLabels = getResources().getStringArray(R.array.time_interval);
        intervalValues = new int[intervalLabels.length];

        // Only the first letter of the localized minutes word is kept. An empty string stays
        // empty, and the label then ends in a space and a bare dot.
        String minuteAbbrev = getString(R.string.minutes);
        if (minuteAbbrev.length() > 0)
            minuteAbbrev = minuteAbbrev.substring(0, 1);

        // the first entry stays as it is and maps to 0
        int selectedIndex = 0;
        // Every entry after the first must be an integer string, or parseInt throws. If
        // R.string.minutes were "min" and an entry "15", the value becomes 15 and the label "15
        // m.". If several values equal ttsInterval the last one wins; if none does, index 0 stays
        // selected.
        for (int i = 0; i < intervalLabels.length; i++) {
            if (i != 0) {
                intervalValues[i] = Integer.parseInt(intervalLabels[i]);
                intervalLabels[i] = intervalLabels[i] + " " + minuteAbbrev + ".";
            }
            if (intervalValues[i] == clockView.settings.ttsInterval) {
                selectedIndex = i;
            }
        }

        intervalSpinner = findViewById(R.id.interval);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, intervalLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        intervalSpinner.setAdapter(adapter);
        intervalSpinner.setSelection(selectedIndex);

        CheckBox doubleTapCheck = findViewById(R.id.by_double_tap);
        doubleTapCheck.setChecked(clockView.settings.ttsDoubleTap);
        doubleTapCheck.setOnCheckedChangeListener(new ToggleListener2(this, 0));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tts, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.settings) {
            Intent intent = new Intent();
            intent.setAction("com.android.settings.TTS_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // resolveActivity returns null when no activity handles this action, and then nothing
            // is started, since startActivity would throw.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
        else if (itemId == R.id.test) {
            TimeSpeaker.speakTime();
        }

        // Both handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
