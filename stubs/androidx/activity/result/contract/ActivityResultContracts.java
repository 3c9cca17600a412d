// Stand-in for AndroidX Activity's result contracts: the pick-visual-media contract, a picker
// intent for the request's media type in, the picked Uri (or null) out.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.PickVisualMediaRequest;

public final class ActivityResultContracts {
    public static final class PickVisualMedia {
        /** The images-only media type. */
        public static final class ImageOnly {
            public static final ImageOnly INSTANCE = new ImageOnly();
        }

        public static final class DefaultTab {
            /** The photos tab, where the picker opens by default. */
            public static final class PhotosTab {
                public static final PhotosTab INSTANCE = new PhotosTab();
            }
        }

        public Intent createIntent(PickVisualMediaRequest request) {
            // images for the images-only media type, anything else without one
            return new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(request.mediaType == ImageOnly.INSTANCE ? "image/*" : "*/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
        }

        public Uri parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        }
    }
}
