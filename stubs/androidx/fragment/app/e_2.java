// Stand-in for an obfuscated AndroidX Fragment class (FrameTask kind 7).
package androidx.fragment.app;

public abstract class e_2 {
    public abstract void y1();
}
