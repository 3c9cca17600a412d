// Stand-in for AndroidX Activity's result launcher: starts the contract's intent and hands the
// parsed result to the callback when the activity passes the result on.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContracts;

public final class ActivityResultLauncher {
    public final Activity activity;
    public final ActivityResultContracts.PickVisualMedia contract;
    public final ActivityResultCallback<Uri> callback;
    public final int requestCode;

    public ActivityResultLauncher(Activity activity, ActivityResultContracts.PickVisualMedia contract,
            ActivityResultCallback<Uri> callback, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void launch(PickVisualMediaRequest request) {
        activity.startActivityForResult(contract.createIntent(request), requestCode);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
