package app.products;

import java.util.List;

/**
 * A product list screen: the products, an empty state, the loaded content and errors.
 */
public interface ProductListView<T> {
    void showError(Throwable throwable);

    void showProducts(List<T> products);

    void showEmptyState();

    void hideEmptyState();

    void showContent();
}
