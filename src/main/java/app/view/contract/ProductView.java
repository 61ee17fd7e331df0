package app.view.contract;

import kotlin.jvm.internal.Intrinsics;
import com.brinedex.data.models.product.Product;

public interface ProductView extends ProductLoadingView {

    void showError(Throwable throwable);

    /**
     * Static forwards to ProductLoadingView.DefaultImpls for implementers.
     */
    public static abstract class ProductViewDefaults {
        public static void setLoading(ProductView view, boolean loading) {
            ProductLoadingView.DefaultImpls.setLoading(view, loading);
        }

        public static void clearProduct(ProductView view) {
            ProductLoadingView.DefaultImpls.clearProduct(view);
        }

        public static void showProduct(ProductView view, Product product) {
            // Only showProduct passes its argument to Intrinsics.checkNotNullParameter, under the name product.
            Intrinsics.checkNotNullParameter(product, "product");
            ProductLoadingView.DefaultImpls.showProduct(view, product);
        }
    }
}
