/*
 * Drives a product details screen. It subscribes to ProductListManager, keeps its own copy of the
 * loaded products, and maps loading, content, count, refresh and error states onto
 * ProductDetailsView. When a product or backdrop is chosen it logs an analytics event. With a
 * source name set it then creates a media set and opens the camera; otherwise it starts the VIN
 * type activity. Products with two or more backdrops go to a backdrop selector first. The
 * subscription starts from a main-thread post in attachView and ends in detachView, and
 * bindProduct supplies the product id and source name that selectBackdrop relies on.
 */
package app.camera;

import app.input.NetworkUtils;
import app.mediaset2.AnalyticsTracker;
import app.mediaset2.MediaSetCreator;
import app.mediaset2.ProductListManager;
import app.navigation.ActivityNavigator;
import app.navigation.TabFragmentSwitcher;
import app.svg.export.Logger;
import app.products.ProductListCallback;
import app.products.ProductListView;
import app.view.contract.NetworkPresenter;
import app.view.contract.ProductDetailsView;

import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Backdrop;
import com.brinedex.data.models.product.Product;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class ProductDetailsPresenter extends NetworkPresenter implements ProductListCallback {
    private final ProductListManager productsManager;
    private final ActivityNavigator activityNavigator;
    private final TabFragmentSwitcher bottomBarNavigator;
    private final app.camera10.ActivityNavigator wrapper;
    /**
     * The presenter's own copy of the last product list. It is cleared and refilled on every load,
     * resent to onListLoaded after media-set creation, and read by onError to choose between the
     * empty state and stopping the refresh.
     */
    private final List<Product> loadedProducts;
    /**
     * Stays -1 until bindProduct sets it, and selectBackdrop uses it as the product for the media
     * set or activity.
     */
    private long productId;
    /**
     * A non-empty value routes selections to media-set creation; null or empty routes them to
     * startVinType.
     */
    private String sourceName;
    private List productList;
    private final MediaSetCreator createNewMediaSetManager;
    private final AnalyticsTracker analyticsManager;

    private void loadProducts() {
        StringBuilder sb = new StringBuilder();
        sb.append("getProducts");
        Logger.debugf(sb.toString());
        ProductDetailsView view = (ProductDetailsView) this.getView();
        if (view != null) {
            // Progress is shown before subscribing. Results then arrive through onLoadingChanged,
            // onProductsLoaded or onError.
            view.showProgress();
        }
        this.productsManager.subscribe(this);
    }

    private void showEmptyState() {
        ProductDetailsView view = (ProductDetailsView) this.getView();
        if (view != null) {
            view.showEmptyState();
        }
    }

    private void openProductBranding(final Product product) {
        List<Backdrop> backdrops = product.getBackdrops();
        // The first backdrop's id, or null when the product has none or its list is null.
        Long brandingId = (backdrops == null || backdrops.isEmpty()) ? null : product.getBackdrops().get(0).getId();
        // Both branches capture product and brandingId. The action is chosen here but runs below
        // only for products with fewer than two backdrops. For example, with one backdrop of id 5
        // and a source name set, branding 5 is logged and a media set is created for the product
        // with branding 5.
        Function0 action = this.sourceName != null && this.sourceName.length() > 0 ? new Function0() {
            public final void run() {
                ProductDetailsPresenter.this.createMediaSet(product.getId(), brandingId, ProductDetailsPresenter.this.sourceName);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        } : new Function0() {
            public final void run() {
                activityNavigator.startVinType(wrapper, product.getId(), null, null, brandingId);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        };
        int size = 0;
        List<Backdrop> backdrops1 = product.getBackdrops();
        if (backdrops1 != null) {
            size = backdrops1.size();
        }
        // size is never negative, so this means fewer than two backdrops. With two or more, the
        // selector receives the full list and the current source name, and no branding event is
        // logged here.
        if (0 <= size && size < 2) {
            if (brandingId != null) {
                this.logSelection(0L, brandingId, true);
            }
            action.invoke();
        } else {
            TabFragmentSwitcher switcher = this.bottomBarNavigator;
            long id = product.getId();
            List<Backdrop> backdrops2 = product.getBackdrops();
            // A null list gives size 0 and takes the branch above, so the list is present here.
            Intrinsics.checkNotNull(backdrops2);
            switcher.openBackdropSelector(id, backdrops2, this.sourceName);
        }
    }

    private void logSelection(long productId, long brandingId, boolean branding) {
        String message;
        // The flag decides which id goes into the message and the other id is not used, so callers
        // pass 0L for it. For example, (0, 12, true) sends "Selected branding - 12".
        if (branding) {
            message = String.format("Selected branding - %s", Arrays.copyOf(new Object[]{brandingId}, 1));
            Intrinsics.checkNotNullExpressionValue(message, "format(...)");
        } else {
            message = String.format("Selected product - %s", Arrays.copyOf(new Object[]{productId}, 1));
            Intrinsics.checkNotNullExpressionValue(message, "format(...)");
        }
        this.analyticsManager.trackEvent("ProductEvents", message);
    }

    private void createMediaSet(final long productId, Long brandingId, String sourceName) {
        ProductDetailsView view = (ProductDetailsView) this.getView();
        if (view != null) {
            view.showProgress();
        }
        // The mask 8 and the trailing null follow Kotlin's default-argument convention: bit 8
        // marks the fourth parameter, the null passed here, so its default value is used.
        MediaSetCreator.createMediaSet$default(this.createNewMediaSetManager, productId, sourceName, brandingId, null,
                new Function2() {
                    public final void onResult(MediaSetModel mediaSet, Throwable e) {
                        // The callback first resends the stored product list to onListLoaded. It
                        // then shows the error, or opens the camera with the new media set's id; a
                        // null set with no error only resends the list.
                        ProductDetailsPresenter.this.onListLoaded(loadedProducts);
                        if (e != null) {
                            ProductDetailsPresenter.this.showError(e);
                        } else if (mediaSet != null) {
                            ProductDetailsView view = (ProductDetailsView) ProductDetailsPresenter.this.getView();
                            if (view != null) {
                                view.openCamera(productId, mediaSet.getId());
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object p1, Object p2) {
                        onResult((MediaSetModel) p1, (Throwable) p2);
                        return Unit.INSTANCE;
                    }
                }, 8, null);
    }

    public void attachView(ProductDetailsView view) {
        super.attachView(view);
        // Loading is posted to the main thread, so it runs after attachView returns. The view may
        // be gone by then, so the load runs only while this view is still attached.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (this.getView() == view) {
                loadProducts();
            }
        });
    }

    @Override
    public void onLoadingChanged(boolean progress) {
        ProductDetailsView view = (ProductDetailsView) this.getView();
        if (view != null) {
            view.setRefreshing(progress);
        }
    }

    @Override
    public void onProductsLoaded(List loadedProducts) {
        Intrinsics.checkNotNullParameter(loadedProducts, "loadedProducts");
        // The list is copied in before onListLoaded so that later media-set callbacks can resend
        // the same data. Each view step below checks for a detached view.
        this.loadedProducts.clear();
        this.loadedProducts.addAll(loadedProducts);
        this.onListLoaded(this.loadedProducts);
        ProductListView view = (ProductDetailsView) this.getView();
        if (view != null) {
            view.showContent();
        }
        ProductDetailsView view1 = (ProductDetailsView) this.getView();
        if (view1 != null) {
            view1.showCount(this.loadedProducts.size());
        }
        ProductDetailsView view2 = (ProductDetailsView) this.getView();
        if (view2 != null) {
            view2.setRefreshing(false);
        }
    }

    @Override
    public void onProductsChanged(List list) {
        ProductListCallback.DefaultImpls.onProductsChanged(this, list);
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The error is shown every time. With no products held yet, for example after a failed
        // first load, the empty state follows; otherwise the existing list stays and only the
        // refresh indicator stops.
        this.showError(e);
        if (this.loadedProducts.isEmpty()) {
            this.showEmptyState();
        } else {
            ProductDetailsView view = (ProductDetailsView) this.getView();
            if (view != null) {
                view.setRefreshing(false);
            }
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribes the presenter from the manager that loadProducts subscribed it to.
        this.productsManager.removeListener(this);
    }

    @Override
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public void bindProduct(ProductDetailsView view, long productId, List productList, String sourceName) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Calls the base attachView, not the override above, so no load is posted. productList is
        // shown only when it has at least one entry, and the id and source name are kept for
        // selectBackdrop.
        super.attachView(view);
        this.setSourceName(sourceName);
        this.productId = productId;
        this.productList = productList;
        List list = this.productList;
        if ((list != null ? list.size() : 0) > 0) {
            view.showContent();
            List list1 = this.productList;
            Intrinsics.checkNotNull(list1);
            view.onBackdropsLoaded(list1);
        }
    }


    @Override
    public void selectProduct(Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        // The product selection is logged first, then openProductBranding opens branding or the
        // selector, and the product's text is written to the debug log last.
        this.logSelection(product.getId(), 0L, false);
        this.openProductBranding(product);
        StringBuilder sb = new StringBuilder();
        sb.append(product.toString());
        Logger.debugf("PRODUCT_ID_FOR_NEW", sb.toString());
    }

    @Override
    public void selectBackdrop(Backdrop backdrop) {
        Intrinsics.checkNotNullParameter(backdrop, "backdrop");
        // Uses the productId stored by bindProduct, which is still -1 if bindProduct was never
        // called.
        this.logSelection(0L, backdrop.getId(), true);
        if (this.sourceName != null && this.sourceName.length() > 0) {
            this.createMediaSet(productId, backdrop.getId(), sourceName);
        } else {
            this.activityNavigator.startVinType(wrapper, productId, null, null, backdrop.getId());
        }
    }

    @Override
    public void reloadProducts() {
        // Forces a refresh, and the results arrive through the callbacks above while subscribed.
        this.productsManager.refresh(true);
    }

    @Inject
    public ProductDetailsPresenter(ProductListManager productsManager,
                                   ActivityNavigator activityNavigator,
                                   TabFragmentSwitcher bottomBarNavigator,
                                   app.camera10.ActivityNavigator wrapper,
                                   NetworkUtils networkUtils,
                                   MediaSetCreator createNewMediaSetManager,
                                   AnalyticsTracker analyticsManager) {
        super(networkUtils);
        Intrinsics.checkNotNullParameter(productsManager, "productsManager");
        Intrinsics.checkNotNullParameter(activityNavigator, "activityNavigator");
        Intrinsics.checkNotNullParameter(bottomBarNavigator, "bottomBarNavigator");
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        Intrinsics.checkNotNullParameter(createNewMediaSetManager, "createNewMediaSetManager");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        this.productsManager = productsManager;
        this.activityNavigator = activityNavigator;
        this.bottomBarNavigator = bottomBarNavigator;
        this.wrapper = wrapper;
        this.createNewMediaSetManager = createNewMediaSetManager;
        this.analyticsManager = analyticsManager;
        this.loadedProducts = new ArrayList();
        // -1 marks that no product has been bound yet.
        this.productId = -1L;
    }
}
