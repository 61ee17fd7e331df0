/*
 * Product screen contract adding error display to ProductSelectionView. Its nested DefaultImpls
 * lets code holding a ProductView reach ProductSelectionView's default bodies, forwarding the view
 * and any argument unchanged.
 */
package app.view.contract;

import kotlin.jvm.internal.Intrinsics;
import com.brinedex.data.models.product.Product;

public interface ProductView extends ProductSelectionView {

    void showError(Throwable throwable);

    /**
     * Static forwards to ProductSelectionView.DefaultImpls for implementers.
     */
    public static abstract class DefaultImpls {
        public static void setDataProviderEnabled(ProductView view, boolean loading) {
            ProductSelectionView.DefaultImpls.setDataProviderEnabled(view, loading);
        }

        public static void showEmpty(ProductView view) {
            ProductSelectionView.DefaultImpls.showEmpty(view);
        }

        public static void showProduct(ProductView view, Product product) {
            // Only showProduct passes its argument to Intrinsics.checkNotNullParameter, under the name product.
            Intrinsics.checkNotNullParameter(product, "product");
            // Reached only after the check passes, so a null product never gets to
            // ProductSelectionView.DefaultImpls.showProduct by this route.
            ProductSelectionView.DefaultImpls.showProduct(view, product);
        }
    }
}
