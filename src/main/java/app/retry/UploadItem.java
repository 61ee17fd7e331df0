/*
 * Immutable holder that pairs a Product with an index, a total and a timestamp. All values are set
 * once in the constructor and exposed through getters; only the product is checked for null.
 */
package app.retry;

import kotlin.jvm.internal.Intrinsics;

import com.brinedex.data.models.product.Product;

public final class UploadItem {
    private final Product product;
    private final int index;
    private final int total;
    private final long timestamp;

    public UploadItem(Product product, int index, int total, long timestamp) {
        Intrinsics.checkNotNullParameter(product, "product");
        this.product = product;
        this.index = index;
        this.total = total;
        this.timestamp = timestamp;
    }

    public final int getTotal() {
        return this.total;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final Product getProduct() {
        return this.product;
    }

    public final int getIndex() {
        return this.index;
    }
}
