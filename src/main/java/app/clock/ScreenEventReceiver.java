/*
 * Dispatches broadcasts to ServiceTopmost: screen on posts its tick task, screen off removes it,
 * and a time or zone change resets the face's cachedKey and invalidates the clock. Any other
 * action re-reads the display size and updates the layout.
 */
package app.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import style_7.onehandanalogclock_7.ServiceTopmost;

/** Reacts to screen, time and other broadcasts for the topmost clock service. */
public final class ScreenEventReceiver extends BroadcastReceiver {
    public final ServiceTopmost service;

    public ScreenEventReceiver(ServiceTopmost service) {
        this.service= service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            this.service.handler.post(this.service.tickTask);
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            // removeCallbacks drops any pending tick, so no tick runs while the screen is off.
            this.service.handler.removeCallbacks(this.service.tickTask);
        } else if (intent.getAction().equals(Intent.ACTION_TIME_CHANGED) || intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
            this.service.clock.clockFace.cachedKey= -1;
            this.service.clock.invalidate();
        } else {
            // update dimensions
            this.service.screenHeight= this.service.windowManager.getDefaultDisplay().getHeight();
            this.service.screenWidth= this.service.windowManager.getDefaultDisplay().getWidth();
            this.service.updateLayout();
        }
    }
}
