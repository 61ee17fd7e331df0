package app.view.contract;

import R9.m_2;
import app.mediaset.MediaSetSubmitter;
import app.mediaset2.PhotoUploadManager;
import app.mediaset2.MediaSetStateManager;
import app.mediaset2.ProductListManager;
import app.navigation.ActivityNavigator;
import app.wrapper.ActivityNavigator3;

/**
 * Adds opening, removing and searching products to ProductsUploadPresenter.
 */
public abstract class ProductsBasePresenter extends ProductsUploadPresenter {

    public ProductsBasePresenter(ActivityNavigator activityNavigator, ActivityNavigator3 wrapper, ProductListManager productsManager, MediaSetSubmitter submitHelper, PhotoUploadManager uploadPhotoManager, MediaSetStateManager uploadMediaSetsManager) {
        // All six collaborators reach ProductsUploadPresenter unchanged; the m_2.g calls follow
        // with each parameter name, because Java requires the super call first.
        super(activityNavigator, wrapper, productsManager, submitHelper, uploadPhotoManager, uploadMediaSetsManager);
        m_2.g(activityNavigator, "activityNavigator");
        m_2.g(wrapper, "wrapper");
        m_2.g(productsManager, "productsManager");
        m_2.g(submitHelper, "submitHelper");
        m_2.g(uploadPhotoManager, "uploadPhotoManager");
        m_2.g(uploadMediaSetsManager, "uploadMediaSetsManager");
    }

    public abstract void openProduct(long id);

    public abstract void removeProduct(long id);

    public abstract void searchProducts(String query);
}
