/*
 * Lets the user pick a background image for the clock, preview it over the settings' background
 * colour, clear it, or confirm it. onCreate loads the current bitmap from settings.imageUri and
 * registers the photo picker, whose result goes to a ResultCallback built with this activity.
 * Reset empties imageUri and drops the bitmap. OK shows a non-cancelable progress dialog, calls
 * ClockUtils.notifyChanged and hands the dialog to a ToggleDrawable task on a new thread.
 */
package style_7.onehandanalogclock_7;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import app.clock.BaseActivity;

import callback.ResultCallback;

import common.ToggleDrawable;

import util.ClockUtils;

public class SetImage extends BaseActivity {

    /**
     * Shared with refreshImage, where null shows no image. Reset calls recycle before dropping it,
     * so its pixel memory is released at once.
     */
    public Bitmap bitmap = null;
    public ActivityResultLauncher pickerLauncher;

    /**
     * The background colour sits under the bitmap, so with bitmap null the view shows only
     * settings.backColor.
     */
    public final void refreshImage() {
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setImageBitmap(bitmap);
        ivBack.setBackgroundColor(clockView.settings.backColor);
        ivBack.invalidate();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.select) {
            PickVisualMediaRequest request = new PickVisualMediaRequest();
            request.mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
            request.defaultTab = ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab.INSTANCE;
            pickerLauncher.launch(request);
        }
        else if (id == R.id.reset) {
            clockView.settings.imageUri = "";
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
            refreshImage();
        }
        else if (id == R.id.ok) {
            // Only a null imageUri ends the click here. Reset sets it to an empty string, not
            // null, so confirming after a reset still goes on.
            if (clockView.settings.imageUri == null) {
                return;
            }
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage(getString(R.string.saving));
            progress.setCancelable(false);
            progress.show();
            ClockUtils.notifyChanged(this);
            // saving runs off the UI thread while the dialog is shown
            new Thread(new ToggleDrawable(this, 20, progress)).start();
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The layout is set before super.onCreate, and clockView is read only after that call
        // returns.
        setContentView(R.layout.set_image);
        super.onCreate(bundle);

        bitmap = ClockUtils.loadBitmap(this, clockView.settings.imageUri);
        refreshImage();

        // registerForActivityResult has to run before the activity is started, which is why it is
        // done in onCreate rather than on the first click.
        pickerLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                new ResultCallback(18, this));
    }

}
