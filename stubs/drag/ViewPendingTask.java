// Stand-in for a library's view drag helper (FrameTask kind 5).
package drag;

import android.view.View;

import app.render.FrameTask;

public class ViewPendingTask {
    public FrameTask idleTask;
    public View parentView, capturedView;
    public int dragState;
    public Object callback;
}
