/*
 * Holds the clock's appearance and behaviour options as public fields, filled from the default
 * shared preferences by load and read directly by the drawer and the edit listeners. oddDialSize
 * turns the dialSize percentage into the pixel diameter the drawer centers on.
 */
package app.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

public final class ClockSettings {

    public String logoText= "";
    public boolean showDigital, serifFont;
    public int dialSize, dialMarker;
    public String imageUri;
    public int offsetX, offsetY;
    public boolean is24Hour, topmostOn;
    public boolean ttsDoubleTap;
    public int topmostSize;
    public int topmostX, topmostY;
    public int ttsInterval;
    public boolean bottom24Hour;

    public static boolean sPrefsLoaded;
    public int handColor, secondHandColor, dialColor, dialColor2, ringColor, backColor;
    public int ringSegments;
    public int widgetAction;

    public final int[] slotTypes= new int[] { 0, 0, 0, 0 };

    /** Dial size in pixels as a percentage of the bitmap width, always odd. */
    public int oddDialSize(Bitmap dialBitmap) {
        // Two pixels of width are left out before scaling, and an even result is lowered by one:
        // width 1000 at 97 gives 998 × 97 / 100 = 968, returned as 967.
        int size= (dialBitmap.getWidth() - 2) * dialSize / 100;
        if ((size & 1) == 0) --size;

        return size;
    }

    public void load(Context context, boolean loadPosition) {
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);

        // Without loadPosition, size and offsets return to their defaults and the stored values
        // are not read.
        if (loadPosition) {
            dialSize= sp.getInt("size", 97);
            offsetX= sp.getInt("dx", 0);
            offsetY= sp.getInt("dy", 0);
        } else {
            dialSize= 97;
            offsetY= offsetX= 0;
        }
        logoText= sp.getString("logo_text", "ACME\u202FCLOCK");
        for (int i= 0; i < slotTypes.length; ++i) {
            // The defaults put types 1 to 4 in slots 0 to 3, one of each.
            slotTypes[i]= sp.getInt("slot_" + i, i + 1);
        }
        serifFont= sp.getBoolean("serif_font", true);
        ttsInterval= sp.getInt("tts_by_interval", 0);
        showDigital= sp.getBoolean("show_digital_clock", true);
        // OR-ing in 0xff000000 forces every color opaque whatever alpha was stored; backColor's
        // default has no alpha byte and gains one here.
        handColor= sp.getInt("color1", 0xff000000) | 0xff000000;
        secondHandColor= sp.getInt("color2", 0xffff0000) | 0xff000000;
        dialColor= sp.getInt("color_dial", 0xfff8f8f8) | 0xff000000;
        dialColor2= sp.getInt("color_dial2", 0xffe0e0e0) | 0xff000000;
        ringColor= sp.getInt("color_ring", 0xff808080) | 0xff000000;
        backColor= sp.getInt("color_back", 0xf0f8ff) | 0xff000000;
        dialMarker= sp.getInt("dial_marker", 0);
        is24Hour= sp.getBoolean("is_24", true);
        ringSegments= sp.getInt("ring_segments", 12);
        // A count outside 4 to 24 falls back to 12.
        if (4 > ringSegments || ringSegments > 24)
            ringSegments= 12;
        bottom24Hour= sp.getBoolean("bottom24", false);
        ttsDoubleTap= sp.getBoolean("tts_double_tap", true);
        topmostOn= sp.getBoolean("topmost_on", false);
        topmostSize= sp.getInt("topmost_size", 64);
        topmostX= sp.getInt("topmost_x", -1);
        topmostY= sp.getInt("topmost_y", 0);
        // What a tap on the widget does: 0 nothing, 1 opens the app, 2 shows the alarms.
        widgetAction= sp.getInt("widget_action", 1);
    }
}
