/*
 * Settings screen for the topmost clock, with an on/off switch and a size bar. It extends Activity
 * directly, so it loads its own ClockSettings with load(this, false) and shows a banner through
 * ClockUtils.loadBanner. The switch and the bar report to ToggleListener2 and SizeSeekBarListener,
 * and this class itself writes no preferences. The action bar's up arrow closes the screen.
 */
package style_7.onehandanalogclock_7;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.Switch;

import app.clock.ClockSettings;
import app.clock.SizeSeekBarListener;
import app.clock.ToggleListener2;

import com.yandex.mobile.ads.banner.BannerAdView;

import util.ClockUtils;

public class SetTopmost extends Activity {
    public static final int defaultValue;
    public Switch onSwitch;
    public SeekBar sizeBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_topmost);

        BannerAdView yandexAdView = findViewById(R.id.yandex_view);
        ClockUtils.loadBanner(yandexAdView, false);

        ClockSettings settings;
        settings = new ClockSettings();
        settings.load(this, false);

        onSwitch = findViewById(R.id.on);
        onSwitch.setChecked(settings.topmostOn);
        onSwitch.setOnCheckedChangeListener(new ToggleListener2(this, 1));

        // the bar covers sizes from 48 to 256
        sizeBar = findViewById(R.id.size);
        sizeBar.setMax(208);
        // Progress is the size minus 48, so a size of 100 gives progress 52, and progress 208
        // stands for 256.
        sizeBar.setProgress(settings.topmostSize - 48);
        sizeBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this));
        // The bar and its label are enabled only while the switch is on, which at first is the
        // stored topmostOn.
        sizeBar.setEnabled(onSwitch.isChecked());
        findViewById(R.id.tv_size).setEnabled(onSwitch.isChecked());

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, but returning true still lets the action bar keep its up arrow
        // handled below.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    static {
        defaultValue = 0;
    }
}
