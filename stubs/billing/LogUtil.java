// Stand-in for the billing library's logger (FrameTask kind 13).
package billing;

import android.util.Log;

public final class LogUtil {
    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
