/*
 * Forwards product-list results and errors to the attached view, treating it as a ProductListView,
 * and keeps the NetworkUtils it was built with for subclasses. Each view call is skipped while no
 * view is attached.
 */
package app.camera;

import app.input.NetworkUtils;
import app.products.ProductListView;
import app.svg.export.Logger;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseVideoPresenter extends BasePresenter {
    private final NetworkUtils networkUtils;

    public BaseVideoPresenter(NetworkUtils networkUtils2) {
        super();
        Intrinsics.checkNotNullParameter(networkUtils2, "networkUtils");
        this.networkUtils = networkUtils2;
    }

    public final NetworkUtils getNetworkUtils() {
        return this.networkUtils;
    }

    public final void showError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
        ProductListView productListView = (ProductListView) getView();
        if (productListView != null) {
            productListView.showError(th);
        }
    }

    /**
     * Products are shown first, then the empty state is toggled: an empty list is logged and shows
     * the empty state, and a non-empty list hides it. getView() is read again before each call.
     */
    public void onListLoaded(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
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
