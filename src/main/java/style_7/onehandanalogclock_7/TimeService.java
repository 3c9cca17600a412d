/*
 * Foreground service that redraws every widget on each minute tick, time change and time-zone
 * change, and once at creation, so the widgets are current without waiting for the next minute.
 * The receiver is registered in onCreate and removed in onDestroy, so it lasts as long as the
 * service. Binding is refused: onBind returns null.
 */
package style_7.onehandanalogclock_7;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import app.clock.WidgetDrawer;

import compat.ForegroundCompat;

import support.NotificationChannelHelper;

/** Keeps Widget's widgets on time: it redraws them each minute while any is placed. */
public class TimeService extends Service {
    public final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WidgetDrawer.redrawAll(context);
        }
    };

    @Override
    public final void onCreate() {
        super.onCreate();
        // Started with startForegroundService from API 26, so it must go to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    NotificationChannelHelper.createChannel(getString(R.string.widget)));
            android.app.Notification notification = NotificationChannelHelper.createBuilder(this)
                    .setContentText(getString(R.string.widget)).build();
            // From API 34 the foreground service type must be passed; older versions use the
            // two-argument call with the same notification id, 5.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ForegroundCompat.startForeground(this, notification);
            } else {
                startForeground(5, notification);
            }
        }
        // ACTION_TIME_TICK reaches only receivers registered in code, not ones declared in the
        // manifest, so a running component has to hold this receiver.
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(timeReceiver, filter);
        WidgetDrawer.redrawAll(this);
    }

    @Override
    public final void onDestroy() {
        unregisterReceiver(timeReceiver);
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
