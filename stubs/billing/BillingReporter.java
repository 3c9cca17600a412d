// Stand-in for the billing library's event builder (FrameTask kind 12).
package billing;

import b1.d_2;
import b1.r_2;

import com.google.android.gms.internal.play_billing.q2;

public final class BillingReporter {
    public static q2 create(int reason, int operation, d_2 result) {
        return r_2.b(reason, operation, result);
    }
}
