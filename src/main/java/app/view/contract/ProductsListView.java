/*
 * Receives either the loaded products or the error that ended loading.
 */
package app.view.contract;

import com.brinedex.data.models.product.Product;

import java.util.List;

public interface ProductsListView {
    void onLoadFailed(Throwable e);

    void onProductsLoaded(List<Product> products);
}
