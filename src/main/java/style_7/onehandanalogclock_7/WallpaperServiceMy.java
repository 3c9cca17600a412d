package style_7.onehandanalogclock_7;

import android.service.wallpaper.WallpaperService;

import app.clock.ClockSurfaceRenderer;

/**
 * Live wallpaper service that makes a ClockSurfaceRenderer, built with this service, the engine
 * for each wallpaper instance.
 */
public class WallpaperServiceMy extends WallpaperService {
    @Override
    public final Engine onCreateEngine() {
        return new ClockSurfaceRenderer(this);
    }
}
