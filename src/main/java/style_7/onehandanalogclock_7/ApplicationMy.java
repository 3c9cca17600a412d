/*
 * Sets up process-wide state once at startup, but only in the app's main process. It reads the
 * stored "pro" flag into ClockSettings.sPrefsLoaded, and that flag decides whether billing or ads
 * are started. It then records live-wallpaper support, creates the shared TextToSpeech, and stores
 * the 24-hour format and the minimum bitmap size in ClockFaceDrawer statics. Other components read
 * these statics later, so they are set only once onCreate has run.
 */
package style_7.onehandanalogclock_7;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.format.DateFormat;

import java.lang.reflect.Method;

import ads.AdInitListener;

import billing.BillingConfig;

import com.yandex.mobile.ads.common.MobileAds;

import app.clock.ClockFaceDrawer;
import app.clock.ClockSettings;
import app.clock.ContextHolder;

import speech.SpeechHolder;

import support.BillingManager;

import ui.DelayedTask;

public class ApplicationMy extends Application {
    public static boolean hasLiveWallpaper;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Only the main process initializes the application state.
        try {
            String name;
            // Before API 28 the process name comes from ActivityThread by reflection. If anything
            // throws, including a null name, the catch lets setup go on as if this were the main
            // process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                name = Application.getProcessName();
            } else {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Method method = activityThreadClass.getDeclaredMethod("currentProcessName");
                name = (String) method.invoke(null);
            }
            if (!name.equals(getPackageName())) {
                return;
            }
        } catch (Exception ignored) {
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Missing key reads as false, so a fresh install is treated as non-pro.
        ClockSettings.sPrefsLoaded = prefs.getBoolean("pro", false);

        // Pro users connect to billing with a DelayedTask as the connection callback; the ad
        // branch below is skipped for them.
        if (ClockSettings.sPrefsLoaded) {
            BillingManager billingManager = new BillingManager(this, new BillingConfig(29));
            billingManager.startConnection(new DelayedTask(billingManager, 26, this));
        }

        // Only non-pro users get ad consent set and the ads SDK initialized, so billing and ads
        // never both start.
        if (!ClockSettings.sPrefsLoaded) {
            MobileAds.setUserConsent(true);
            MobileAds.initialize(this, new AdInitListener(this));
        }
        PackageManager pm = getPackageManager();
        hasLiveWallpaper = pm.hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER);

        SpeechHolder.tts = new TextToSpeech(this, new ContextHolder(this));
        ClockFaceDrawer.use24Hour = DateFormat.is24HourFormat(this);
        ClockFaceDrawer.minBitmapSize = getResources().getDimensionPixelSize(R.dimen.clock_min_size);

        // Starts or stops the floating clock service according to the "topmost_on" preference.
        ServiceTopmost.startIfEnabled(this);
    }
}
