/*
 * Lets the user pick what a tap on the home-screen clock widget does, and saves that choice.
 * onCreate loads the current settings, checks the matching radio button, and keeps
 * settings.widgetAction in step with the checked button's position. The choice is written to
 * preferences only when OK is pressed, so leaving the screen any other way discards it.
 */
package style_7.onehandanalogclock_7;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.clock.ClockSettings;

import util.ClockUtils;

public class SetWidget extends Activity {

    /**
     * Holds the edited choice between onCreate and the OK press; widgetAction is a child index
     * within the radio group, not a view id.
     */
    public ClockSettings settings = new ClockSettings();

    public void onClick(View v) {
        switch (v.getId()) {
            // Saves under "widget_action", then calls ClockUtils.notifyChanged before closing, so
            // the new choice is applied without waiting.
            case R.id.ok:
                PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit().
                        putInt("widget_action", settings.widgetAction).apply();
                ClockUtils.notifyChanged(this);
                this.finish();
                break;

            // Opens the system's app-details screen for this package, built from a "package:" URI.
            case R.id.info:
                Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.parse("package:" + this.getPackageName()));
                startActivity(i);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.set_widget);

        settings.load(this, false);

        RadioGroup rg = findViewById(R.id.rg);
        // widgetAction must be a valid child index of the group, or getChildAt returns null and
        // setChecked fails.
        RadioButton rb = (RadioButton) rg.getChildAt(settings.widgetAction);
        rb.setChecked(true);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = group.findViewById(checkedId);
                // Stores the button's position rather than checkedId, so the group's children must
                // stay in the order Widget.onReceive expects: 1 opens the clock, 2 shows alarms.
                settings.widgetAction = group.indexOfChild(radioButton);
            }
        });

        // Disable the "show alarms" option below KitKat or when no
        // activity can handle it.
        PendingIntent AlarmNext = PendingIntent.getActivity(this, 0,
                new Intent(AlarmClock.ACTION_SHOW_ALARMS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || AlarmNext == null
                || getPackageManager().resolveActivity(new Intent(AlarmClock.ACTION_SHOW_ALARMS), 0) == null)
            rg.getChildAt(2).setEnabled(false);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.widget_help)
            startActivity(new Intent(this, WidgetHelp.class));
        return true;
    }

}
