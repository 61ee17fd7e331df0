/*
 * Extends the generic product list view with refresh, count and backdrop updates, opening the
 * camera, and finishing.
 */
package app.view.contract;

import app.products.ProductListView;
import com.brinedex.data.models.product.Backdrop;
import com.brinedex.data.models.product.Product;

import java.util.List;

/**
 * Product and backdrop picker screen.
 */
public interface ProductDetailsView extends ProductListView<Product> {
    void showProgress();

    void setRefreshing(boolean refreshing);

    void showCount(int count);

    void onBackdropsLoaded(List<Backdrop> backdrops);

    /**
     * Takes both the product id and a media set id.
     */
    void openCamera(long productId, long mediaSetId);

    void refreshList();

    void onFinish();
}
