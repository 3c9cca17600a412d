package style_7.onehandanalogclock_7;

import android.service.wallpaper.WallpaperService;

import app.clock.ClockEngine;

/**
 * Live wallpaper service whose engine for each wallpaper instance is a ClockEngine built with this
 * service.
 */
public class WallpaperServiceGL extends WallpaperService {
    @Override
    public final Engine onCreateEngine() {
        return new ClockEngine(this);
    }
}
