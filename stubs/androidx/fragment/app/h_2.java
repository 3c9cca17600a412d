// Stand-in for an obfuscated AndroidX Fragment class (FrameTask kind 9).
package androidx.fragment.app;

public final class h_2 {
    public static int a;
}
