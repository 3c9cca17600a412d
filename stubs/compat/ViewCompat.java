// Stand-in for a library's view helper (FrameTask kind 4).
package compat;

import java.lang.reflect.Field;

public final class ViewCompat {
    public static Field reflectedField;
}
