// Stand-in for AppCompat's menu presenter (FrameTask kind 3).
package support;

public interface MenuPresenter {
    boolean showOverflowMenu();
}
