// Stand-in for AppCompat's SearchView (FrameTask kind 2): g asks for the soft keyboard.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public final class SearchView {
    public static class SearchAutoComplete extends View {
        public boolean g;

        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}
