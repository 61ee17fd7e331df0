/*
 * Raw BasePresenter with no fixed view type; subclasses close, report loading, and open a video
 * for a media set.
 */
package app.view.contract;

import app.camera.BasePresenter;
import com.brinedex.data.models.mediaset.MediaSetModel;

/**
 * Presenter of the video product camera screen.
 */
public abstract class VideoProductPresenter extends BasePresenter {

    public abstract void onClose();

    public abstract boolean isLoading();

    /**
     * productId and backdropId are boxed Longs and may be null.
     */
    public abstract void openVideo(MediaSetModel mediaSet, Long productId, Long backdropId, boolean afterSubmitOriginalMediaSet);
}
