// Stand-in for AndroidX Activity's visual media request: the media type and the tab the picker
// opens on.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

public final class PickVisualMediaRequest {
    public PickVisualMedia.ImageOnly mediaType;
    public PickVisualMedia.DefaultTab.PhotosTab defaultTab;
}
