// Stand-in for the Play Billing event builder (obfuscated as b1.r_2).
package b1;

import com.google.android.gms.internal.play_billing.q2;

public final class r_2 {
    public static q2 b(int reason, int operation, d_2 result) {
        return new q2(reason, operation, result);
    }
}
