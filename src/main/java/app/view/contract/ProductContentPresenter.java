package app.view.contract;

import app.camera.BasePresenter;
import com.brinedex.data.models.mediaset.MediaSetModel;

/**
 * Presenter of a video product content sheet: starts and cancels the product download.
 */
public abstract class ProductContentPresenter extends BasePresenter {

    public abstract void init(long productId, MediaSetModel mediaSet, Long mediaSetId, boolean offline);

    public abstract void cancelDownload();
}
