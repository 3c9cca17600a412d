/*
 * Stores the index of the checked radio button within its group as settings.dialMarker, inside the
 * owner's beginEdit/endEdit pair.
 */
package app.clock;

import android.view.View;
import android.widget.RadioGroup;

import style_7.onehandanalogclock_7.SetShow;

public final class RadioIndexListener implements RadioGroup.OnCheckedChangeListener {

    public final SetShow owner;

    public RadioIndexListener(SetShow forwarder) {
        this.owner= forwarder;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        final SetShow out= this.owner;
        out.beginEdit();
        View view = group.findViewById(id);
        // This is the position among the group's children, not the view id: the first button gives
        // 0.
        out.clockView.settings.dialMarker= group.indexOfChild(view);
        out.endEdit();
    }
}
