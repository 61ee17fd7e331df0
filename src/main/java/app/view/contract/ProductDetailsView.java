package app.view.contract;

import app.products.ProductListView;

import java.util.List;

/**
 * Product and backdrop picker screen.
 */
public interface ProductDetailsView extends ProductListView {
    void showProgress();

    void setRefreshing(boolean refreshing);

    void setProductCount(int count);

    void showBackdrops();

    void setBackdrops(List backdrops);

    void openMediaSet(long productId, long mediaSetId);
}
