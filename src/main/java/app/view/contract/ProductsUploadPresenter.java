package app.view.contract;

import app.camera.BasePresenter;
import app.mediaset.MediaSetSubmitter;
import app.mediaset2.MediaSetStateManager;
import app.mediaset2.PhotoUploadManager;
import app.mediaset2.ProductListManager;
import app.navigation.ActivityNavigator;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Product;

/**
 * Base of the screens that work on one media set of a product (camera, draft detail). It keeps the
 * id of the media set, reads the set from the state manager and its product from the product list,
 * and hands the six collaborators to subclasses.
 */
public abstract class ProductsUploadPresenter<V> extends BasePresenter<V> {
    private final ActivityNavigator activityNavigator;
    private final app.camera10.ActivityNavigator wrapper;
    private final ProductListManager productsManager;
    private final MediaSetSubmitter submitHelper;
    private final PhotoUploadManager uploadPhotoManager;
    private final MediaSetStateManager uploadMediaSetsManager;
    /**
     * -1 until loadItem is called.
     */
    private long mediaSetId = -1L;
    private MediaSetModel mediaSet;

    public ProductsUploadPresenter(ActivityNavigator activityNavigator, app.camera10.ActivityNavigator wrapper, ProductListManager productsManager, MediaSetSubmitter submitHelper, PhotoUploadManager uploadPhotoManager, MediaSetStateManager uploadMediaSetsManager) {
        this.activityNavigator = activityNavigator;
        this.wrapper = wrapper;
        this.productsManager = productsManager;
        this.submitHelper = submitHelper;
        this.uploadPhotoManager = uploadPhotoManager;
        this.uploadMediaSetsManager = uploadMediaSetsManager;
    }

    public final ActivityNavigator getActivityNavigator() {
        return activityNavigator;
    }

    public final app.camera10.ActivityNavigator getWrapper() {
        return wrapper;
    }

    public final ProductListManager getProductsManager() {
        return productsManager;
    }

    public final MediaSetSubmitter getSubmitHelper() {
        return submitHelper;
    }

    public final PhotoUploadManager getUploadPhotoManager() {
        return uploadPhotoManager;
    }

    public final MediaSetStateManager getUploadMediaSetsManager() {
        return uploadMediaSetsManager;
    }

    public final long getMediaSetId() {
        return mediaSetId;
    }

    /**
     * The media set read by the last loadItem or reloadMediaSet.
     */
    public final MediaSetModel getMediaSet() {
        return mediaSet;
    }

    /**
     * The product of the media set, looked up in the product list on every call so that a list
     * loaded later is seen. Null while the list holds no such product.
     */
    public final Product getProduct() {
        if (mediaSet == null) {
            return null;
        }
        for (Product product : productsManager.getProducts()) {
            if (product.getId() == mediaSet.getProductId()) {
                return product;
            }
        }
        return null;
    }

    /**
     * Takes the media set with this id from the state manager.
     */
    public void loadItem(long mediaSetId) {
        this.mediaSetId = mediaSetId;
        reloadMediaSet();
    }

    public final void reloadMediaSet() {
        this.mediaSet = uploadMediaSetsManager.getMediaSet(mediaSetId);
    }

    public final MediaSetModel currentMediaSet() {
        return getMediaSet();
    }

    public final Product currentProduct() {
        return getProduct();
    }

    public void refreshProducts() {
        productsManager.refresh(false);
    }

    /**
     * After the process was recreated the product list may be empty, so it is loaded again.
     */
    public void onStateRestored() {
        productsManager.startLoading(false);
    }

    /**
     * Reads the media set again, since other screens may have changed it meanwhile.
     */
    public void resume() {
        if (mediaSetId != -1L) {
            reloadMediaSet();
        }
    }
}
