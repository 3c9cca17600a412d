// Stand-in for the billing client as ApplicationMy uses it: connects the billing stand-in b1.b_2.
package support;

import android.content.Context;

import b1.b_2;
import b1.d_2;

import billing.BillingConfig;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class BillingManager {
    public final BillingConfig config;
    public final b_2 client;

    public BillingManager(Context context, BillingConfig config) {
        this.config = config;
        client = new b_2(context, new b_2.PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(d_2 result, List<Purchase> purchases) {
            }
        });
    }

    public void startConnection(b_2.StateListener listener) {
        client.d(listener);
    }
}
