package common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import app.clock.PurchaseView;

import b1.b_2;
import b1.t_2;

import java.io.File;
import java.io.FileOutputStream;

import style_7.onehandanalogclock_7.SetImage;

import util.ClockUtils;

/**
 * Runnable that does one of a few jobs, picked by kind: 20 saves SetImage's picture off the UI
 * thread, 21 shows a message, 4 answers an acknowledge that timed out.
 */
public final class ToggleDrawable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ToggleDrawable(Activity target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    public ToggleDrawable(b_2 client, PurchaseView listener, int kind) {
        this.kind = kind;
        this.target = listener;
        this.arg = client;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20: {
                // Stores the picked image, or removes the stored one after a reset, then closes the
                // dialog and the screen on the UI thread.
                final SetImage activity = (SetImage) target;
                final ProgressDialog dialog = (ProgressDialog) arg;
                File file = new File(activity.getFilesDir(), ClockUtils.BACKGROUND_FILE);
                Bitmap bitmap = activity.bitmap;
                if (bitmap != null) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } catch (Exception e) {
                        Log.e("SetImage", "Saving the image failed.", e);
                    }
                } else {
                    file.delete();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        activity.finish();
                    }
                });
                break;
            }
            case 21:
                Toast.makeText((Activity) target, (String) arg, Toast.LENGTH_LONG).show();
                break;
            default:
                ((PurchaseView) target).a(t_2.SERVICE_TIMEOUT);
                break;
        }
    }
}
