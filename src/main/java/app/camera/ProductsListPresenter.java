/*
 * Forwards product list results and failures from ProductListManager to a ProductsListView.
 * attachView adds the presenter as a listener and asks for a refresh only when the manager reports
 * its data as stale; detachView removes the listener. On request it also records a screen view in
 * analytics.
 */
package app.camera;

import app.mediaset2.AnalyticsTracker;
import app.mediaset2.ProductListManager;
import app.products.ProductListCallback;
import app.camera.BasePresenter;
import app.view.contract.ProductsListView;

import java.util.List;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

public final class ProductsListPresenter extends BasePresenter implements ProductListCallback {
    private final ProductListManager productsManager;
    private final AnalyticsTracker analyticsManager;

    public void attachView(ProductsListView view) {
        super.attachView(view);
        this.productsManager.addListener(this);
        // When the data is not stale, attaching only listens and no request is made.
        if (!this.productsManager.isStale(true)) {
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
            view.onLoadFailed(e);
        }
    }

    @Override
    public void onProductsLoaded(List loadedProducts) {
        Intrinsics.checkNotNullParameter(loadedProducts, "loadedProducts");
        ProductsListView view = (ProductsListView) this.getView();
        if (view != null) {
            view.onProductsLoaded(loadedProducts);
        }
    }

    @Override
    public void onProductsChanged(List list) {
        ProductListCallback.DefaultImpls.onProductsChanged(this, list);
    }

    public void refreshProducts() {
        // Mask 1 marks the first argument as defaulted, so the false passed here is replaced by
        // the parameter's default.
        ProductListManager.refresh$default(this.productsManager, false, 1, null);
    }

    public void logScreenView() {
        // The screen name is fixed, and callers decide when to send it.
        this.analyticsManager.trackScreen("ProductDetailsScreen");
    }

    @Override
    public void detachView() {
        super.detachView();
        this.productsManager.removeListener(this);
    }

    /**
     * Returns the same manager instance this presenter listens to.
     */
    public final ProductListManager getProductsManager() {
        return this.productsManager;
    }

    @Inject
    public ProductsListPresenter(ProductListManager productsManager, AnalyticsTracker analyticsManager) {
        super();
        Intrinsics.checkNotNullParameter(productsManager, "productsManager");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        this.productsManager = productsManager;
        this.analyticsManager = analyticsManager;
    }
}
