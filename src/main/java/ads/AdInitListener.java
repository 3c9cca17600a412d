/*
 * Logs, under the tag "Ads", when the ads SDK reports that its initialization has finished, naming
 * the package of the context passed in.
 */
package ads;

import android.content.Context;
import android.util.Log;

import com.yandex.mobile.ads.common.InitializationListener;

/** Told when the ads SDK has started. */
public final class AdInitListener implements InitializationListener {
    public final Context context;

    public AdInitListener(Context context) {
        this.context = context;
    }

    @Override
    public void onInitializationCompleted() {
        Log.d("Ads", "ads initialized for " + context.getPackageName());
    }
}
