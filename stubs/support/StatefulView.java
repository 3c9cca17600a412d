// Stand-in for a library view with a pending state refresh (FrameTask kind 1).
package support;

import android.content.Context;
import android.view.View;

public class StatefulView extends View {
    public Runnable pendingRunnable;

    public StatefulView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
