/*
 * Moves the floating clock's window with the finger. A press records the gap between the window's
 * corner and the touch point. Each move then places the window at the finger plus that gap, clamps
 * it to the screen and applies it through the window manager.
 */
package ui;

import android.view.MotionEvent;
import android.view.View;

import style_7.onehandanalogclock_7.ServiceTopmost;

/** Kind 1: drags the floating clock's window within the screen and feeds its gesture detector. */
public final class DragTouchListener implements View.OnTouchListener {
    public final int kind;
    public final ServiceTopmost service;

    public DragTouchListener(int kind, ServiceTopmost service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ServiceTopmost s = service;
        // Every event reaches the gesture detector first, so taps such as a double tap still
        // register on the draggable window.
        s.gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // where the finger holds the window
                s.offsetX = s.layoutParams.x - (int) event.getRawX();
                s.offsetY = s.layoutParams.y - (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                s.layoutParams.x = (int) event.getRawX() + s.offsetX;
                s.layoutParams.y = (int) event.getRawY() + s.offsetY;
                // Clamping comes before updateViewLayout, so the window is never placed past the
                // screen's edges.
                s.clampToScreen();
                s.windowManager.updateViewLayout(s.clock, s.layoutParams);
                break;
        }
        // Returning true claims the gesture, so the later move events keep arriving here.
        return true;
    }
}
