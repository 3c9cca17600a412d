// Stand-in for the Play Billing library's logged event (obfuscated as q2).
package com.google.android.gms.internal.play_billing;

import b1.d_2;

public final class q2 {
    public final int reason, operation;
    public final d_2 result;

    public q2(int reason, int operation, d_2 result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }
}
