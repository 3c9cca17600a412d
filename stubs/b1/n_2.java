// Stand-in for the Play Billing acknowledge task (obfuscated as b1.n_2): marks the owned purchase
// with the token acknowledged and answers the listener on the client's handler.
package b1;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

public final class n_2 implements Callable<Void> {
    public final b_2 client;
    public final androidx.emoji2.text.t_2 params;
    public final b_2.AcknowledgeListener listener;
    public final int kind;

    public n_2(b_2 client, androidx.emoji2.text.t_2 params, b_2.AcknowledgeListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Void call() throws Exception {
        d_2 result = t_2.f;
        synchronized (b_2.owned) {
            for (Purchase purchase : b_2.owned) {
                if (params.b.equals(purchase.c.optString("purchaseToken"))) {
                    purchase.c.put("acknowledged", true);
                    result = t_2.OK;
                }
            }
        }
        final d_2 answer = result;
        client.e().post(new Runnable() {
            @Override
            public void run() {
                listener.a(answer);
            }
        });
        return null;
    }
}
