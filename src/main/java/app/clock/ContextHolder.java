/*
 * Listens for the speech engine's start. Only on SUCCESS does it run a kind-18 FrameTask with
 * itself as argument, at once on the calling thread; other statuses are ignored.
 */
package app.clock;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import app.render.FrameTask;

/** The speech engine's start listener. */
public final class ContextHolder implements TextToSpeech.OnInitListener {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            new FrameTask(18, this).run();
        }
    }
}
