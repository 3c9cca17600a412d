package app.clock;

import android.view.View;

import androidx.emoji2.text.t_2;

import app.render.FrameTask;

import b1.b_2;
import b1.d_2;

import com.android.billingclient.api.Purchase;

import java.util.List;

import style_7.onehandanalogclock_7.R;
import style_7.onehandanalogclock_7.UpgradeToPRO;

/**
 * UpgradeToPRO's billing listener: the connection, the owned purchases (at start, and before a
 * buy, which the disabled buy button marks), the buy's outcome and the acknowledge answer.
 */
public final class PurchaseView implements b_2.StateListener, b_2.PurchasesResponseListener,
        b_2.PurchasesUpdatedListener, b_2.AcknowledgeListener {
    public final UpgradeToPRO activity;

    public PurchaseView(UpgradeToPRO activity) {
        this.activity = activity;
    }

    /** Gives the buy button back and hides the progress. */
    public void fail() {
        activity.runOnUiThread(new FrameTask(19, this));
    }

    @Override
    public void onBillingSetupFinished(d_2 result) {
        if (result.a == 0) {
            t_2 params = new t_2(5);
            params.b = "inapp";
            activity.billingClient.c(params.c(), this);
        } else {
            fail();
        }
    }

    @Override
    public void onQueryPurchasesResponse(d_2 result, List<Purchase> purchases) {
        if (result.a != 0) {
            fail();
        } else if (!activity.handlePurchases(purchases) && !activity.findViewById(R.id.buy).isEnabled()) {
            activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
            activity.billingClient.launchBillingFlow("pro");
        }
    }

    @Override
    public void onPurchasesUpdated(d_2 result, List<Purchase> purchases) {
        if (result.a != 0 || !activity.handlePurchases(purchases)) {
            fail();
        }
    }

    /** The acknowledge answer: an acknowledged "pro" unlocks. */
    @Override
    public void a(d_2 result) {
        if (result.a == 0) {
            activity.unlockPro();
        } else {
            fail();
        }
    }
}
