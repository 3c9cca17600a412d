/*
 * Fullscreen editor for the clock's offset and dial size. The seek bar maps progress to a dial
 * size through sizeOffset, and each change goes into clockView.settings between beginEdit and
 * endEdit. OK writes size, dx and dy to preferences, notifies and finishes.
 */
package style_7.onehandanalogclock_7;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import app.clock.BaseActivity;

import util.ClockUtils;

public class SetAlignSize extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Set so that the seek bar's maximum maps to size 100: sizeOffset = 100 - max. With max 50,
     * progress 0..50 gives size 50..100.
     */
    public int sizeOffset;
    public SeekBar seekBar;

    public void onClick(View v) {
        // OK returns after finish without endEdit. Unknown ids skip endEdit because no
        // beginEdit was made.
        boolean endUpdate = true;
        switch (v.getId()) {
            case R.id.ok: {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor e = prefs.edit();
                // Size is recomputed from the progress. If the saved size was below sizeOffset,
                // setProgress clamped it to 0, so OK stores sizeOffset.
                e.putInt("size", sizeOffset + seekBar.getProgress());
                e.putInt("dx", clockView.settings.offsetX);
                e.putInt("dy", clockView.settings.offsetY);
                e.apply();
                ClockUtils.notifyChanged(this);
                finish();
                return;
            }
            case R.id.center_horizontal:
                beginEdit();
                clockView.settings.offsetX = 0;
                break;
            case R.id.center_vertical:
                beginEdit();
                clockView.settings.offsetY = 0;
                break;
            default:
                endUpdate = false;
                break;
        }
        if (endUpdate) {
            endEdit();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        beginEdit();
        // Reads the field rather than the parameter; both are the same bar, since this listener is
        // set only on it.
        clockView.settings.dialSize = sizeOffset + this.seekBar.getProgress();
        endEdit();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar s) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar s) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.set_align_size);
        super.onCreate(savedInstanceState);

        // The preview starts from the inherited saved offsets and size, on a transparent
        // background with alignMode on.
        clockView.settings.offsetX = savedOffsetX;
        clockView.settings.offsetY = savedOffsetY;
        clockView.settings.dialSize = savedSize;
        clockView.settings.backColor = Color.TRANSPARENT;
        clockView.alignMode = true;

        seekBar = findViewById(R.id.seekBarSize); // make seekbar object
        sizeOffset = 100 - seekBar.getMax();
        seekBar.setOnSeekBarChangeListener(this); // set seekbar listener.
        // The listener is already set, so this calls onProgressChanged whenever the value differs
        // from the current progress.
        seekBar.setProgress(clockView.settings.dialSize - sizeOffset);
    }
}
