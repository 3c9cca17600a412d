// Stand-in for a library's list auto-scroll helper (FrameTask kind 4).
package scroll;

import android.view.View;
import android.widget.ListView;

public abstract class AutoScroller {
    public boolean animating, needsReset, needsCancel;
    public FlingCurve scroller;
    public View view;
    public ListView listView;

    public abstract boolean shouldAnimate();
}
