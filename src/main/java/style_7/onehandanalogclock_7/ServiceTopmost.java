/*
 * Keeps a floating clock over other apps as a service. startIfEnabled starts or stops it from the
 * topmost_on preference. onCreate builds the notification and a dp-sized overlay window at the
 * saved position, adds a ViewClock, and hooks up drag, gesture and screen-event handling before
 * starting the frame task. Preference changes either resize the window or reload the clock's look.
 * onDestroy saves the window position back to topmost_x and topmost_y.
 */
package style_7.onehandanalogclock_7;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import compat.ForegroundCompat;

import app.clock.ClockFaceDrawer;
import app.clock.ClockSettings;
import app.clock.DoubleTapHandler;
import app.clock.GestureHandler;
import app.clock.ScreenEventReceiver;

import app.render.FrameTask;

import support.NotificationChannelHelper;

import ui.DragTouchListener;

public class ServiceTopmost extends Service implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set true in onCreate and false in onDestroy; startIfEnabled reads it to avoid a second
     * start.
     */
    public static boolean running;
    public final ScreenEventReceiver screenReceiver = new ScreenEventReceiver(this);
    public final FrameTask tickTask = new FrameTask(17, this);
    public final Handler handler = new Handler();
    public ViewClock clock;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public GestureDetector gestureDetector;
    /**
     * Display size in pixels, read once in onCreate; clampToScreen bounds the window against it.
     */
    public int screenWidth, screenHeight;
    public int offsetX, offsetY;
    public Notification.Builder notificationBuilder;

    public static void startIfEnabled(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("topmost_on", false)) {
            if (!running) {
                // From API 23 the overlay permission is required. Without it the preference is
                // switched back off and nothing starts, so the user must grant the permission and
                // enable the option again.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !Settings.canDrawOverlays(context)) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("topmost_on", false).apply();
                    return;
                }
                Intent intent = new Intent(context, ServiceTopmost.class);
                // From API 26 the service is started as a foreground service, and onCreate then
                // calls startForeground on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannelHelper.startForegroundService(context, intent);
                } else {
                    context.startService(intent);
                }
            }
        } else {
            // With the preference off, stopService is called whether or not the service is
            // running.
            context.stopService(new Intent(context, ServiceTopmost.class));
        }
    }

    /**
     * Keeps the window on screen: x is limited to 0..screenWidth-width and y to
     * 0..screenHeight-height. For example, with screen width 1080 and window width 200, x 1000
     * becomes 880 and x -5 becomes 0. If the window is wider than the screen, the upper bound is
     * negative and wins.
     */
    public final void clampToScreen() {
        WindowManager.LayoutParams lp = layoutParams;
        lp.x = Math.max(0, lp.x);
        lp.y = Math.max(0, lp.y);
        lp.x = Math.min(screenWidth - lp.width, lp.x);
        lp.y = Math.min(screenHeight - lp.height, lp.y);
    }

    /** After a configuration change: keeps the window on the new screen. */
    public final void updateLayout() {
        clampToScreen();
        windowManager.updateViewLayout(clock, layoutParams);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        running = true;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);

        // From API 26 a notification channel is created before the builder; older versions use the
        // deprecated Builder constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.prepareChannels();

            NotificationChannel channel = NotificationChannelHelper.createChannel(getString(R.string.topmost_clock));

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            notificationBuilder = NotificationChannelHelper.createBuilder(this);
        } else {
            //noinspection deprecation
            notificationBuilder = new Notification.Builder(this);
        }

        notificationBuilder.setContentText(getString(R.string.topmost_clock));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = notificationBuilder.build();
            // On API 34 and up the foreground start goes through ForegroundCompat; API 26 to 33
            // use notification id 5. Below API 26 the service is not made foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ForegroundCompat.startForeground(this, notification);
            } else {
                startForeground(5, notification);
            }
        }

        // FLAG_NOT_FOCUSABLE keeps key input with the app underneath. The window type is the
        // application overlay from API 26 and the system alert type before that.
        layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // Screen size is read only here; every later clamp uses these values.
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        screenWidth = windowManager.getDefaultDisplay().getWidth();

        ClockSettings settings = new ClockSettings();
        settings.load(this, false);

        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = settings.topmostX;
        layoutParams.y = settings.topmostY;
        // The size setting is in dp: 64 dp at density 2.0 gives 128 px, used for both width and
        // height.
        int sizePx = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, settings.topmostSize, getResources().getDisplayMetrics()));
        layoutParams.width = sizePx;
        layoutParams.height = sizePx;
        // -1 means no saved position: place the clock at the right edge
        if (layoutParams.x == -1) {
            // For example, screen width 1080 and size 128 put x at 952.
            layoutParams.x = screenWidth - sizePx;
        }
        clampToScreen();

        clock = new ViewClock(this);
        // The view gets its own ClockSettings with alignMode false, and dialSize is forced to 100
        // here and on every later reload.
        clock.settings = new ClockSettings();
        clock.alignMode = false;
        clock.clockFace = new ClockFaceDrawer();
        clock.settings.load(this, clock.alignMode);
        clock.settings.dialSize = 100;
        windowManager.addView(clock, layoutParams);

        clock.setOnTouchListener(new DragTouchListener(1, this));

        // Screen on/off, time, time zone and configuration broadcasts all go to screenReceiver,
        // which is unregistered in onDestroy.
        IntentFilter screenReceiverFilter = new IntentFilter();
        screenReceiverFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenReceiverFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenReceiverFilter.addAction(Intent.ACTION_TIME_CHANGED);
        screenReceiverFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        screenReceiverFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);

        // From API 34 registration goes through NotificationChannelHelper; older versions call
        // registerReceiver directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            NotificationChannelHelper.registerReceiver(this, screenReceiver, screenReceiverFilter);
        } else {
            //noinspection UnspecifiedRegisterReceiverFlag
            registerReceiver(screenReceiver, screenReceiverFilter);
        }

        gestureDetector = new GestureDetector(getApplicationContext(), new GestureHandler(1, this));

        gestureDetector.setOnDoubleTapListener(new DoubleTapHandler(1, this));

        // Starts the redraw loop; onDestroy removes the posted callback.
        handler.post(tickTask);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        running = false;
        unregisterReceiver(screenReceiver);
        handler.removeCallbacks(tickTask);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        // Storing the position here lets the next onCreate reopen the window where it was left.
        prefs.edit()
                .putInt("topmost_x", layoutParams.x)
                .putInt("topmost_y", layoutParams.y)
                .apply();
        if (windowManager != null && clock != null) {
            windowManager.removeView(clock);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only topmost_size resizes the window (64 dp if the value is missing) and clamps it
        // again. Every other key reloads the clock settings, keeps dialSize at 100, resets the
        // face cache with -1 and redraws.
        if (key.equals("topmost_size")) {
            int sizePx = Math.round(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, prefs.getInt("topmost_size", 64), getResources().getDisplayMetrics()));
            layoutParams.width = sizePx;
            layoutParams.height = sizePx;
            clampToScreen();
            windowManager.updateViewLayout(clock, layoutParams);
        } else {
            clock.settings.load(this, false);
            clock.settings.dialSize = 100;
            clock.clockFace.cachedKey = -1;
            clock.invalidate();
        }
    }
}
