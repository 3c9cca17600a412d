/*
 * Declares a broadcast receiver whose onReceive ignores every intent it gets.
 */
package style_7.onehandanalogclock_7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastReceiverBoot extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
