package style_7.onehandanalogclock_7;

import android.app.Activity;
import android.os.Bundle;

import b.b.b.a.a.d;

import app.clock.ClockSettings;

import com.google.android.gms.ads.AdView;

public class WidgetHelp extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.widget_help);

        AdView adView = (AdView) findViewById(R.id.adView);
        // An ad is requested only while ClockSettings.sPrefsLoaded is false; otherwise no request is made.
        if (!ClockSettings.sPrefsLoaded) {
            d adRequest = new d.a_2().a();
            adView.a(adRequest);
        }

    }
}
