/*
 * Tests the upgrade-to-pro screen and the ads that depend on it against the billing client b_2.
 * The static owned list of b_2 decides which purchases a query returns. Its buy flow posts a
 * cancelled result to the main looper. Each test seeds owned before building UpgradeToPRO, then
 * idles the main looper so posted callbacks run. It then checks the pro preference,
 * ClockSettings.sPrefsLoaded, the latest toast and whether the activity finishes. Because owned
 * and sPrefsLoaded are static, the @After step clears both so that one test's purchases cannot
 * unlock the next test.
 */
package style_7.onehandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import app.clock.ClockSettings;

import b1.b_2;

import com.android.billingclient.api.Purchase;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @After
    public void unpaid() {
        b_2.owned.clear();
        ClockSettings.sPrefsLoaded = false;
    }

    static void idle() {
        // Runs the callbacks posted to the main looper, such as the cancelled result that
        // launchBillingFlow posts through b_2's handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBuyAgainstTheStandInLeavesProLockedWithTheButtonBack() {
        UpgradeToPRO upgrade = Robolectric.buildActivity(UpgradeToPRO.class).setup().get();
        assertEquals("ANDROID", upgrade.clockView.settings.logoText);
        // b() returns the client's ready flag, which d sets when the screen connects.
        assertTrue(upgrade.billingClient.b());
        View buy = upgrade.findViewById(R.id.buy);
        // The click disables the button and shows progress, but the cancelled result is only
        // posted, so it has not yet arrived.
        buy.performClick();
        assertFalse(buy.isEnabled());
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.progress).getVisibility());
        // Once idled, the cancelled result has run: the button is back, progress is hidden, and
        // nothing was stored or finished.
        idle();
        assertTrue(buy.isEnabled());
        assertEquals(View.INVISIBLE, upgrade.findViewById(R.id.progress).getVisibility());
        assertFalse(prefs.getBoolean("pro", false));
        assertFalse(ClockSettings.sPrefsLoaded);
        assertFalse(upgrade.isFinishing());
    }

    @Test
    public void anOwnedProUnlocksAndAPendingOneSaysSo() throws Exception {
        // With a purchase of state 2 owned, the screen shows the pending-payment toast and leaves
        // pro off.
        b_2.owned.add(new Purchase("{\"productIds\":[\"pro\"],\"purchaseState\":2}"));
        UpgradeToPRO upgrade = Robolectric.buildActivity(UpgradeToPRO.class).setup().get();
        idle();
        assertEquals(app.getString(R.string.pending_payment), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("pro", false));

        b_2.owned.clear();
        // A state-1 purchase already acknowledged unlocks pro: the flag is stored, settings are
        // marked loaded, the success toast shows and the activity finishes.
        b_2.owned.add(new Purchase("{\"productIds\":[\"pro\"],\"purchaseState\":1,\"acknowledged\":true}"));
        upgrade = Robolectric.buildActivity(UpgradeToPRO.class).setup().get();
        idle();
        assertTrue(prefs.getBoolean("pro", false));
        assertTrue(ClockSettings.sPrefsLoaded);
        assertTrue(upgrade.isFinishing());
        assertEquals(app.getString(R.string.pro_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnacknowledgedProIsAcknowledgedThenUnlocks() throws Exception {
        Purchase purchase = new Purchase("{\"productIds\":[\"pro\"],\"purchaseState\":1,\"acknowledged\":false,\"purchaseToken\":\"t1\"}");
        b_2.owned.add(purchase);
        UpgradeToPRO upgrade = Robolectric.buildActivity(UpgradeToPRO.class).setup().get();
        // Polls up to 500 times, 10 ms apart (at least 5 s in all), sleeping and then idling the
        // main looper each time, until the activity finishes.
        for (int i = 0; i < 500 && !upgrade.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(purchase.c.getBoolean("acknowledged"));
        assertTrue(prefs.getBoolean("pro", false));
    }

    @Test
    public void bannersAndAdsOnlyWithoutTheProFlag() {
        assertTrue(MobileAds.initialized);
        SetTopmost free = Robolectric.buildActivity(SetTopmost.class).setup().get();
        BannerAdView banner = free.findViewById(R.id.yandex_view);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.loadRequests);

        prefs.edit().putBoolean("pro", true).commit();
        // Clearing the ads flag and rerunning the application's onCreate with pro stored shows
        // that the start loads settings and skips ad initialisation.
        MobileAds.initialized = false;
        app.onCreate();
        assertTrue(ClockSettings.sPrefsLoaded);
        assertFalse(MobileAds.initialized);
        SetTopmost pro = Robolectric.buildActivity(SetTopmost.class).setup().get();
        banner = pro.findViewById(R.id.yandex_view);
        // With pro, the banner is gone and no load was ever requested, compared with one request
        // on the free screen above.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.loadRequests);
    }
}
