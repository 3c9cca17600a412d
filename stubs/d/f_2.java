// Stand-in for AndroidX Activity's obfuscated pick-visual-media contract: a picker intent for the
// request's media type in, the picked Uri (or null) out.
package d;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class f_2 {
    public Intent createIntent(c.n_2 request) {
        // images for the images-only media type, anything else without one
        return new Intent(Intent.ACTION_GET_CONTENT).setType(request.a == c_2.a ? "image/*" : "*/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
    }

    public Uri parseResult(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
    }
}
