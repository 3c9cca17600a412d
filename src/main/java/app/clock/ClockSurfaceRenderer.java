package app.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.render.FrameTask;

import util.ClockUtils;

/**
 * The canvas live wallpaper's engine: the background colour, the saved background image and the
 * clock face, drawn once a minute while visible (FrameTask's default kind).
 */
public final class ClockSurfaceRenderer extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Context context;
    public final ClockSettings settings = new ClockSettings();
    public final ClockFaceDrawer faceDrawer = new ClockFaceDrawer();
    public final Point size = new Point();
    /** The surface size to take at the next tick. */
    public final Point pending = new Point();
    public boolean dirty;
    public Bitmap overlay;
    public final Handler handler = new Handler();
    public final FrameTask tickTask = new FrameTask(10, this);

    public ClockSurfaceRenderer(WallpaperService service) {
        service.super();
        context = service;
    }

    /** Reloads the settings and the background image, and redraws at the next tick. */
    public void refresh() {
        settings.load(context, true);
        overlay = ClockUtils.loadBitmap(context, null);
        faceDrawer.cachedKey = -1;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        settings.load(context, true);
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tickTask);
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        synchronized (this) {
            pending.set(width, height);
            faceDrawer.cachedKey = -1;
        }
        handler.post(tickTask);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            synchronized (this) {
                // SetImage saves a file, not a preference: reload settings and image when shown
                dirty = true;
                faceDrawer.cachedKey = -1;
            }
            handler.post(tickTask);
        } else {
            handler.removeCallbacks(tickTask);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        synchronized (this) {
            dirty = true;
        }
    }
}
