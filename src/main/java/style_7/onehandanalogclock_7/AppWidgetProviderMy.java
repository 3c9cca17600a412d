/*
 * Draws an analog clock dial into a square bitmap for each home-screen widget and sends it through
 * RemoteViews. A resize runs the same update for that one widget. Each update reads the host's
 * size options, converts the smaller side from dp to pixels, loads the clock settings, draws the
 * face, and makes a tap on the dial open the app's launch activity.
 */
package style_7.onehandanalogclock_7;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import app.clock.ClockFaceDrawer;
import app.clock.ClockSettings;

public class AppWidgetProviderMy extends AppWidgetProvider {
	
  @Override
  public void onAppWidgetOptionsChanged(Context context, AppWidgetManager manager,
      int appWidgetId, Bundle newOptions) {
    super.onAppWidgetOptionsChanged(context, manager, appWidgetId, newOptions);
    // Sends resizes through the full update path, so the dial is redrawn at the new size.
    onUpdate(context, manager, new int[]{appWidgetId});
  }

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    for (int appWidgetId : appWidgetIds) {
      Bundle opts = appWidgetManager.getAppWidgetOptions(appWidgetId);
      // Fallback size in dp when the host supplies no options.
      int minWidth = 128;
      int minHeight = 128;
      if (opts != null && !opts.isEmpty()) {
        // Which bound of each axis is read depends on the is_port resource. Portrait pairs the
        // minimum width with the maximum height, and landscape pairs the maximum width with the
        // minimum height.
        if (context.getResources().getBoolean(R.bool.is_port)) {
          minWidth = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
          minHeight = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        } else {
          minWidth = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
          minHeight = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        }
      }
      // The dial is square, so the smaller side wins. For example, 110 x 180 dp gives 110 dp,
      // which is 220 px at density 2.0.
      int size = Math.min(minWidth, minHeight);
      int sizePx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
          context.getResources().getDisplayMetrics()));
      Log.d("AC7", "onUpdate "+appWidgetId+" "+sizePx);
      RemoteViews widgetView = new RemoteViews("style_7.onehandanalogclock_7", R.layout.widget);
      Intent launchIntent = context.getPackageManager()
          .getLaunchIntentForPackage(context.getPackageName());
      PendingIntent pIntent = PendingIntent.getActivity(context, 0, launchIntent,
          PendingIntent.FLAG_IMMUTABLE);
      widgetView.setOnClickPendingIntent(R.id.dial, pIntent);
      
      ClockSettings settings = new ClockSettings();
      settings.load(context, false);
      // Overrides whatever dialSize load produced, so the widget always draws with 100.
      settings.dialSize = 100;

      try {
        // If this allocation fails, the catch below skips the image and the dial keeps its
        // previous picture.
        Bitmap bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        new ClockFaceDrawer().drawFace(context, bitmap, settings);
        widgetView.setImageViewBitmap(R.id.dial, bitmap);
      } catch (OutOfMemoryError e) {
        // leave the dial image unchanged when the bitmap can't be allocated
      }    

      // A full update, so that a widget just placed gets its dial and tap as well.
      appWidgetManager.updateAppWidget(appWidgetId, widgetView);
    }
  }

}
