// Stand-in for an obfuscated AndroidX Fragment class (FrameTask kind 8).
package androidx.fragment.app;

public class d_2 {
}
