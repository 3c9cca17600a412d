// Stand-in for the Play Billing library's logger (obfuscated as r_2).
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class r_2 {
    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
