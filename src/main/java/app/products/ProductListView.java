package app.products;

import java.util.List;

/**
 * A product list screen: the products, an empty state, the loaded content and errors.
 */
public interface ProductListView {
    void showError(Throwable throwable);

    void showProducts(List products);

    void showEmptyState();

    void hideEmptyState();

    void showContent();
}
