// Stand-in for AppCompat's Toolbar (FrameTask kind 3): its menu view and the view's presenter.
package androidx.appcompat.widget;

import support.MenuPresenter;

public class Toolbar {
    public static class MenuView {
        public MenuPresenter presenter;
    }

    public MenuView menuView;
}
