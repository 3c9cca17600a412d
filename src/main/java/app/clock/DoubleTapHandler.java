/*
 * Double-tap listener for the floating clock service. It reads the ttsDoubleTap flag from the
 * service's clock settings at each tap, so a change takes effect at once, and speaks through
 * TimeSpeaker.
 */
package app.clock;

import android.view.GestureDetector;
import android.view.MotionEvent;

import speech.TimeSpeaker;

import style_7.onehandanalogclock_7.ServiceTopmost;

/** Kind 1: a double tap on the floating clock speaks the time when "tts_double_tap" is on. */
public final class DoubleTapHandler implements GestureDetector.OnDoubleTapListener {
    public final int kind;
    public final ServiceTopmost service;

    public DoubleTapHandler(int kind, ServiceTopmost service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (service.clock.settings.ttsDoubleTap) {
            TimeSpeaker.speakTime();
        }
        // Consumes the double tap whether or not speech is on; single taps and later double-tap
        // events are left unhandled.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
