/*
 * Writes "topmost_size" on every bar move, including moves made by code, as progress plus 48:
 * progress 0 stores 48 and 208 stores 256. apply() updates the in-memory preferences at once and
 * writes to disk in the background.
 */
package app.clock;

import android.preference.PreferenceManager;
import android.widget.SeekBar;

import style_7.onehandanalogclock_7.SetTopmost;

/** Stores the floating clock's size in dp: the bar's 0..208 is 48..256. */
public final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SetTopmost owner;

    public SizeSeekBarListener(SetTopmost owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PreferenceManager.getDefaultSharedPreferences(owner).edit().putInt("topmost_size", progress + 48).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
