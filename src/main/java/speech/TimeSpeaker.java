/*
 * Speaks the time through the shared engine in SpeechHolder, and does nothing until that engine is
 * set.
 */
package speech;

import android.speech.tts.TextToSpeech;

import app.clock.ClockFaceDrawer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeSpeaker {
    /** Speaks the current time in the device's hour format. */
    public static void speakTime() {
        TextToSpeech tts = SpeechHolder.tts;
        if (tts == null) {
            return;
        }
        // With use24Hour, 14:05 is spoken as "14:05", otherwise as "2:05" plus the locale's PM
        // marker. QUEUE_FLUSH cuts off any earlier speech.
        String text = new SimpleDateFormat(ClockFaceDrawer.use24Hour ? "H:mm" : "h:mm a", Locale.getDefault()).format(new Date());
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "time");
    }
}
