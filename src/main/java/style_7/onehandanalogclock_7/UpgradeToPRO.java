/*
 * Runs the one-time purchase that unlocks PRO, with a preview clock shown in fixed colours and
 * sizes. onCreate builds billingClient with a PurchaseView listener and calls its d method. The
 * buy button disables itself and calls billingClient.c with "inapp" parameters. handlePurchases
 * unlocks PRO for an acknowledged "pro" item, starts acknowledgement for an unacknowledged one and
 * reports pending payments. onDestroy calls billingClient.a before the superclass.
 */
package style_7.onehandanalogclock_7;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.emoji2.text.t_2;

import app.clock.BaseActivity;
import app.clock.ClockSettings;
import app.clock.PurchaseView;

import b1.b_2;
import b1.n_2;
import b1.r_2;
import b1.s_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.q2;

import java.util.List;

import common.ToggleDrawable;

import l.m2_2;

import org.json.JSONObject;

public class UpgradeToPRO extends BaseActivity {

    /**
     * Created in onCreate and used by onClick, handlePurchases and onDestroy.
     */
    public b_2 billingClient;

    /**
     * Sets the static flag that SetShow reads to enable the logo text, stores pro and turns the
     * digital clock on in preferences, then reports success and closes the screen.
     */
    public final void unlockPro() {
        ClockSettings.sPrefsLoaded = true;

        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putBoolean("pro", true)
                .putBoolean("show_digital_clock", true)
                .apply();

        showMessage(getString(R.string.pro_ok));
        finish();
    }

    /**
     * runOnUiThread lets this be called from any thread. The message is handed to a ToggleDrawable
     * task built with code 21.
     */
    public final void showMessage(String message) {
        runOnUiThread(new ToggleDrawable(this, 21, message));
    }

    /**
     * Returns true when some "pro" item is in state 1 or 2. Any other state hits continue before
     * proFound is set. A null list gives false.
     */
    public final boolean handlePurchases(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }

        boolean proFound = false;

        for (Purchase purchase : purchases) {
            List<String> skus = purchase.a();

            for (String sku : skus) {
                if (sku.equals("pro")) {
                    if (purchase.b() == 1) {
                        JSONObject jsonObject = purchase.c;
                        // A missing acknowledged key counts as true, so such a purchase unlocks at
                        // once.
                        boolean acknowledged = jsonObject.optBoolean("acknowledged", true);

                        if (!acknowledged) {
                            // acknowledge the purchase, reporting each failure to the listener
                            String token = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                            t_2 consumeParams = new t_2(2);

                            if (token == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            consumeParams.b = token;

                            b_2 client = billingClient;
                            PurchaseView listener = new PurchaseView(this);

                            // The checks run in order: client.b(), then an empty token, then
                            // client.k, and only then is the task passed to client.h. Each failing
                            // check builds an event with r_2.b (its own code and the same 3),
                            // passes it to client.f, and hands the same result to the listener.
                            if (!client.b()) {
                                s_2 errorReporter = client.f;
                                b1.d_2 result = b1.t_2.i;
                                q2 eventMetadata = r_2.b(2, 3, result);
                                ((m2_2) errorReporter).z(eventMetadata);
                                listener.a(result);
                            } else if (TextUtils.isEmpty(consumeParams.b)) {
                                com.google.android.gms.internal.play_billing.r_2.e("BillingClient",
                                        "Please provide a valid purchase token.");
                                s_2 errorReporter = client.f;
                                b1.d_2 result = b1.t_2.f;
                                q2 eventMetadata = r_2.b(26, 3, result);
                                ((m2_2) errorReporter).z(eventMetadata);
                                listener.a(result);
                            } else if (!client.k) {
                                s_2 errorReporter = client.f;
                                b1.d_2 result = b1.t_2.b;
                                q2 eventMetadata = r_2.b(27, 3, result);
                                ((m2_2) errorReporter).z(eventMetadata);
                                listener.a(result);
                            } else {
                                n_2 consumeTask = new n_2(client, consumeParams, listener, 3);
                                ToggleDrawable fallbackErrorHandler = new ToggleDrawable(client, listener, 4);
                                // When client.h returns null, the result is taken from client.f()
                                // and reported the same way with code 25.
                                if (client.h(consumeTask, fallbackErrorHandler, client.e()) == null) {
                                    b1.d_2 result = client.f();
                                    s_2 errorReporter = client.f;
                                    q2 eventMetadata = r_2.b(25, 3, result);
                                    ((m2_2) errorReporter).z(eventMetadata);
                                    listener.a(result);
                                }
                            }
                        } else {
                            unlockPro();
                        }
                    } else if (purchase.b() == 2) {
                        // State 2 still counts as found, so the caller gets true even though PRO
                        // is not unlocked.
                        showMessage(getString(R.string.pending_payment));
                    } else {
                        continue;
                    }
                    proFound = true;
                }
            }
        }

        return proFound;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.upgrade_to_pro);
        super.onCreate(savedInstanceState);

        // These preview values are put only into clockView.settings; nothing here writes them to
        // preferences.
        clockView.settings.logoText = "ANDROID";
        clockView.settings.handColor = Color.BLACK;
        clockView.settings.dialColor = Color.WHITE;
        clockView.settings.ringColor = -1048576;
        clockView.settings.secondHandColor = -16776976;
        clockView.settings.backColor = 0;
        clockView.settings.dialSize = 97;

        PurchaseView purchasesUpdatedListener = new PurchaseView(this);
        billingClient = new b_2(this, purchasesUpdatedListener);
        PurchaseView startConnectionListener = new PurchaseView(this);
        billingClient.d(startConnectionListener);
    }

    @Override
    public final void onDestroy() {
        billingClient.a();
        super.onDestroy();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.buy) {
            // The button stays disabled after this, because nothing in this class enables it
            // again.
            view.setEnabled(false);

            t_2 paramsBuilder = new t_2(5);
            paramsBuilder.b = "inapp";
            t_2 queryParams = paramsBuilder.c();
            billingClient.c(queryParams, new PurchaseView(this));
        }
    }

    static {
        initialValue = 0;
    }
    public static final int initialValue;
}
