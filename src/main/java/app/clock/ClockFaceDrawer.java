/*
 * Renders a one-hand analog clock face into a square bitmap and blits that bitmap onto a target
 * canvas. ensureBitmap keeps a square ARGB bitmap whose side is the smaller view dimension.
 * drawFace then erases the bitmap and paints, in order, the dial disk, the segmented ring, hour
 * and five-minute ticks, hour numbers, up to four info slots, the logo, an optional digital
 * readout and finally the rotated hand. The Canvas, Paint, Paths and Matrix fields are shared
 * mutable scratch objects, so calls must not interleave, and ringPathA is overwritten by text
 * drawing and by the hand once the ring is done. drawFaceBitmap places the finished bitmap using
 * the settings' offsets.
 */
package app.clock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class ClockFaceDrawer {

    /**
     * Picks the digital readout's format, HH:mm versus hh:mm with an AM/PM label; it is static and
     * separate from settings.is24Hour, which lays out the dial itself.
     */
    public static boolean use24Hour;
    /**
     * Index 0 is bold sans-serif and index 1 bold serif; drawFace picks one by settings.serifFont.
     */
    public static final Typeface[] typefaces;

    /**
     * Lower bound for the bitmap side in ensureBitmap, and the fallback size when allocation runs
     * out of memory; as a static int it defaults to 0.
     */
    public static int minBitmapSize;
    static {
        typefaces = new Typeface[] { Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), Typeface.create(Typeface.SERIF, Typeface.BOLD) };
    }

    /**
     * cachedKey is -1 after construction and whenever the bitmap is replaced, and
     * ScreenEventReceiver also sets it to -1 on time or zone changes; cachedSize is the dial size
     * the emboss filters were last built for.
     */
    public int cachedKey, cachedSize;
    /**
     * Emboss filters scaled to the dial size: highlightFilter for the ring and the pre-8.0 hand,
     * reliefFilter for text, inverseReliefFilter (light from the opposite side) for the slot and
     * digital wells.
     */
    public EmbossMaskFilter reliefFilter, highlightFilter, inverseReliefFilter;
    public Bitmap faceBitmap;
    public final Canvas canvas;
    public final Paint paint;
    public final Path ringPathA, ringPathB;
    public final Matrix matrixRotate;
    /**
     * Horizontal slot centers as fractions of the dial radius, indexed like settings.slotTypes;
     * with a radius of 500, slot 0 sits 250 px left of center.
     */
    public final float[] slotPositionX;
    /**
     * All formats are bound to the default locale at construction; LLL is the standalone month
     * name.
     */
    public final SimpleDateFormat timeFormat24, timeFormat12, dayFormat, monthFormat, dateFormat, ampmFormat;
    public final Rect boundsTextA, boundsTextB;

    public ClockFaceDrawer() {
        cachedKey= -1;
        canvas= new Canvas();
        paint= new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPathA= new Path();
        ringPathB= new Path();
        matrixRotate= new Matrix();
        slotPositionX= new float[] { -.5f, -.2f, .2f, .5f };
        Locale loc= Locale.getDefault();
        timeFormat24= new SimpleDateFormat("HH:mm", loc);
        timeFormat12= new SimpleDateFormat("hh:mm", loc);
        dayFormat= new SimpleDateFormat("EEE", loc);
        monthFormat= new SimpleDateFormat("LLL", loc);
        dateFormat= new SimpleDateFormat("dd", loc);
        ampmFormat= new SimpleDateFormat("a", loc);
        boundsTextA= new Rect();
        boundsTextB= new Rect();
    }

    /**
     * Keeps faceBitmap square with side min(w, h) and reallocates only when that side changes:
     * 1080×1920 gives a 1080 bitmap, and a later 1920×1080 call keeps it. A new bitmap is at least
     * minBitmapSize, drops to minBitmapSize on OutOfMemoryError, and resets cachedKey.
     */
    public void ensureBitmap(int w, int h) {
        w= Math.min(w, h);
        if (faceBitmap == null || w != faceBitmap.getWidth()) {
            if (faceBitmap != null) {
                // The old bitmap is recycled and dropped before the new allocation; after recycle
                // it must not be drawn again.
                faceBitmap.recycle();
                faceBitmap= null;
            }
            w= Math.max(w, minBitmapSize);
            try {
                faceBitmap= Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                faceBitmap= Bitmap.createBitmap(minBitmapSize, minBitmapSize, Bitmap.Config.ARGB_8888);
            }
            cachedKey= -1;
        }
    }

    /** Builds one ring segment; the two variants are wide outside or wide inside and alternate around the dial. */
    public static void buildRingPath(Path p, float ctr, float radOut, float radIn, float spreadAngle, boolean segNegativeStart) {
        // With 12 segments spreadAngle is 30, so gap is 10 and spread is 50: one variant spans 50°
        // on the outer half of the ring and 10° on the inner half, the other the reverse. Rotated
        // by spreadAngle next to the first, the second fills the outer half from 25° to 35° and
        // the inner half from 5° to 55°, so each pair covers 60° on both halves and they
        // interlock.
        final float gap= spreadAngle / 3;
        final float spread= spreadAngle + 2 * gap;
        // Radius where the segment steps between its wide and narrow parts, halfway between the
        // inner and outer radii.
        final float midRad= (radOut - radIn) / 2 + radIn;

        // Only the first arcTo starts a new contour; the later ones pass false, so each continues
        // from the last point, and the lineTo calls form the radial edges.
        p.reset();
        if (segNegativeStart) {
            // wide arc on the outer circle
            p.arcTo(new RectF(ctr - radOut, ctr - radOut, ctr + radOut, ctr + radOut), -90 - spread / 2, spread, true);

            // polarX/polarY take angles clockwise from 12 o'clock, while arcTo measures from 3
            // o'clock, hence the -90 on every arc start.
            p.lineTo(polarX((float) Math.toRadians(spread / 2), midRad, ctr), polarY((float) Math.toRadians(spread / 2), midRad, ctr));

            // back along the middle circle
            p.arcTo(new RectF(ctr - midRad, ctr - midRad, ctr + midRad, ctr + midRad), -90 + (spread / 2), -2 * gap, false);

            p.lineTo(polarX((float) Math.toRadians(gap / 2), radIn, ctr), polarY((float) Math.toRadians(gap / 2), radIn, ctr));

            // narrow arc on the inner circle
            p.arcTo(new RectF(ctr - radIn, ctr - radIn, ctr + radIn, ctr + radIn), -90 + gap / 2, -gap, false);

            p.lineTo(polarX((float) Math.toRadians(-gap / 2), midRad, ctr), polarY((float) Math.toRadians(-gap / 2), midRad, ctr));

            // back along the middle circle
            p.arcTo(new RectF(ctr - midRad, ctr - midRad, ctr + midRad, ctr + midRad), -90 - gap / 2, -2 * gap, false);
        } else {
            // narrow arc on the outer circle
            p.arcTo(new RectF(ctr - radOut, ctr - radOut, ctr + radOut, ctr + radOut), (-90 - gap / 2), gap, true);

            p.lineTo(polarX((float) Math.toRadians(gap / 2), midRad, ctr), polarY((float) Math.toRadians(gap / 2), midRad, ctr));

            // forward along the middle circle
            p.arcTo(new RectF(ctr - midRad, ctr - midRad, ctr + midRad, ctr + midRad), (-90 + gap / 2), 2 * gap, false);

            p.lineTo(polarX((float) Math.toRadians(spread / 2), radIn, ctr), polarY((float) Math.toRadians(spread / 2), radIn, ctr));

            // wide arc on the inner circle
            p.arcTo(new RectF(ctr - radIn, ctr - radIn, ctr + radIn, ctr + radIn), (-90 + spread / 2), -spread, false);

            p.lineTo(polarX((float) Math.toRadians(-spread / 2), midRad, ctr), polarY((float) Math.toRadians(-spread / 2), midRad, ctr));

            // forward along the middle circle
            p.arcTo(new RectF(ctr - midRad, ctr - midRad, ctr + midRad, ctr + midRad), (-90 - spread / 2), 2 * gap, false);
        }
    }

    /** Draws the face bitmap centered on the canvas, shifted by the configured offsets. */
    public static void drawFaceBitmap(Canvas canvas, ClockSettings settings, Bitmap faceBitmap) {
        // Offsets shift the bitmap by a share of the free space around the dial: with a 1080 px
        // canvas, dial 1045 and offsetX 50, dx = 35 * 50 / 200 = 8 px after integer division.
        // Centering uses the bitmap height because the bitmap is square.
        int size= faceBitmap.getHeight();
        int dx= (canvas.getWidth() - settings.oddDialSize(faceBitmap)) * settings.offsetX / 200;
        int left= (canvas.getWidth() - size) / 2 + dx;
        int dy= (canvas.getHeight() - settings.oddDialSize(faceBitmap)) * settings.offsetY / 200;
        canvas.drawBitmap(faceBitmap, left, (canvas.getHeight() - size) / 2 + dy, null);
    }

    /**
     * Angles are in radians, clockwise from 12 o'clock, with screen y pointing down: angle 0 gives
     * (ctr, ctr - rad) and π/2 gives (ctr + rad, ctr).
     */
    public static float polarX(float angle, float rad, float ctr) {
        return rad * (float) Math.sin(angle) + ctr;
    }

    public static float polarY(float angle, float rad, float ctr) {
        return ctr - rad * (float) Math.cos(angle);
    }


    /**
     * Redraws the whole face into dialBitmap with this drawer's canvas and paint; dialSize is the
     * odd dial diameter and dctr the bitmap center, so the dial stays centered whatever its size.
     * Reads the current time, and for a battery slot queries BatteryManager through ctx.
     */
    public void drawFace(Context ctx, Bitmap dialBitmap, ClockSettings settings) {
        final int dialSize= settings.oddDialSize(dialBitmap);
        final float dctr= dialBitmap.getHeight() / 2.0f;


        // Clearing to transparent lets the area outside the dial show whatever the bitmap is later
        // drawn over.
        dialBitmap.eraseColor(0x00000000);
        Canvas canvas= this.canvas;
        canvas.setBitmap(dialBitmap);
        Paint paint= this.paint;
        // reset clears mask filter, shadow and text settings left from the previous frame; the
        // anti-alias flag is then restored.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(0xFF808080);

        final float srad= dialSize / 2.0f;
        // The dial disk takes 90% of the radius, and the ring fills the band between brad and
        // srad.
        final float brad= srad * .9f;
        paint.setTypeface(typefaces[settings.serifFont ? 1 : 0]);

        // Filters are rebuilt only when the dial size changes; cachedSize starts at 0, so the
        // first call with a nonzero size builds them.
        if (cachedSize != dialSize) {
            cachedSize= dialSize;
            highlightFilter= new EmbossMaskFilter(new float[] { 1, 1, 1 }, .5f, 5, dialSize * .003f);
            reliefFilter= new EmbossMaskFilter(new float[] { 1, 1, 1 }, .5f, 5, dialSize * .001f);
            inverseReliefFilter= new EmbossMaskFilter(new float[] { -1, -1, 1 }, .5f, 5, dialSize * .001f);
        }
        Calendar calendar= Calendar.getInstance();

        // draw dial shape
        if (settings.dialMarker != 0) {
            // In 24-hour mode, half of the dial gets dialColor2. Marker 1 shades the half from 6
            // through 9 to 12 o'clock, where the hand sits from 12:00 to 24:00; other markers
            // shade the upper half, hours 18:00 to 06:00. bottom24Hour turns that half by 180°
            // along with the numbers and hand. In 12-hour mode, marker 1 instead paints the whole
            // disk dialColor2 from noon on.
            if (settings.is24Hour || settings.dialMarker == 1) {
                if (settings.is24Hour) {
                    paint.setColor(settings.dialColor);
                    canvas.drawCircle(dctr, dctr, brad, paint);
                    paint.setColor(settings.dialColor2);
                    canvas.drawArc(new RectF(dctr - brad, dctr - brad, dctr + brad, dctr + brad),
                            (settings.dialMarker == 1 ? 90 : 180) + (settings.bottom24Hour ? 180 : 0), 180, true, paint);
                } else {
                    final int h= calendar.get(Calendar.HOUR_OF_DAY);
                    paint.setColor(h >= 12 ? settings.dialColor2 : settings.dialColor);
                    canvas.drawCircle(dctr, dctr, brad, paint);
                }
            } else {
                paint.setColor(settings.dialColor);
                canvas.drawCircle(dctr, dctr, brad, paint);
            }
        } else {
            paint.setColor(settings.dialColor);
            canvas.drawCircle(dctr, dctr, brad, paint);
        }

        // draw ring
        final float spreadAngle= 360.0f / settings.ringSegments;
        // Even segments use the wide-outside path and odd segments the wide-inside path; the loop
        // bound recovers the segment count from spreadAngle.
        Path ringA= ringPathA;
        buildRingPath(ringA, dctr, srad, brad, spreadAngle, true);
        Path ringB= ringPathB;
        buildRingPath(ringB, dctr, srad, brad, spreadAngle, false);
        paint.setColor(settings.ringColor);
        paint.setMaskFilter(highlightFilter);
        Matrix m= this.matrixRotate;
        m.reset();
        // Both paths turn by one step after each draw, so segment i lands at i × spreadAngle;
        // ringPathA is reused as scratch afterwards.
        m.setRotate(spreadAngle, dctr, dctr);
        for (int i= 0; i < 360.0f / spreadAngle; ++i) {
            canvas.drawPath((i & 1) == 0 ? ringA : ringB, paint);
            ringA.transform(m);
            ringB.transform(m);
        }

        // draw hour ticks
        paint.setMaskFilter(null);
        paint.setColor(settings.handColor);
        int j;

        // Hour ticks fall every 30° on a 12-hour dial or every 15° on a 24-hour dial; the second
        // loop adds equal ticks halfway between them.
        final float angleD= settings.is24Hour ? 15 : 30;
        final float baseRad= srad * .89f;
        final float baseIn= srad * .8f;
        paint.setStrokeWidth(srad * .007f);
        for (j= 0; j < 360 / angleD; ++j) {
            float angle= j * angleD;
            canvas.drawLine(polarX((float) Math.toRadians(angle), baseRad, dctr),
                    polarY((float) Math.toRadians(angle), baseRad, dctr),
                    polarX((float) Math.toRadians(angle), baseIn, dctr),
                    polarY((float) Math.toRadians(angle), baseIn, dctr), paint);
        }
        for (j= 0; j < 360 / angleD; ++j) {
            float angle= angleD / 2 + j * angleD;
            canvas.drawLine(polarX((float) Math.toRadians(angle), baseRad, dctr),
                    polarY((float) Math.toRadians(angle), baseRad, dctr),
                    polarX((float) Math.toRadians(angle), baseIn, dctr),
                    polarY((float) Math.toRadians(angle), baseIn, dctr), paint);
        }

        // draw sub separator ticks
        float gradSubStep= settings.is24Hour ? 1.25f : 2.5f;
        // Sub-ticks mark every five minutes of hand travel, since 2.5° is 1/12 of a 30° hour and
        // 1.25° is 1/12 of a 15° hour. Every third tick, the quarter hour, is thicker and reaches
        // further in, to 0.825 rather than 0.835 of the radius.
        float inner12gradRad= srad * 0.825f, innerInRad= srad * 0.835f;
        for (j= 0; j < 360 / gradSubStep; ++j) {
            paint.setStrokeWidth(j % 3 == 0 ? srad * .007f : srad * .003f);
            canvas.drawLine(polarX((float) Math.toRadians(j * gradSubStep), baseRad, dctr),
                    polarY((float) Math.toRadians(j * gradSubStep), baseRad, dctr),
                    polarX((float) Math.toRadians(j * gradSubStep), j % 3 == 0 ? inner12gradRad : innerInRad, dctr),
                    polarY((float) Math.toRadians(j * gradSubStep), j % 3 == 0 ? inner12gradRad : innerInRad, dctr), paint);
        }
        // Relief applies to all text drawn from here on.
        paint.setMaskFilter(reliefFilter);

        // draw hour numbers
        paint.setTextSize(srad * .1f);
        Rect bounds= boundsTextA;
        // The height of '0' centers the numbers vertically: text is drawn on its baseline, so y is
        // lowered by half the glyph height. These bounds are used again for the logo.
        paint.getTextBounds("0", 0, 1, bounds);
        paint.setTextAlign(Paint.Align.CENTER);
        // gradSubStep is reused here as the angle per number.
        gradSubStep= settings.is24Hour ? 15.f : 30.f;
        float numRad= srad * .73f;
        for (j= 0; j < 360 / gradSubStep; ++j) {
            float angle= j * gradSubStep;
            // On a 24-hour dial with bottom24Hour, every number turns by π, so 0 sits at the
            // bottom.
            final float x= polarX((float) Math.toRadians(angle) + (settings.bottom24Hour && settings.is24Hour ? (float) Math.PI : 0), numRad, dctr);
            final float y= polarY((float) Math.toRadians(angle) + (settings.bottom24Hour && settings.is24Hour ? (float) Math.PI : 0), numRad, dctr);
            // A 12-hour dial shows 12 at the top instead of 0; a 24-hour dial shows 0 to 23.
            if (!settings.is24Hour && j == 0) {
                drawText("12", x, y + bounds.height() / 2.0f);
            } else {
                drawText("" + j, x, y + bounds.height() / 2.0f);
            }
        }

        // draw slots
        final float slotRad= srad * .4f, slotCircleRad= srad * .15f;
        // Type 0 leaves a slot empty, and any positive type draws a recessed circle at
        // slotPositionX[j]. Types 1, 3 and 4 format the day of week, month and day of month; type
        // 2 shows the battery level as a percent; any other positive type draws the circle without
        // text.
        for (j= 0; j < settings.slotTypes.length; ++j) {
            String str= "";
            if (settings.slotTypes[j] > 0) {
                SimpleDateFormat idf= null;
                switch (settings.slotTypes[j]) {
                    default:
                        break;
                    case 1:
                        idf= dayFormat;
                        break;
                    case 3:
                        idf= monthFormat;
                        break;
                    case 4:
                        idf= dateFormat;
                        break;
                    case 2:
                        str= ((BatteryManager) ctx.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "%";
                        break;
                }
                if (idf != null) {
                    str= idf.format(calendar.getTime()).toUpperCase();
                    // After upper-casing, a trailing period is dropped, as some locales end
                    // abbreviations with one.
                    if (str.length() > 0 && str.charAt(str.length() - 1) == '.')
                        str= str.substring(0, str.length() - 1);
                }
                paint.setMaskFilter(inverseReliefFilter);
                paint.setColor(settings.dialColor);
                canvas.drawCircle(dctr + slotPositionX[j] * srad, dctr, slotCircleRad, paint);
                paint.setMaskFilter(reliefFilter);
                paint.setColor(settings.handColor);

                // Text is shrunk to fit 94% of the circle's diameter and never grows past the base
                // size: with radius 500 the circle radius is 75 and the width 141, so a 200 px
                // string at size 50 shrinks to 35.25.
                final float width= slotCircleRad * 2 * .94f;
                paint.setTextSize(srad * .1f);
                float tl= paint.measureText(str);
                if (tl > 0) {
                    paint.setTextSize(Math.min(paint.getTextSize() * (width / tl), paint.getTextSize()));
                    Rect boundsLetter= boundsTextB;
                    // Slot text is centered on the height of 'A' rather than its own glyphs, so
                    // all slots share one baseline.
                    paint.getTextBounds("A", 0, 1, boundsLetter);
                    drawText(str, dctr + slotPositionX[j] * srad, dctr + boundsLetter.height() / 2.0f);
                }
            }
        }
        paint.setTextSize(srad * .1f);
        // The logo sits slotRad above center, mirroring the digital readout below. It still uses
        // the '0' bounds from the hour numbers, because the digital clock only overwrites them
        // afterwards.
        drawText(settings.logoText, dctr, dctr - slotRad + bounds.height() / 2.0f);

        // draw digital clock
        if (settings.showDigital) {
            paint.setMaskFilter(inverseReliefFilter);
            paint.setColor(settings.dialColor);
            canvas.drawCircle(dctr, dctr + slotRad, slotCircleRad, paint);
            paint.setMaskFilter(reliefFilter);
            paint.setColor(settings.handColor);
            // The format follows the static use24Hour, not settings.is24Hour.
            SimpleDateFormat idf= use24Hour ? timeFormat24 : timeFormat12;
            String str= idf.format(calendar.getTime());
            paint.setTextSize(srad * .1f);
            paint.getTextBounds(str, 0, str.length(), bounds);
            drawText(str, dctr, dctr + slotRad + bounds.height() / 2.0f);
            if (!use24Hour) {
                paint.setTextSize(srad * .1f * 0.618f);
                str= ampmFormat.format(calendar.getTime());
                paint.getTextBounds("0", 0, 1, boundsTextB);
                // The AM/PM label, at 0.618 of the text size, goes above the time before noon and
                // below it after noon, offset by the heights of the time and of a small '0'.
                if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                    drawText(str, dctr, dctr + slotRad - bounds.height() / 2.0f - boundsTextB.height() / 2.0f);
                } else {
                    drawText(str, dctr, dctr + slotRad + bounds.height() / 2 + boundsTextB.height() + boundsTextB.height() / 2.0f);
                }
            }
        }

        // draw hand
        canvas.setBitmap(dialBitmap);
        final int size= settings.oddDialSize(dialBitmap);
        final float ctr= dialBitmap.getHeight() / 2.0f;
        // The hand is a tapered quad in secondHandColor, running from 85% of half the size above
        // center to 20% below it.
        final float length= size * .5f;
        final Calendar c= Calendar.getInstance();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setShadowLayer(size * .005f, size * .008f, size * .008f, 0x40000000);
        // The angle includes the minutes: at 14:30 a 12-hour dial gives 14.5 × 30 = 435°, the same
        // as 75°, and a 24-hour dial gives 217.5°, plus 180° with bottom24Hour.
        float hour= c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) / 60.f;
        float degHourSep= settings.is24Hour ? 15 : 30;
        float angle= degHourSep * hour;
        if (settings.bottom24Hour && settings.is24Hour) angle += 180.f;
        paint.setAlpha(0x00);
        canvas.drawCircle(ctr, ctr, length * 0.05f, paint);
        paint.setAlpha(0xff);
        // ringPathA is free by now and serves as the hand path; the ring's matrix is reused to
        // rotate it about the center.
        Path pathSec= ringA;
        paint.setColor(settings.secondHandColor);
        pathSec.reset();
        float secw= length * 0.02f / 2;
        pathSec.moveTo(ctr - secw, ctr - length * 0.85f);
        pathSec.lineTo(ctr + secw, ctr - length * 0.85f);
        pathSec.lineTo(ctr + length * 0.03f / 2, ctr + length * 0.20f);
        pathSec.lineTo(ctr - length * 0.03f / 2, ctr + length * 0.20f);
        pathSec.close();
        m.reset();
        m.setRotate(angle, ctr, ctr);
        pathSec.transform(m);
        // Below Android 8.0, the shadow comes from a transparent pass without a mask filter, and
        // the visible hand is then drawn embossed with no shadow. From 8.0 on, the hand is drawn
        // once with its shadow and no mask filter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            paint.setMaskFilter(null);
            paint.setAlpha(0x00);
            canvas.drawPath(pathSec, paint);
            paint.clearShadowLayer();
            paint.setAlpha(0xff);
            paint.setMaskFilter(this.highlightFilter);
        }
        canvas.drawPath(pathSec, paint);
        // The center cap is drawn after the shadow is cleared, in the hand's color.
        paint.clearShadowLayer();
        canvas.drawCircle(ctr, ctr, length * 0.05f, paint);
    }

    /** On Android 8.0 and 8.1 text is drawn as a path. */
    public void drawText(String text, float x, float y) {
        // Uses this drawer's paint and canvas, so it draws into whatever bitmap drawFace has
        // bound; the path branch overwrites ringPathA.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            Path path= ringPathA;
            path.reset();
            paint.getTextPath(text, 0, text.length(), x, y, path);
            canvas.drawPath(path, paint);
        } else
            canvas.drawText(text, x, y, paint);
    }
}
