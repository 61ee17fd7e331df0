/*
 * Abstract presenter for a single product screen built on BaseVideoPresenter, which receives only
 * NetworkUtils. Subclasses supply all product state and actions: loading and retrying, selecting
 * by id, toggling a favorite, setting quantity, description and query, attaching a media set, and
 * submitting. Nothing here fixes the order of these calls or says which state they share.
 */
package app.view.contract;

import kotlin.jvm.internal.Intrinsics;
import app.input.NetworkUtils;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Product;

public abstract class ProductDetailPresenter extends app.camera.BaseVideoPresenter {

    public ProductDetailPresenter(NetworkUtils networkUtils) {
        // networkUtils reaches BaseVideoPresenter before its Intrinsics.checkNotNullParameter call, since super must come
        // first.
        super(networkUtils);
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
    }

    public abstract void addMediaSet(MediaSetModel mediaSet);

    public abstract Product getProduct();

    public abstract boolean isFavorite();

    public abstract void loadProduct();

    public abstract void retry();

    public abstract void selectProduct(long productId);

    public abstract void setDescription(String description);

    public abstract void setLoading(boolean isLoading);

    public abstract void setQuantity(int quantity);

    public abstract void submit();

    public abstract void toggleFavorite();

    public abstract void updateQuery(String query);
}
