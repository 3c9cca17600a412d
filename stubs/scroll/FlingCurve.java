// Stand-in for a library's auto-scroll ramp (FrameTask kind 4).
package scroll;

public abstract class FlingCurve {
    public long startTime, stopTime, deltaTime, rampDownDuration;
    public float stopValue, targetVelocityY;

    public abstract float getValueAt(long time);
}
