package app.products;

import com.brinedex.data.models.product.Product;

import java.util.List;

/**
 * Listener of a product list manager: loading state, loaded list and load error.
 */
public interface ProductListCallback {

    void onLoadingChanged(boolean loading);

    void onProductsLoaded(List<Product> products);

    void onError(Throwable e);

    /**
     * Does nothing unless overridden.
     */
    default void onProductsChanged(List<Product> products) {
    }

    /**
     * Static form of the default method, for implementers that forward to it.
     */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void onProductsChanged(ProductListCallback callback, List<Product> products) {
        }
    }
}
