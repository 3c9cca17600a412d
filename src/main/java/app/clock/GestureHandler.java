package app.clock;

import android.view.GestureDetector;
import android.view.MotionEvent;

import style_7.onehandanalogclock_7.ServiceTopmost;

/** Kind 1: the floating clock's gestures; it takes each touch, so double taps are seen. */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final ServiceTopmost service;

    public GestureHandler(int kind, ServiceTopmost service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
