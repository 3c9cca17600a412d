package speech;

import android.speech.tts.TextToSpeech;

/** The app's speech engine, made by ApplicationMy. */
public final class SpeechHolder {
    public static TextToSpeech tts;
}
