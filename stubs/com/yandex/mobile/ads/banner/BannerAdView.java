// Stand-in for the Yandex Mobile Ads SDK's banner (not served here): an empty view that counts
// its load requests; no ad network is reached.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BannerAdView extends View {
    public int loadRequests;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        loadRequests++;
    }
}
