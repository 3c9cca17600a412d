// Stand-in for the Yandex Mobile Ads SDK (not served here): it keeps the consent and reports
// the start at once; no ad network is reached.
package com.yandex.mobile.ads.common;

import android.content.Context;

public final class MobileAds {
    public static boolean userConsent;
    public static boolean initialized;

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static void initialize(Context context, InitializationListener listener) {
        initialized = true;
        listener.onInitializationCompleted();
    }
}
