/*
 * Spinner listener that sets the preview's ring segments, wrapping the change in beginEdit and
 * endEdit. Positions map in steps of two: 0 gives 4, 3 gives 10 and 10 gives 24.
 */
package common;

import android.view.View;
import android.widget.AdapterView;

import style_7.onehandanalogclock_7.SetRing;

/** Kind 1: SetRing's spinner position picks the ring segments, 4, 6, ... 24. */
public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final SetRing owner;

    public SelectionListener(int kind, SetRing owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.beginEdit();
        owner.clockView.settings.ringSegments = 4 + position * 2;
        owner.endEdit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
