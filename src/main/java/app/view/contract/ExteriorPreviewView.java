package app.view.contract;

import com.brinedex.data.models.camera360.MediaSetCamera360Model;

/**
 * Preview of the captured 360 exterior: paging through frames, the saved media set and the video.
 */
public interface ExteriorPreviewView {
    void onImagesLoaded(int pageCount, int currentPage);

    void onMediaSetSaved(MediaSetCamera360Model mediaSet360Model);

    void openVideo(String title);
}
