// Stand-in for Google Mobile Ads' banner view (not served here): an empty view that keeps the
// last request it was asked to load; no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.b.b.a.a.d;

public class AdView extends View {
    public d lastRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad for the request. */
    public void a(d request) {
        lastRequest = request;
    }
}
