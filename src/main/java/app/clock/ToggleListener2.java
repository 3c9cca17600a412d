/*
 * Switch listener whose kind picks the screen it serves; the owner is cast to that screen's class,
 * so the kind must match the activity passed in. Kind 0 only changes the preview's in-memory
 * setting. Any other kind stores "topmost_on", enables or disables the size bar and its label to
 * match, and asks the service to start if enabled.
 */
package app.clock;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import style_7.onehandanalogclock_7.R;
import style_7.onehandanalogclock_7.ServiceTopmost;
import style_7.onehandanalogclock_7.SetTimeToSpeech;
import style_7.onehandanalogclock_7.SetTopmost;

/** kind: 0 SetTimeToSpeech's double-tap speech, 1 SetTopmost's on switch */
public final class ToggleListener2 implements CompoundButton.OnCheckedChangeListener {
    public final Activity owner;
    public final int kind;

    public ToggleListener2(Activity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 0) {
            ((SetTimeToSpeech) owner).clockView.settings.ttsDoubleTap = checked;
        } else {
            SetTopmost out = (SetTopmost) owner;
            // commit, so the service start below reads the new value
            PreferenceManager.getDefaultSharedPreferences(out).edit().putBoolean("topmost_on", checked).commit();
            out.sizeBar.setEnabled(checked);
            out.findViewById(R.id.tv_size).setEnabled(checked);
            ServiceTopmost.startIfEnabled(out);
        }
    }
}
