/*
 * Writes one boolean option from a switch into the clock settings, with the field chosen by kind
 * at construction, each write inside beginEdit/endEdit.
 */
package app.clock;

import android.widget.CompoundButton;

import style_7.onehandanalogclock_7.SetShow;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SetShow owner;
    public final int kind;

    /** kind: 0 show_digital_clock, 1 serif_font, 2 is_24, any other bottom24 */
    public ToggleListener(SetShow owner, int kind) {
        this.kind= kind;
        this.owner= owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean v) {
        final SetShow out= owner;
        switch (kind) {
            case 0:  // show_digital_clock
                out.beginEdit();
                // showDigital gates the digital readout in ClockFaceDrawer.drawFace, and serifFont
                // picks typeface index 1 there.
                out.clockView.settings.showDigital= v;
                out.endEdit();
                break;
            case 1:  // serif_font
                out.beginEdit();
                out.clockView.settings.serifFont= v;
                out.endEdit();
                break;
            case 2:  // is_24
                out.beginEdit();
                out.clockView.settings.is24Hour= v;
                // The hour-mode toggles also call updateDialMarkerState, after the setting is stored
                // and before endEdit.
                out.updateDialMarkerState();
                out.endEdit();
                break;
            default:  // bottom24
                out.beginEdit();
                // bottom24Hour only changes the face when is24Hour is also set.
                out.clockView.settings.bottom24Hour= v;
                out.updateDialMarkerState();
                out.endEdit();
                break;
        }
    }
}
