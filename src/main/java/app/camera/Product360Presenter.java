/*
 * Presents the 360 product camera list. It looks up products held by Product360Manager by id,
 * passes their backdrops to a VideoListView, and decides whether a chosen product opens the camera
 * directly or goes to the media-set screen. attach subscribes productListener to the manager and
 * detach removes it, so loaded products and errors reach the inherited handleLoadedProducts and
 * handleError only in between. bindProduct stores the product id with setProductId, and
 * selectBackdrop reads it back with getProductId to find the same product, so bindProduct must run
 * first. Branding choices are sent to the analytics tracker under the ProductEvents category.
 */
package app.camera;

import app.input.NetworkUtils;
import app.mediaset2.AnalyticsTracker;
import app.mediaset2.Product360Manager;
import app.navigation.MediaSetNavigator;
import app.products.ProductListCallback;
import app.view.contract.ProductCameraPresenter;
import app.view.contract.VideoListView;

import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Backdrop;
import com.brinedex.data.models.product.ProductCamera360Model;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class Product360Presenter extends ProductCameraPresenter {
    private final Product360Manager product360Manager;
    private final MediaSetNavigator navigator;
    private final AnalyticsTracker analyticsManager;

    /**
     * Built once in the constructor, so attach and detach hand the same instance to subscribe and
     * removeListener.
     */
    private final ProductListCallback productListener;

    @Inject
    public Product360Presenter(MediaSetNavigator productCamera360Navigator, NetworkUtils networkUtils,
            Product360Manager product360Manager, AnalyticsTracker analyticsManager) {
        // The base constructor receives networkUtils first, then every dependency is checked, so a
        // null argument fails during construction rather than on first use.
        super(networkUtils);
        Intrinsics.checkNotNullParameter(productCamera360Navigator, "productCamera360Navigator");
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        Intrinsics.checkNotNullParameter(product360Manager, "product360Manager");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        this.navigator = productCamera360Navigator;
        this.product360Manager = product360Manager;
        this.analyticsManager = analyticsManager;
        // Receives the 360 product loading results.
        this.productListener = new ProductListCallback() {
            @Override
            public void onLoadingChanged(boolean progress) {
            }

            @Override
            public void onProductsChanged(List list) {
                // Changed lists get the interface's default handling and nothing specific to this
                // presenter.
                ProductListCallback.DefaultImpls.onProductsChanged(this, list);
            }

            @Override
            public void onProductsLoaded(List loadedProducts) {
                Intrinsics.checkNotNullParameter(loadedProducts, "loadedProducts");
                Product360Presenter.this.handleLoadedProducts(loadedProducts);
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                Product360Presenter.this.handleError(e);
            }
        };
    }

    /**
     * The listener stays subscribed until detach, which unsubscribes it before the base
     * detach.
     */
    @Override
    public void attach(Object view) {
        super.attach(view);
        this.product360Manager.subscribe(this.productListener);
    }

    @Override
    public void detach() {
        this.product360Manager.removeListener(this.productListener);
        super.detach();
    }

    public void selectProduct(Object product, MediaSetModel mediaSet, boolean fromMediaSet,
                              String productType, String mediaSetName) {
        // The untyped product is cast to ProductCamera360Model, so any other type fails here with
        // ClassCastException. The selection is logged through the manager before showBranding
        // picks the next screen.
        ProductCamera360Model productModel = (ProductCamera360Model) product;
        Intrinsics.checkNotNullParameter(productModel, "productModel");
        Intrinsics.checkNotNullParameter(productType, "type");
        this.product360Manager.logSelectedProduct(productModel.getId(), productType);
        showBranding(productModel, productType, mediaSetName, mediaSet);
    }

    @Override
    public void bindProduct(VideoListView view, long productId) {
        Intrinsics.checkNotNullParameter(view, "view");
        // This calls the base attach, not the override above, so binding alone does not
        // subscribe productListener.
        super.attach(view);
        setProductId(productId);
        // Becomes true only when an id matches, and the loop stops at the first match.
        boolean productFound = false;
        List<ProductCamera360Model> products = (List<ProductCamera360Model>) this.product360Manager.getProducts();
        Iterator<ProductCamera360Model> iterator = products.iterator();
        while (true) {
            if (iterator.hasNext()) {
                ProductCamera360Model product = iterator.next();
                if (product.getId() == productId) {
                    productFound = true;
                    // The matching product's backdrops are stored on the presenter and read back
                    // through getBackdrops. The view hears about them only when there is at least
                    // one: a list of 3 calls hideKeyboard and then onBackdropsLoaded, while a null
                    // or empty list calls neither.
                    setBackdrops(product.getBackdrops());
                    List list = getBackdrops();
                    if ((list != null ? list.size() : 0) > 0) {
                        view.hideKeyboard();
                        List list1 = getBackdrops();
                        Intrinsics.checkNotNull(list1);
                        view.onBackdropsLoaded(list1);
                    }
                    break;
                }
            } else {
                break;
            }
        }
        // With no match, for example id 7 when the manager holds ids 1 and 2, this throws after
        // the view was already attached and the id stored.
        if (!productFound) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
    }

    @Override
    public void selectBackdrop(Backdrop branding, MediaSetModel mediaSet, boolean fromMediaSet, String type, String mediaSetName) {
        Intrinsics.checkNotNullParameter(branding, "backdrop");
        Intrinsics.checkNotNullParameter(type, "type");
        // The event is logged before the lookup, so it is sent even when the lookup below throws.
        logBrandingSelection(branding.getId(), type);
        boolean productFound = false;
        List<ProductCamera360Model> products = (List<ProductCamera360Model>) this.product360Manager.getProducts();
        for (ProductCamera360Model product : products) {
            // Matches against the id stored by bindProduct, and a product missing from the
            // manager's current list ends in the exception below.
            if (product.getId() == getProductId()) {
                productFound = true;
                VideoListView videoListView = (VideoListView) getView();
                // With no view attached the click is skipped, but the product still counts as
                // found, so nothing is thrown.
                if (videoListView != null) {
                    videoListView.onProductItemClick(product.getId(), product.getDimensions(),
                            product.getImagesCount(), product.getMaximalHorizontalTilt(), branding.getId());
                }
                break;
            }
        }
        if (!productFound) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
    }

    @Override
    public void reloadProducts() {
        // Results come back through productListener, which is subscribed only by attach.
        this.product360Manager.load();
    }

    @Override
    public void onBackClicked() {
        this.navigator.popBackStack();
    }

    private void showBranding(ProductCamera360Model product, String productType,
            String mediaSetName, MediaSetModel mediaSet) {
        // With 0 or 1 backdrops the camera opens right away, using the single backdrop's id, or
        // null when there is none. With 2 or more, for example 3, the navigator opens the media
        // set for this product so a backdrop can be picked there.
        Long brandingId = null;
        List<Backdrop> backdrops = product.getBackdrops();
        if (!(backdrops == null || backdrops.isEmpty())) {
            brandingId = product.getBackdrops().get(0).getId();
        }
        int branding = 0;
        List<Backdrop> backdrops1 = product.getBackdrops();
        if (backdrops1 != null) {
            branding = backdrops1.size();
        }
        // branding holds a count and is never negative, so this test means fewer than two
        // backdrops.
        if (branding >= 0 && branding < 2) {
            if (brandingId != null) {
                logBrandingSelection(brandingId, productType);
            }
            VideoListView videoListView = (VideoListView) getView();
            if (videoListView != null) {
                videoListView.onProductItemClick(product.getId(), product.getDimensions(),
                        product.getImagesCount(), product.getMaximalHorizontalTilt(), brandingId);
            }
        } else {
            this.navigator.openMediaSet(productType, mediaSetName, mediaSet, (long) product.getId());
        }
    }

    private void logBrandingSelection(long brandingId, String productType) {
        String text;
        // The product type is compared as an exact string, so any other value, null included, is
        // logged as exterior. For example, id 42 with Interior logs "Selected interior branding -
        // 42".
        if (Intrinsics.areEqual(productType, "Interior")) {
            text = String.format("Selected interior branding - %s", Arrays.copyOf(new Object[]{brandingId}, 1));
            Intrinsics.checkNotNullExpressionValue(text, "format(...)");
        } else {
            text = String.format("Selected exterior branding - %s", Arrays.copyOf(new Object[]{brandingId}, 1));
            Intrinsics.checkNotNullExpressionValue(text, "format(...)");
        }
        this.analyticsManager.trackEvent("ProductEvents", text);
    }
}
