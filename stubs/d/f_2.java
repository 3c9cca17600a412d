// Stand-in for AndroidX Activity's obfuscated pick-visual-media contract: an image picker intent
// in, the picked Uri (or null) out.
package d;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class f_2 {
    public Intent createIntent(c.n_2 request) {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    public Uri parseResult(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
    }
}
