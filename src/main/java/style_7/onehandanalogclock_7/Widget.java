/*
 * An app widget provider that draws the clock and reacts to taps on it. Placed widgets are tracked
 * in the shared WidgetDrawer.placed list; resizes redraw one entry, deletions remove entries and
 * free their bitmaps, and updates redraw them all. Enabling the first widget starts TimeService
 * and disabling the last stops it. A "tap_on_widget" broadcast runs the action saved by SetWidget.
 */
package style_7.onehandanalogclock_7;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.AlarmClock;

import app.clock.ClockSettings;
import app.clock.WidgetDrawer;

import speech.TimeSpeaker;

public class Widget extends AppWidgetProvider {

    @Override
    public void onAppWidgetOptionsChanged(Context
                                                  context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Redraw the widget whose options changed
        for (WidgetDrawer.PlacedWidget info : WidgetDrawer.placed)
            if (info.id == appWidgetId) {
                // Redraws with newOptions, so the bitmap matches the widget's new size; break
                // stops after the first entry with that id.
                WidgetDrawer.redraw(context, appWidgetManager, info, newOptions);
                break;
            }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        // Each deleted id is looked up in the shared list, and its bitmap is recycled and cleared
        // so the memory is freed.
        for (int id : appWidgetIds)
            for (WidgetDrawer.PlacedWidget info : WidgetDrawer.placed) {
                if (info.id == id) {
                    WidgetDrawer.placed.remove(info);
                    Bitmap bitmap = info.bitmap;
                    if (bitmap != null) {
                        bitmap.recycle();
                        info.bitmap = null;
                    }
                }
            }

    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // From Android O onward a background app must use startForegroundService to start a
        // service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(new Intent(context, TimeService.class));
        else
            context.startService(new Intent(context, TimeService.class));
    }

    @Override
    public void onDisabled(Context context) {
        Intent ti = new Intent(context, TimeService.class);
        context.stopService(ti);

        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Custom tap action; every other broadcast falls through to super, which dispatches
        // onUpdate, onDeleted and the other callbacks.
        if (intent.getAction().equalsIgnoreCase("tap_on_widget")) {

            // Settings are read again on each tap, so a choice saved in SetWidget takes effect on
            // the next tap.
            ClockSettings settings = new ClockSettings();
            settings.load(context, false);

            // Value 0 or any other unlisted value opens nothing; NEW_TASK is required because the
            // start comes from a receiver context, not an activity.
            switch (settings.widgetAction) {
                case 1:
                    intent = new Intent(context, Main.class);
                    context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case 2:
                    intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                    context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
            }
            // Speaking the time is independent of the chosen action and can follow any of them.
            if (settings.ttsDoubleTap)
                TimeSpeaker.speakTime();
        }

        else
            super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Redraws every tracked widget, not only the ids passed in.
        WidgetDrawer.redrawAll(context);
    }

}
