// Stand-in for the Yandex Mobile Ads SDK (not served here): its start-up listener.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
