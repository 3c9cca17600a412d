// Stand-in for the billing library's result listener (FrameTask kind 12).
package support;

import com.google.android.gms.internal.play_billing.q2;

public interface ResultListener {
    void onResult(q2 event);
}
