// Stand-in for a library's animated drawable (FrameTask kind 0); nothing in the app makes one.
package app.render;

import android.graphics.drawable.Drawable;

public abstract class ToggleDrawable extends Drawable {
    public abstract void animate(boolean running);
}
