// Stand-in for the Play Billing client (obfuscated here as b1.b_2; the library is not served
// here). It answers as the store would for an unpaid user: nothing is owned and a buy ends
// cancelled. Only a test's own call adds to `owned`.
package b1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class b_2 {
    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(d_2 result, List<Purchase> purchases);
    }

    public interface StateListener {
        void onBillingSetupFinished(d_2 result);
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(d_2 result, List<Purchase> purchases);
    }

    public interface AcknowledgeListener {
        void a(d_2 result);
    }

    /** The purchases the store holds for this user. */
    public static final List<Purchase> owned = new ArrayList<>();
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Context context;
    public final PurchasesUpdatedListener listener;
    /** The error reporter. */
    public final s_2 f = new l.m2_2();
    /** Whether acknowledging is supported. */
    public boolean k = true;
    public boolean ready;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public b_2(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Connects. */
    public void d(StateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(t_2.OK);
    }

    /** Queries the owned purchases of the params' product type. */
    public void c(androidx.emoji2.text.t_2 params, PurchasesResponseListener responseListener) {
        if (!ready) {
            responseListener.onQueryPurchasesResponse(t_2.i, new ArrayList<Purchase>());
        } else {
            responseListener.onQueryPurchasesResponse(t_2.OK, new ArrayList<>(owned));
        }
    }

    /** Ends the connection. */
    public void a() {
        ready = false;
    }

    public boolean b() {
        return ready;
    }

    public Handler e() {
        return handler;
    }

    /** The result that stands for the connection's state. */
    public d_2 f() {
        return ready ? t_2.OK : t_2.i;
    }

    /** Runs the task off the main thread; the timeout runs on the handler if it takes 30 s. */
    public Future<?> h(Callable<?> task, final Runnable onTimeout, Handler timeoutHandler) {
        final Future<?> future = executor.submit(task);
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }
        }, 30000);
        return future;
    }

    /** Shows the store's buy flow; with no payment it ends cancelled. */
    public void launchBillingFlow(String productId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(t_2.USER_CANCELED, null);
            }
        });
    }
}
