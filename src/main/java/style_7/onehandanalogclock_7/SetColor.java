package style_7.onehandanalogclock_7;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import app.clock.ClockSettings;
import app.clock.BaseActivity;
import app.clock.ColorChangeListener;
import app.clock.ColorDialogFragment;

import util.AppUtils;

/**
 * Color editor. OK saves all six colors. Hand color, both dial colors and the ring color depend on
 * the pro flag.
 */
public class SetColor extends BaseActivity implements ColorChangeListener {

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok: {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor e = prefs.edit();
                e.putInt("color1", clock.settings.handColor);
                e.putInt("color2", clock.settings.secondHandColor);
                e.putInt("color_back", clock.settings.backColor);
                e.putInt("color_dial", clock.settings.dialColor);
                e.putInt("color_dial2", clock.settings.dialColor2);
                e.putInt("color_ring", clock.settings.ringColor);
                e.apply();
                AppUtils.notifySettingsChanged(this);
                finish();
                break;
            }
            case R.id.color1:
                if (ClockSettings.sPrefsLoaded) {
                    showColorPicker(v.getId(), clock.settings.handColor, "1");
                } else {
                    startActivity(new Intent(this, UpgradeToPRO.class));
                }
                break;
            case R.id.color2:
                showColorPicker(v.getId(), clock.settings.secondHandColor, "2");
                break;
            case R.id.color_back:
                showColorPicker(v.getId(), clock.settings.backColor, getString(R.string.color_back));
                break;
            case R.id.color_dial:
                if (ClockSettings.sPrefsLoaded) {
                    showColorPicker(v.getId(), clock.settings.dialColor, getString(R.string.dial));
                } else {
                    startActivity(new Intent(this, UpgradeToPRO.class));
                }
                break;
            case R.id.color_dial2:
                if (ClockSettings.sPrefsLoaded) {
                    showColorPicker(v.getId(), clock.settings.dialColor2, getString(R.string.dial) + " 2");
                } else {
                    startActivity(new Intent(this, UpgradeToPRO.class));
                }
                break;
            case R.id.color_ring:
                if (ClockSettings.sPrefsLoaded) {
                    showColorPicker(v.getId(), clock.settings.ringColor, getString(R.string.ring));
                } else {
                    startActivity(new Intent(this, UpgradeToPRO.class));
                }
                break;
        }
    }

    /**
     * Tints each non-null compound drawable of a button. Full alpha is forced so a transparent
     * color still shows, e.g. 0x00FF0000 becomes 0xFFFF0000.
     */
    public final void tintButton(int id, int color) {
        Button button = findViewById(id);
        Drawable[] drawables = button.getCompoundDrawablesRelative();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(0xff000000 | color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    public final void refreshColorButtons() {
        tintButton(R.id.color1, clock.settings.handColor);
        tintButton(R.id.color2, clock.settings.secondHandColor);
        tintButton(R.id.color_back, clock.settings.backColor);
        tintButton(R.id.color_dial, clock.settings.dialColor);
        tintButton(R.id.color_dial2, clock.settings.dialColor2);
        tintButton(R.id.color_ring, clock.settings.ringColor);
    }

    /**
     * The view id is passed as the request code so the picked color can be matched back to its
     * button.
     */
    public final void showColorPicker(int requestCode, int color, String title) {
        ColorDialogFragment newFragment = new ColorDialogFragment();

        Bundle b = new Bundle();
        b.putString("title", title);
        b.putInt("color", color);
        b.putInt("request_code", requestCode);

        newFragment.setArguments(b);

        // Show the dialog.
        newFragment.show(getFragmentManager(), "color");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_color);
        super.onCreate(savedInstanceState);

        // Kept after super.onCreate, like every read of clock in these activities.
        refreshColorButtons();

        Button btn = findViewById(R.id.color_dial);
        btn.setText(getString(R.string.dial) + " 1");
        btn = findViewById(R.id.color_dial2);
        btn.setText(getString(R.string.dial) + " 2");
        // Without the pro flag these four buttons are disabled. Second-hand and background colors
        // stay editable.
        findViewById(R.id.color1).setEnabled(ClockSettings.sPrefsLoaded);
        findViewById(R.id.color_dial).setEnabled(ClockSettings.sPrefsLoaded);
        findViewById(R.id.color_dial2).setEnabled(ClockSettings.sPrefsLoaded);
        findViewById(R.id.color_ring).setEnabled(ClockSettings.sPrefsLoaded);
    }
}
