package style_7.onehandanalogclock_7;

import android.app.Activity;
import android.os.Bundle;

import app.clock.ClockSettings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WidgetHelp extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.widget_help);

        AdView adView = findViewById(R.id.adView);
        // An ad is requested only while ClockSettings.sPrefsLoaded is false; otherwise no request is made.
        if (!ClockSettings.sPrefsLoaded) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

    }
}
