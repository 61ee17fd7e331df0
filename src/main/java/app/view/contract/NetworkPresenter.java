/*
 * Abstract presenter on BaseVideoPresenter. Subclasses bind a ProductDetailsView for one product
 * id and react to product picks, backdrop picks and reloads.
 */
package app.view.contract;

import app.camera.BaseVideoPresenter;
import app.input.NetworkUtils;
import com.brinedex.data.models.product.Backdrop;
import com.brinedex.data.models.product.Product;

import java.util.List;

/**
 * Presenter of the product and backdrop picker on the camera tab.
 */
public abstract class NetworkPresenter extends BaseVideoPresenter {

    /**
     * networkUtils goes straight to BaseVideoPresenter; this class adds no fields.
     */
    public NetworkPresenter(NetworkUtils networkUtils) {
        super(networkUtils);
    }

    public abstract void setSourceName(String sourceName);

    /**
     * productList is a raw List, so its element type is not checked at compile time.
     */
    public abstract void bindProduct(ProductDetailsView view, long productId, List productList, String sourceName);

    public abstract void selectProduct(Product product);

    public abstract void selectBackdrop(Backdrop backdrop);

    public abstract void reloadProducts();
}
