// Stand-in for the Play Billing error reporter (obfuscated as l.m2_2): logs each event.
package l;

import android.util.Log;

import b1.s_2;

import com.google.android.gms.internal.play_billing.q2;

public final class m2_2 implements s_2 {
    public void z(q2 event) {
        Log.w("BillingClient", "reason " + event.reason + ", operation " + event.operation + ": " + event.result.b);
    }
}
