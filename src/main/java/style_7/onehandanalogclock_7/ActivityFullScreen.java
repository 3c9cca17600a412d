package style_7.onehandanalogclock_7;

import android.os.Bundle;

import app.clock.BaseActivity;

/** The clock filling the screen, ticking like Main. */
public class ActivityFullScreen extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dream_service);
        super.onCreate(savedInstanceState);
    }
}
