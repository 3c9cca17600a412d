/*
 * Builds the settings screen from R.xml.preferences and adjusts it at runtime. The more-apps entry
 * gets a developer-page link picked by market_kind. Live wallpaper is removed where the device
 * lacks it, and the ads category is dropped when ClockSettings.sPrefsLoaded is set. The action-bar
 * home button closes the screen.
 */
package style_7.onehandanalogclock_7;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.Menu;
import android.view.MenuItem;

import app.clock.ClockSettings;

public class PreferenceActivityMy extends PreferenceActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences);

        Preference moreAppPref = findPreference("more_app");
        int marketKind = getResources().getInteger(R.integer.market_kind);
        String url;
        // Kinds 0, 1 and 3 get a developer page; kind 2 and any other value get an empty URL,
        // which disables both more-apps and upgrade_to_pro.
        if (marketKind == 0) {
            url = "https://play.google.com/store/apps/developer?id=" + getString(R.string.author);
        } else if (marketKind == 1) {
            url = "samsungapps://SellerDetail/000000000000";
        } else if (marketKind == 3) {
            url = "rustore://apps.rustore.ru/developer/00000000";
        } else {
            url = "";
        }
        if (url.length() == 0) {
            moreAppPref.setEnabled(false);
            findPreference("upgrade_to_pro").setEnabled(false);
        } else {
            moreAppPref.setIntent(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
        }

        if (!ApplicationMy.hasLiveWallpaper) {
            // Reads the flag set in ApplicationMy.onCreate, and removes the entry instead of
            // disabling it.
            getPreferenceScreen().removePreference(findPreference("live_wallpaper"));
        }

        // back button in actionbar
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items; only the action-bar home item is handled
        // below.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onResume() {
        super.onResume();

        // Because this runs on every resume, the ads category also goes if the flag turned true
        // while the screen was in the background. After the first removal findPreference returns
        // null, and the null check covers that.
        if (ClockSettings.sPrefsLoaded) {
            PreferenceCategory adsCategory = (PreferenceCategory) findPreference("ads");
            PreferenceScreen screen = (PreferenceScreen) findPreference("ps");
            if (adsCategory != null && screen != null) {
                screen.removePreference(adsCategory);
            }
        }
    }
}
