// Stand-in for the billing library's connection task (FrameTask kind 12).
package billing;

import b1.d_2;

public abstract class BillingTask {
    public static class Holder {
        public int state;
        public Object callback, client;
    }

    public Holder holder;

    public abstract void finish(d_2 result);
}
