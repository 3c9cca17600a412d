/*
 * Preference whose row shows a banner ad: each time the framework creates the row view, it finds
 * the yandex_view BannerAdView in it and hands it to ClockUtils.loadBanner with false.
 */
package style_7.onehandanalogclock_7;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.yandex.mobile.ads.banner.BannerAdView;

import util.ClockUtils;

public class PreferenceAdmob extends Preference {
    public PreferenceAdmob(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);

        BannerAdView yandexView = view.findViewById(R.id.yandex_view);

        ClockUtils.loadBanner(yandexView, false);

        return view;
    }
}
