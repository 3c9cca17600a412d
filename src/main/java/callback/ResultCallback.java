/*
 * Handles the image picked in SetImage. A cancelled pick (null uri), or an image that loadBitmap
 * cannot load, changes nothing. Otherwise the uri string goes into the preview settings, the
 * bitmap is handed to the activity, and refreshImage is called.
 */
package callback;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import style_7.onehandanalogclock_7.SetImage;

import util.ClockUtils;

/** Kind 18: the image picked in SetImage is loaded, shown and marked as a change. */
public final class ResultCallback implements ActivityResultCallback<Uri> {
    public final int kind;
    public final SetImage owner;

    public ResultCallback(int kind, SetImage owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Uri uri) {
        Bitmap picked = uri == null ? null : ClockUtils.loadBitmap(owner, uri.toString());
        if (picked == null) {
            return;
        }
        owner.clockView.settings.imageUri = uri.toString();
        owner.bitmap = picked;
        owner.refreshImage();
    }
}
