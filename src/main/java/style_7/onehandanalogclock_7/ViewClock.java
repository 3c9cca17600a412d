/*
 * Custom view that draws the clock from a cached face bitmap and, in align mode, lets a drag set
 * the dial offset. The constructor loads ClockSettings and passes whether the view's tag is
 * align_mode. onSizeChanged sizes the bitmap through ClockFaceDrawer.ensureBitmap. onDraw repaints
 * the face into that bitmap when the minute changes, then draws it with
 * ClockFaceDrawer.drawFaceBitmap.
 */
package style_7.onehandanalogclock_7;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.clock.ClockFaceDrawer;
import app.clock.ClockSettings;

import java.util.Calendar;

public class ViewClock extends View {

    public ClockSettings settings;

    public boolean alignMode;

    public ClockFaceDrawer clockFace;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Context ctx = getContext();

        // the face bitmap is only redrawn once a minute
        Calendar now = Calendar.getInstance();
        // cachedKey holds the last minute drawn, so a new minute makes drawFace run before the
        // bitmap is put on the canvas.
        if (now.get(Calendar.MINUTE) != clockFace.cachedKey) {
            clockFace.cachedKey = now.get(Calendar.MINUTE);
            clockFace.drawFace(ctx, clockFace.faceBitmap, settings);
        }
        ClockFaceDrawer.drawFaceBitmap(canvas, settings, clockFace.faceBitmap);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clockFace.ensureBitmap(w, h);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (alignMode) {
            int touchX = (int)event.getX();
            int touchY = (int)event.getY();

            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                // offsets are a percentage of the free space, limited to -100..100
                int margin = (getWidth() - settings.oddDialSize(clockFace.faceBitmap)) / 2;
                int maxOffset = 100;

                settings.offsetX = (touchX - getWidth() / 2) * maxOffset / margin;
                settings.offsetX = Math.max(-maxOffset, Math.min(maxOffset, settings.offsetX));

                margin = (getHeight() - settings.oddDialSize(clockFace.faceBitmap)) / 2;
                settings.offsetY = (touchY - getHeight() / 2) * maxOffset / margin;
                settings.offsetY = Math.max(-maxOffset, Math.min(maxOffset, settings.offsetY));

                invalidate();
            }

            // In align mode every touch is consumed, including up and cancel, which change
            // nothing.
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public ViewClock(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        settings = new ClockSettings();
        alignMode = false;
        clockFace = new ClockFaceDrawer();

        String tagName;
        // The tag comes from the layout's android:tag, which the View constructor reads from
        // attrs. The one-argument constructor passes null attrs, so alignMode stays false there.
        tagName = (String) getTag();
        if (tagName != null) {
            if (tagName.equals("align_mode")) {
                alignMode = true;
            }
        }

        settings.load(context, alignMode);
    }

    public ViewClock(Context context)
    {
        this(context, null);
    }
}
