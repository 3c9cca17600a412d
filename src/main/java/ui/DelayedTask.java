package ui;

import android.content.Context;

import b1.b_2;
import b1.d_2;

import support.BillingManager;

/** Kind 26: the start-up billing connection of a PRO user; it is closed once set up. */
public final class DelayedTask implements b_2.StateListener {
    public final BillingManager manager;
    public final int kind;
    public final Context context;

    public DelayedTask(BillingManager manager, int kind, Context context) {
        this.manager = manager;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onBillingSetupFinished(d_2 result) {
        manager.client.a();
    }
}
