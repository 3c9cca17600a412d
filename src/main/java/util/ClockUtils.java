package util;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import app.clock.ClockSettings;
import app.clock.WidgetDrawer;

import com.yandex.mobile.ads.banner.BannerAdView;

import java.io.File;
import java.io.InputStream;

import style_7.onehandanalogclock_7.AppWidgetProviderMy;

/** Helpers shared by the settings screens, the widgets and the wallpapers. */
public final class ClockUtils {
    /** The saved background image, in the app's files folder. */
    public static final String BACKGROUND_FILE = "background.png";

    /** After a save: the clocks that don't listen to preferences (the widgets) redraw. */
    public static void notifyChanged(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, AppWidgetProviderMy.class));
        new AppWidgetProviderMy().onUpdate(context, manager, ids);
        WidgetDrawer.redrawAll(context);
    }

    /** Loads the banner, or hides it for PRO users. */
    public static void loadBanner(BannerAdView view, boolean pro) {
        if (pro || ClockSettings.sPrefsLoaded) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.loadAd();
        }
    }

    /**
     * Reads an image: the given Uri, or with null or "" the saved background image. Returns null
     * when there is none or it can't be read.
     */
    public static Bitmap loadBitmap(Context context, String uri) {
        Uri source;
        if (uri == null || uri.length() == 0) {
            File file = new File(context.getFilesDir(), BACKGROUND_FILE);
            if (!file.exists()) {
                return null;
            }
            source = Uri.fromFile(file);
        } else {
            source = Uri.parse(uri);
        }
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
