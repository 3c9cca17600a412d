/*
 * Lets the user pick six clock colours, one dialog per button, and previews them live. Each button
 * opens ColorDialogFragment with its view id as the request code. onColorChanged uses that id to
 * store the colour in clockView.settings and tint the button. OK writes all six colours to
 * preferences, notifies and finishes, and four buttons require ClockSettings.sPrefsLoaded.
 */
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

import util.ClockUtils;

public class SetColor extends BaseActivity implements ColorChangeListener {

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok: {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor e = prefs.edit();
                // All six colours are saved in one apply, changed or not.
                e.putInt("color1", clockView.settings.handColor);
                e.putInt("color2", clockView.settings.secondHandColor);
                e.putInt("color_back", clockView.settings.backColor);
                e.putInt("color_dial", clockView.settings.dialColor);
                e.putInt("color_dial2", clockView.settings.dialColor2);
                e.putInt("color_ring", clockView.settings.ringColor);
                e.apply();
                ClockUtils.notifyChanged(this);
                finish();
                break;
            }
            // Second hand and background colours are always available. Hand, both dial colours and
            // ring need sPrefsLoaded; otherwise UpgradeToPRO opens instead of the picker.
            case R.id.color1:
                if (ClockSettings.sPrefsLoaded) {
                    showColorPicker(v.getId(), clockView.settings.handColor, "1");
                } else {
                    startActivity(new Intent(this, UpgradeToPRO.class));
                }
                break;
            case R.id.color2:
                showColorPicker(v.getId(), clockView.settings.secondHandColor, "2");
                break;
            case R.id.color_back:
                showColorPicker(v.getId(), clockView.settings.backColor, getString(R.string.color_back));
                break;
            case R.id.color_dial:
                if (ClockSettings.sPrefsLoaded) {
                    showColorPicker(v.getId(), clockView.settings.dialColor, getString(R.string.dial));
                } else {
                    startActivity(new Intent(this, UpgradeToPRO.class));
                }
                break;
            case R.id.color_dial2:
                if (ClockSettings.sPrefsLoaded) {
                    showColorPicker(v.getId(), clockView.settings.dialColor2, getString(R.string.dial) + " 2");
                } else {
                    startActivity(new Intent(this, UpgradeToPRO.class));
                }
                break;
            case R.id.color_ring:
                if (ClockSettings.sPrefsLoaded) {
                    showColorPicker(v.getId(), clockView.settings.ringColor, getString(R.string.ring));
                } else {
                    startActivity(new Intent(this, UpgradeToPRO.class));
                }
                break;
        }
    }

    /**
     * Applies the colour as a SRC_IN filter to every compound drawable present. Alpha is forced to
     * 0xff, so a transparent setting still shows its RGB: 0x00ff0000 tints solid red.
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

    /**
     * Runs once in onCreate to show the loaded colours; later picks tint one button at a time.
     */
    public final void refreshColorButtons() {
        tintButton(R.id.color1, clockView.settings.handColor);
        tintButton(R.id.color2, clockView.settings.secondHandColor);
        tintButton(R.id.color_back, clockView.settings.backColor);
        tintButton(R.id.color_dial, clockView.settings.dialColor);
        tintButton(R.id.color_dial2, clockView.settings.dialColor2);
        tintButton(R.id.color_ring, clockView.settings.ringColor);
    }

    /**
     * The request code is the button's view id and comes back through onColorChanged; title and
     * colour travel in the fragment arguments.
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

    /** The colour picked for a button (the request code) goes to its setting and the preview. */
    @Override
    public final void onColorChanged(int requestCode, int color) {
        beginEdit();
        // Each known id updates its own field; tintButton below uses the same id to find the
        // button.
        if (requestCode == R.id.color1) {
            clockView.settings.handColor = color;
        } else if (requestCode == R.id.color2) {
            clockView.settings.secondHandColor = color;
        } else if (requestCode == R.id.color_back) {
            clockView.settings.backColor = color;
        } else if (requestCode == R.id.color_dial) {
            clockView.settings.dialColor = color;
        } else if (requestCode == R.id.color_dial2) {
            clockView.settings.dialColor2 = color;
        } else if (requestCode == R.id.color_ring) {
            clockView.settings.ringColor = color;
        }
        tintButton(requestCode, color);
        endEdit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_color);
        super.onCreate(savedInstanceState);

        refreshColorButtons();

        // Dial labels become the dial string plus " 1" and " 2"; the second matches the dial 2
        // picker title.
        Button btn = findViewById(R.id.color_dial);
        btn.setText(getString(R.string.dial) + " 1");
        btn = findViewById(R.id.color_dial2);
        btn.setText(getString(R.string.dial) + " 2");
        // Without sPrefsLoaded these four buttons are disabled.
        findViewById(R.id.color1).setEnabled(ClockSettings.sPrefsLoaded);
        findViewById(R.id.color_dial).setEnabled(ClockSettings.sPrefsLoaded);
        findViewById(R.id.color_dial2).setEnabled(ClockSettings.sPrefsLoaded);
        findViewById(R.id.color_ring).setEnabled(ClockSettings.sPrefsLoaded);
    }
}
