// Stand-in for a library's view pager (FrameTask kind 11).
package pager;

public interface PagerView {
    void setScrollState(int state);

    void populate();
}
