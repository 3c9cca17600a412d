/*
 * Keeps one PlacedWidget per widget id in a static list. An entry is made the first time an id is
 * seen and then reused, so each widget's bitmap survives between redraws. redrawAll asks the
 * manager for the current ids and redraws each. redraw sizes a square bitmap from the widget's
 * options, draws the face into it and pushes it, with a tap intent, through RemoteViews.
 */
package app.clock;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RemoteViews;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import style_7.onehandanalogclock_7.R;
import style_7.onehandanalogclock_7.Widget;

/** Draws Widget's widgets: a clock bitmap for each, and a tap that broadcasts "tap_on_widget". */
public final class WidgetDrawer {
    /** A placed widget and its bitmap. */
    public static final class PlacedWidget {
        public int id;
        public Bitmap bitmap;
    }

    /** The placed widgets; removing while iterating is safe. */
    public static final List<PlacedWidget> placed = new CopyOnWriteArrayList<>();

    /** Redraws all of Widget's widgets. */
    public static void redrawAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (int id : manager.getAppWidgetIds(new ComponentName(context, Widget.class))) {
            PlacedWidget info = null;
            // Linear search by id; if an id appeared twice, the last matching entry would be used.
            for (PlacedWidget entry : placed) {
                if (entry.id == id) {
                    info = entry;
                }
            }
            if (info == null) {
                info = new PlacedWidget();
                info.id = id;
                placed.add(info);
            }
            redraw(context, manager, info, manager.getAppWidgetOptions(id));
        }
    }

    /** Redraws one widget at the size its options give. */
    public static void redraw(Context context, AppWidgetManager manager, PlacedWidget info, Bundle options) {
        // Falls back to 128 by 128 dp when the options give no size.
        int width = 128, height = 128;
        if (options != null && options.containsKey(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)) {
            boolean port = context.getResources().getBoolean(R.bool.is_port);
            // Chooses the bounds by orientation: in portrait the minimum width and maximum height,
            // in landscape the maximum width and minimum height.
            width = options.getInt(port ? AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH : AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
            height = options.getInt(port ? AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT : AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        }
        // The square's side is the smaller dimension converted from dp to pixels, and at least 1.
        // For example, 110 by 180 dp at density 2.0 gives 220 px.
        int sizePx = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.min(width, height),
                context.getResources().getDisplayMetrics())));
        // Allocates a new bitmap only when the side changes, recycling the old one first to free
        // its pixels. Comparing the width is enough because the bitmaps are square.
        if (info.bitmap == null || info.bitmap.getWidth() != sizePx) {
            if (info.bitmap != null) {
                info.bitmap.recycle();
            }
            info.bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        }
        ClockSettings settings = new ClockSettings();
        settings.load(context, false);
        settings.dialSize = 100;
        new ClockFaceDrawer().drawFace(context, info.bitmap, settings);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        views.setImageViewBitmap(R.id.dial, info.bitmap);
        Intent tap = new Intent(context, Widget.class).setAction("tap_on_widget");
        // Using info.id as the request code gives each widget its own PendingIntent, even though
        // all the tap intents are otherwise the same.
        views.setOnClickPendingIntent(R.id.dial, PendingIntent.getBroadcast(context, info.id, tap, PendingIntent.FLAG_IMMUTABLE));
        manager.updateAppWidget(info.id, views);
    }
}
