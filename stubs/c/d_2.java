// Stand-in for AndroidX Activity's obfuscated result launcher: starts the contract's intent and
// hands the parsed result to the callback when the activity passes the result on.
package c;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class d_2 {
    public final Activity activity;
    public final d.f_2 contract;
    public final ActivityResultCallback<Uri> callback;
    public final int requestCode;

    public d_2(Activity activity, d.f_2 contract, ActivityResultCallback<Uri> callback, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    /** Launches the request. */
    public void a(n_2 request) {
        activity.startActivityForResult(contract.createIntent(request), requestCode);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
