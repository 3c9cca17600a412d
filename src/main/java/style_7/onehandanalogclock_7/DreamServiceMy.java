/*
 * Shows the clock as a non-interactive, fullscreen screen saver, redrawn by a FrameTask posted on
 * the handler while dreaming. onAttachedToWindow must run first, because it inflates the layout
 * and finds the clock view that onDreamingStarted uses.
 */
package style_7.onehandanalogclock_7;

import android.content.Context;
import android.os.Handler;
import android.service.dreams.DreamService;

import app.render.FrameTask;

public class DreamServiceMy extends DreamService {
    public final FrameTask tickTask = new FrameTask(16, this);
    public final Handler handler = new Handler();
    public ViewClock clock;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        setInteractive(false);
        setFullscreen(true);
        setContentView(R.layout.dream_service);
        // Brightness follows the "ss_high_brightness" flag in the default preferences file and is
        // off when the flag is unset.
        setScreenBright(getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getBoolean("ss_high_brightness", false));
        clock = findViewById(R.id.clock);
    }

    @Override
    public final void onDreamingStopped() {
        handler.removeCallbacks(tickTask);
        super.onDreamingStopped();
    }

    @Override
    public final void onDreamingStarted() {
        super.onDreamingStarted();
        // -1 resets the face cache key on each start, and the tick task is removed again in
        // onDreamingStopped.
        clock.clockFace.cachedKey = -1;
        handler.post(tickTask);
    }
}
