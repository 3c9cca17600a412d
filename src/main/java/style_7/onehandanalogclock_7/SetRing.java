/*
 * Offers the even ring segment counts 4 to 24 in a spinner and preselects the one equal to
 * settings.ringSegments. Selection changes go to a SelectionListener built with this activity. OK
 * writes settings.ringSegments to default preferences under ring_segments, calls
 * ClockUtils.notifyChanged and closes.
 */
package style_7.onehandanalogclock_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.clock.BaseActivity;

import common.SelectionListener;

import util.ClockUtils;

public class SetRing extends BaseActivity {

    public String[] segmentLabels;

    @Override
    public final void onCreate(Bundle bundle) {
        setContentView(R.layout.set_ring);
        super.onCreate(bundle);

        // This loop counts the values 4, 6, ..., 24, which gives 11, so the label array fits them
        // exactly.
        int segmentCount = 0;
        for (int segments = 4; segments <= 24; segments += 2)
            segmentCount++;

        segmentLabels = new String[segmentCount];

        int index = 0;
        for (int segments = 4; segments <= 24; segments += 2) {
            segmentLabels[index] = String.valueOf(segments);
            index++;
        }

        Spinner segmentSpinner = findViewById(R.id.segments);
        segmentSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, segmentLabels));

        // position tracks each value's index, for example 10 is at (10 - 4) / 2 = 3. If
        // ringSegments matches none, setSelection is never called and the spinner keeps its first
        // item, 4.
        int position = 0;
        for (int segments = 4; segments <= 24; segments += 2) {
            if (segments == clockView.settings.ringSegments)
                segmentSpinner.setSelection(position);
            position++;
        }

        segmentSpinner.setOnItemSelectedListener(new SelectionListener(1, this));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ok) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                    getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            // The saved value is whatever settings holds now; it is not read back from the
            // spinner.
            editor.putInt("ring_segments", clockView.settings.ringSegments);
            editor.apply();
            ClockUtils.notifyChanged(this);
            finish();
        }
    }
}
