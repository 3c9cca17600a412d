// Stand-in for the billing library's constants (FrameTask kind 12).
package billing;

import b1.d_2;
import b1.t_2;

public final class BillingConstants {
    public static final d_2 DEFAULT_RESULT = t_2.i;
}
