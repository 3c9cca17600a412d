// Stand-in for a library's activity bridge (FrameTask kind 6).
package bridge;

public class ActivityBridge {
}
