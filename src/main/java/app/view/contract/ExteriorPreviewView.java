package app.view.contract;

import com.brinedex.data.models.camera360.MediaSetCamera360Model;

/**
 * Preview of the captured 360 exterior: paging through frames, the saved media set and the video.
 */
public interface ExteriorPreviewView {
    // The 360 gallery (Photo360GalleryActivity) shares this view and shows no pages, so this
    // defaults to doing nothing.
    default void onImagesLoaded(int pageCount, int currentPage) {
    }

    void onMediaSetSaved(MediaSetCamera360Model mediaSet360Model);
}
