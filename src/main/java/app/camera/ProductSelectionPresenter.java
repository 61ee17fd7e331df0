package app.camera;

import app.mediaset2.ProductListManager;
import app.mediaset2.SessionManager;
import app.res.StringIds;
import app.svg.export.ActivityStrings;
import app.products.ProductListCallback;
import app.view.contract.ProductSelectionView;
import app.view.contract.DefaultPresenter;

import com.brinedex.data.models.SessionAttributesModel;
import com.brinedex.data.models.product.AllProduct;
import com.brinedex.data.models.product.Product;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class ProductSelectionPresenter extends DefaultPresenter implements ProductListCallback {
    private final SessionManager sessionAttributesManager;
    private final ActivityStrings androidResourceProvider;
    private final ProductListManager productsManager;
    /**
     * Built once, so addListener and removeListener receive the same instance.
     */
    private final SessionManager.SessionListener sessionListener;
    private boolean todoOnly;
    private boolean hasDataProvider;

    @Inject
    public ProductSelectionPresenter(SessionManager sessionAttributesManager,
                                     ActivityStrings androidResourceProvider,
                                     ProductListManager productsManager) {
        super();
        Intrinsics.checkNotNullParameter(sessionAttributesManager, "sessionAttributesManager");
        Intrinsics.checkNotNullParameter(androidResourceProvider, "androidResourceProvider");
        Intrinsics.checkNotNullParameter(productsManager, "productsManager");
        this.sessionAttributesManager = sessionAttributesManager;
        this.androidResourceProvider = androidResourceProvider;
        this.productsManager = productsManager;
        this.sessionListener = new SessionManager.SessionListener() {
            @Override
            public void onSessionUpdated(SessionAttributesModel attributes) {
                Intrinsics.checkNotNullParameter(attributes, "attributes");
                updateSessionState(attributes);
            }
        };
    }

    public final void attachView(ProductSelectionView view, boolean refresh) {
        super.attachView(view);
        this.sessionAttributesManager.addListener(this.sessionListener);
        // The cached session is applied first so the view gets a state right away. A null session
        // leaves products enabled and the data-provider option disabled.
        this.updateSessionState(this.sessionAttributesManager.getCachedSession());
        if (refresh) {
            this.sessionAttributesManager.refreshSession();
        }
    }

    public final void updateSessionState(SessionAttributesModel attributes) {
        boolean hasProvider = false;
        boolean todoOnly;
        if (attributes != null) {
            todoOnly = attributes.getTodoOnly();
        } else {
            todoOnly = false;
        }

        this.todoOnly = todoOnly;
        ProductSelectionView view = (ProductSelectionView) this.getView();
        if (view != null) {
            view.setProductsEnabled(!this.todoOnly);
        }

        if (attributes != null) {
            CharSequence dataProvider = attributes.getDataProvider();
            if (!(dataProvider == null || dataProvider.length() == 0)) {
                hasProvider = true;
            }
        }

        this.hasDataProvider = hasProvider;
        ProductSelectionView view1 = (ProductSelectionView) this.getView();
        if (view1 != null) {
            view1.setDataProviderEnabled(this.hasDataProvider);
        }
    }

    @Override
    public void onLoadingChanged(boolean progress) {
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public void onProductsLoaded(List loadedProducts) {
        Intrinsics.checkNotNullParameter(loadedProducts, "loadedProducts");
        if (!loadedProducts.isEmpty()) {
            Object product = loadedProducts.get(0);
            // With several products, show one combined entry that holds all of them.
            if (loadedProducts.size() > 1 && ((Product) product).getId() != -10L) {
                AllProduct allProducts = new AllProduct(-10L, androidResourceProvider.loadString(StringIds.allProducts), new java.util.LinkedHashMap<>());
                product = allProducts;
                Iterator<Product> iterator = loadedProducts.iterator();

                while (iterator.hasNext()) {
                    Product prod = iterator.next();
                    allProducts.getProductsMap().put(prod.getId(), prod);
                }
            }

            ProductSelectionView view = (ProductSelectionView) getView();
            if (view != null) {
                view.showProduct((Product) product);
            }
        } else {
            // An empty list shows the empty state instead of a product.
            ProductSelectionView view = (ProductSelectionView) getView();
            if (view != null) {
                view.showEmpty();
            }
        }
    }

    @Override
    public void onProductsChanged(List list) {
        ProductListCallback.DefaultImpls.onProductsChanged(this, list);
    }

    @Override
    public void detachView() {
        super.detachView();
        this.productsManager.removeListener(this);
        this.sessionAttributesManager.removeListener(this.sessionListener);
    }

    /**
     * Must be called separately, because attachView never subscribes to products.
     */
    public void loadProducts() {
        this.productsManager.subscribe(this);
    }
}
