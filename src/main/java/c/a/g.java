package c.a;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RemoteViews;

import app.clock.ClockFaceDrawer;
import app.clock.ClockSettings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import style_7.onehandanalogclock_7.R;
import style_7.onehandanalogclock_7.Widget;

/** Draws Widget's widgets: a clock bitmap for each, and a tap that broadcasts "tap_on_widget". */
public final class g {
    /** A placed widget: b is its id, d its bitmap. */
    public static final class a_2 {
        public int b;
        public Bitmap d;
    }

    /** The placed widgets; removing while iterating is safe. */
    public static final List<a_2> c_3 = new CopyOnWriteArrayList<>();

    /** Redraws all of Widget's widgets. */
    public static void a(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (int id : manager.getAppWidgetIds(new ComponentName(context, Widget.class))) {
            a_2 info = null;
            for (a_2 entry : c_3) {
                if (entry.b == id) {
                    info = entry;
                }
            }
            if (info == null) {
                info = new a_2();
                info.b = id;
                c_3.add(info);
            }
            a(context, manager, info, manager.getAppWidgetOptions(id));
        }
    }

    /** Redraws one widget at the size its options give. */
    public static void a(Context context, AppWidgetManager manager, a_2 info, Bundle options) {
        int width = 128, height = 128;
        if (options != null && options.containsKey(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)) {
            boolean port = context.getResources().getBoolean(R.bool.is_port);
            width = options.getInt(port ? AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH : AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
            height = options.getInt(port ? AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT : AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        }
        int sizePx = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.min(width, height),
                context.getResources().getDisplayMetrics())));
        if (info.d == null || info.d.getWidth() != sizePx) {
            if (info.d != null) {
                info.d.recycle();
            }
            info.d = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        }
        ClockSettings settings = new ClockSettings();
        settings.load(context, false);
        settings.dialSize = 100;
        new ClockFaceDrawer().drawFace(context, info.d, settings);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        views.setImageViewBitmap(R.id.dial, info.d);
        Intent tap = new Intent(context, Widget.class).setAction("tap_on_widget");
        views.setOnClickPendingIntent(R.id.dial, PendingIntent.getBroadcast(context, info.b, tap, PendingIntent.FLAG_IMMUTABLE));
        manager.updateAppWidget(info.b, views);
    }
}
