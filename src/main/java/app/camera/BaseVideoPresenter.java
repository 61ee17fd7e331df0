package app.camera;

import app.input.NetworkUtils;
import app.products.ProductListView;
import app.svg.export.Logger;

import java.util.List;

/**
 * Base for list presenters that keep a NetworkUtils. The attached view must be a ProductListView,
 * or the casts below fail.
 */
public abstract class BaseVideoPresenter extends BasePresenter {
    private final NetworkUtils networkUtils;

    public BaseVideoPresenter(NetworkUtils networkUtils2) {
        super();
        R9.m_2.g(networkUtils2, "networkUtils");
        this.networkUtils = networkUtils2;
    }

    public final NetworkUtils getNetworkUtils() {
        return this.networkUtils;
    }

    /**
     * With no view attached, the error is dropped.
     */
    public final void onError(Throwable th) {
        R9.m_2.g(th, "e");
        ProductListView productListView = (ProductListView) getView();
        if (productListView != null) {
            productListView.showError(th);
        }
    }

    /**
     * Products are shown even when the list is empty; the empty state is then toggled. Each step
     * reads the view again and skips it when none is attached.
     */
    public void onListLoaded(List list) {
        R9.m_2.g(list, "list");
        ProductListView productListView = (ProductListView) getView();
        if (productListView != null) {
            productListView.showProducts(list);
        }
        if (list.isEmpty()) {
            Logger.debugf("handleListLoaded");
            ProductListView productListView2 = (ProductListView) getView();
            if (productListView2 != null) {
                productListView2.showEmptyState();
                return;
            }
            return;
        }
        ProductListView productListView3 = (ProductListView) getView();
        if (productListView3 != null) {
            productListView3.hideEmptyState();
        }
    }
}
