package util;

import android.speech.tts.TextToSpeech;

import app.clock.ClockSettings;

import java.util.Calendar;
import java.util.Locale;

import speech.SpeechHolder;
import speech.TimeSpeaker;

/** Speech checks made by the clocks' ticks and by the speech engine's start. */
public final class Checks {
    /** The minute (since the epoch) the time was last spoken at, so it is spoken once a minute. */
    public static long lastSpokenMinute = -1;

    /** Speaks the time when the minute of the day is a multiple of the interval; 0 is off. */
    public static void check(ClockSettings settings) {
        if (settings.ttsInterval <= 0) {
            return;
        }
        Calendar now = Calendar.getInstance();
        long minute = now.getTimeInMillis() / 60000;
        int minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        if (minuteOfDay % settings.ttsInterval == 0 && minute != lastSpokenMinute) {
            lastSpokenMinute = minute;
            TimeSpeaker.speakTime();
        }
    }

    /** The engine has started: it speaks the device's language where it can. */
    public static void verify() {
        TextToSpeech tts = SpeechHolder.tts;
        if (tts != null && tts.isLanguageAvailable(Locale.getDefault()) >= TextToSpeech.LANG_AVAILABLE) {
            tts.setLanguage(Locale.getDefault());
        }
    }
}
