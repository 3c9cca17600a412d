/*
 * Main screen: shows the clock preview and a menu for the floating clock, full screen, live
 * wallpaper, screen saver settings, store rating, sharing and help. It listens to the default
 * preferences from onCreate to onDestroy and reloads the preview on every change. Store links are
 * built from the market_kind integer resource, which picks a URL prefix to which the package name
 * is appended.
 */
package style_7.onehandanalogclock_7;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ShareActionProvider;
import android.widget.Toast;

import app.clock.BaseActivity;

import util.ClockUtils;

public class Main extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Only the OK button opens the preference screen; any other view passed here does nothing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.ok) {
            startActivity(new Intent(this, PreferenceActivityMy.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.main);
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Registered here and unregistered in onDestroy, so every preference change while the
        // activity exists re-runs onSharedPreferenceChanged.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        ShareActionProvider shareActionProvider = (ShareActionProvider) menu.findItem(R.id.share).getActionProvider();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // market_kind picks the share link prefix: 1, 2 and 3 use store app URL schemes, and any
        // other value uses the web Play Store page. The text is the app name, a space, then that
        // prefix followed by this package's id.
        int marketKind = getResources().getInteger(R.integer.market_kind);
        String url;
        if (marketKind == 1) {
            url = "samsungapps://ProductDetail/";
        } else if (marketKind == 2) {
            url = "appmarket://details?id=";
        } else if (marketKind == 3) {
            url = "rustore://apps.rustore.ru/app/";
        } else {
            url = "https://play.google.com/store/apps/details?id=";
        }
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " +
                Uri.parse(url + getPackageName()).toString());
        shareActionProvider.setShareIntent(share);
        // Menu group dividers exist only from API 28, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            menu.setGroupDividerEnabled(true);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.set_floating: {
                Intent intent = new Intent(this, SetTopmost.class);
                startActivity(intent);
                break;
            }
            case R.id.full_screen: {
                Intent intent = new Intent(this, ActivityFullScreen.class);
                startActivity(intent);
                break;
            }
            // Tries the live wallpaper preview for WallpaperServiceGL first, then the generic
            // chooser, and each successful start breaks out of the switch. If the feature is
            // missing or both starts throw ActivityNotFoundException, control falls through to the
            // not-supported toast.
            case R.id.set_as_wallpaper:
                if (ApplicationMy.hasLiveWallpaper) {
                    try {
                        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(this, WallpaperServiceGL.class));
                        // Request code 1 is the code onActivityResult checks before calling
                        // ClockUtils.notifyChanged.
                        startActivityForResult(intent, 1);
                        break;
                    } catch (ActivityNotFoundException e) {
                        try {
                            Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                            startActivityForResult(intent, 1);
                            break;
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                }
                Toast.makeText(this, R.string.not_supported, Toast.LENGTH_LONG).show();
                break;
            case R.id.screen_saver: {
                Intent myIntent = new Intent(Settings.ACTION_DREAM_SETTINGS);
                try {
                    startActivity(myIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, ":(", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.rate_us: {
                // Same market_kind choice as the share link, except that kind 1 uses a rating page
                // scheme.
                int marketKind = getResources().getInteger(R.integer.market_kind);
                String url;
                if (marketKind == 1) {
                    url = "samsungapps://AppRating/";
                } else if (marketKind == 2) {
                    url = "appmarket://details?id=";
                } else if (marketKind == 3) {
                    url = "rustore://apps.rustore.ru/app/";
                } else {
                    url = "https://play.google.com/store/apps/details?id=";
                }
                // These flags open the store in a separate task and keep it out of this activity's
                // back history.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(url + getPackageName()))
                        .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, ":(", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.help: {
                Intent intent = new Intent(this, ActivityHelp.class);
                startActivity(intent);
                break;
            }
        }
        // Returns true for every item, handled or not.
        return true;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Any key change reloads the settings, then resets the offsets to 0 and the dial size to
        // 97, so the preview ignores the stored alignment and size.
        clockView.settings.load(getApplicationContext(), false);
        clockView.settings.offsetX = 0;
        clockView.settings.offsetY = 0;
        clockView.settings.dialSize = 97;
        refreshClock();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the wallpaper request, code 1, triggers notifyChanged.
        if (requestCode == 1) {
            ClockUtils.notifyChanged(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }
}
