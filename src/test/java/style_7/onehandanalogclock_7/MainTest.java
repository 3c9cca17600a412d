package style_7.onehandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import speech.SpeechHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
    @Test
    public void appStartsAndMainShowsTheClock() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(SpeechHolder.tts);
        assertTrue(ClockFaceDrawerMinSize() > 0);

        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(main.clockView.getWidth(), main.clockView.getHeight(), Bitmap.Config.ARGB_8888);
        main.clockView.draw(new android.graphics.Canvas(shot));
        // the hub of the hand is drawn in the hand colour (default red) at the clock's centre
        int centre = shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
        assertEquals(0xffff0000, centre);
    }

    private static int ClockFaceDrawerMinSize() {
        return app.clock.ClockFaceDrawer.minBitmapSize;
    }
}
