/*
 * Applies a slot spinner choice to settings.slotTypes, using the item position directly as the
 * slot type, and keeps each positive type in at most one slot.
 */
package app.clock;

import android.view.View;
import android.widget.AdapterView;

import style_7.onehandanalogclock_7.SetShow;

public final class SlotSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final SetShow owner;
    public final int slotIndex;

    public SlotSpinnerListener(SetShow owner, int index) {
        this.owner= owner;
        this.slotIndex= index;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int pos, long id) {
        final SetShow out= owner;
        final int slotIndex= this.slotIndex;

        final int type= pos;
        out.beginEdit();
        out.clockView.settings.slotTypes[slotIndex]= type;
        // a slot type may be shown only once
        if (type > 0)
            for (int index= 0; index < out.clockView.settings.slotTypes.length; ++index) {
                if (slotIndex != index) {
                    if (out.clockView.settings.slotTypes[index] == type) {
                        // Another slot holding the same type is emptied and its spinner set to
                        // position 0; if that fires its own listener, type 0 skips this loop.
                        out.clockView.settings.slotTypes[index]= 0;
                        out.spinners[index].setSelection(0);
                    }
                }
            }
        out.endEdit();
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
