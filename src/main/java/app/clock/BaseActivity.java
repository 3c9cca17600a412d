package app.clock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.render.FrameTask;

import java.util.ArrayList;

import style_7.onehandanalogclock_7.R;
import style_7.onehandanalogclock_7.ViewClock;

/**
 * Base of the screens that show a clock preview. The subclass sets its layout before calling
 * onCreate, which then finds the clock (R.id.clock). The preview ticks while the screen is resumed.
 */
public class BaseActivity extends Activity {
    public final Handler handler = new Handler();
    public final FrameTask tickTask = new FrameTask(15, this);
    public ViewClock clockView;
    /** The stored "dx", "dy" and "size" that the preview starts from. */
    public int savedOffsetX, savedOffsetY, savedSize;
    public boolean resumed;
    public final ArrayList<ActivityResultLauncher> launchers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clockView = findViewById(R.id.clock);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        savedOffsetX = prefs.getInt("dx", 0);
        savedOffsetY = prefs.getInt("dy", 0);
        savedSize = prefs.getInt("size", 97);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        refreshClock();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        handler.removeCallbacks(tickTask);
    }

    /** Starts a change of the preview's settings: the tick waits until endEdit. */
    public final void beginEdit() {
        handler.removeCallbacks(tickTask);
    }

    public final void endEdit() {
        refreshClock();
    }

    /**
     * Redraws the preview at once over its background colour, which its parent paints (so that
     * SetImage's picture shows between the two), and restarts the tick.
     */
    public final void refreshClock() {
        ((View) clockView.getParent()).setBackgroundColor(clockView.settings.backColor);
        clockView.clockFace.cachedKey = -1;
        clockView.invalidate();
        if (resumed) {
            handler.post(tickTask);
        }
    }

    public final ActivityResultLauncher registerForActivityResult(ActivityResultContracts.PickVisualMedia contract, ActivityResultCallback<android.net.Uri> callback) {
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, contract, callback, 100 + launchers.size());
        launchers.add(launcher);
        return launcher;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityResultLauncher launcher : launchers) {
            launcher.onResult(requestCode, resultCode, data);
        }
    }
}
