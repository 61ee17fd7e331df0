package app.camera;

import app.mediaset2.AnalyticsTracker;
import app.mediaset2.ProductListManager;
import app.view.common.ProductListCallback;
import app.view.contract.BasePresenter;
import app.view.contract.ProductsListView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the product list. The presenter is registered as a listener from attachView until
 * detachView.
 */
public final class ProductsListPresenter extends BasePresenter implements ProductListCallback {
    private final ProductListManager productsManager;
    private final AnalyticsTracker analyticsManager;

    public void attachView(ProductsListView view) {
        super.attachView(view);
        this.productsManager.addListener(this);
        // The listener is added before this check, so results from any reload reach this
        // presenter. When shouldReload(true) is false, refreshProducts is skipped and the view
        // waits for the next callback.
        if (!this.productsManager.shouldReload(true)) {
            return;
        }
        this.refreshProducts();
    }

    @Override
    public void onLoadingChanged(boolean progress) {
    }


    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        ProductsListView view = (ProductsListView) this.getView();
        if (view != null) {
            view.showError(e);
        }
    }

    @Override
    public void onProductsLoaded(List loadedProducts) {
        Intrinsics.checkNotNullParameter(loadedProducts, "loadedProducts");
        ProductsListView view = (ProductsListView) this.getView();
        if (view != null) {
            view.showProducts(loadedProducts);
        }
    }

    @Override
    public void onCameraProductsLoaded(List list) {
        ProductListCallback.DefaultImpls.onCameraProductsLoaded(this, list);
    }

    public void refreshProducts() {
        ProductListManager.reloadDefault(this.productsManager, false, 1, null);
    }

    public void logScreenView() {
        this.analyticsManager.logScreen("ProductDetailsScreen");
    }

    @Override
    public void detachView() {
        // The base detach runs first. A callback arriving before removeListener finds getView()
        // null, and each handler skips its view work in that case.
        super.detachView();
        this.productsManager.removeListener(this);
    }

    public final ProductListManager getProductsManager() {
        return this.productsManager;
    }

    public ProductsListPresenter(ProductListManager productsManager, AnalyticsTracker analyticsManager) {
        super();
        Intrinsics.checkNotNullParameter(productsManager, "productsManager");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        this.productsManager = productsManager;
        this.analyticsManager = analyticsManager;
    }
}
