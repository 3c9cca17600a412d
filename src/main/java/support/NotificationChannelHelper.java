package support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import style_7.onehandanalogclock_7.R;

/** Notification channel and foreground helpers for the app's services (API 26 and later). */
public final class NotificationChannelHelper {
    public static final String CHANNEL_ID = "clock";

    /** The channel's id and its importance are fixed; nothing to prepare before API 26 calls. */
    public static void prepareChannels() {
    }

    public static NotificationChannel createChannel(String name) {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        return channel;
    }

    public static Notification.Builder createBuilder(Context context) {
        return new Notification.Builder(context, CHANNEL_ID).setSmallIcon(R.drawable.icon);
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
