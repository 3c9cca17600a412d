// Stand-in for AppCompat's SearchView (FrameTask kind 2).
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public final class SearchView {
    public static class SearchAutoComplete extends View {
        /** A request to show the soft keyboard is pending. */
        public boolean hasPendingShowSoftInputRequest;

        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}
