// Stand-in for the app set ID library's clearing task (FrameTask kind 14).
package appset;

import android.content.Context;

public class AppSetIdClearer {
    public Context context;
}
