// Stand-in for AppCompat's Toolbar (FrameTask kind 3): b is its menu view, whose t is the
// presenter.
package androidx.appcompat.widget;

import support.MenuPresenter;

public class Toolbar {
    public static class MenuView {
        public MenuPresenter t;
    }

    public MenuView b;
}
