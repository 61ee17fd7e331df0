/*
 * Keeps the full product catalogue fetched through FetchAllProductsInteractor and broadcasts load
 * start, results and failures to ProductListCallback listeners. startLoading marks the load, tells
 * listeners it began, then runs the interactor with loadCallback. That callback stores the result,
 * clears the flag and notifies success or error. refresh also starts the 360 and video product
 * loads held by the two injected managers. Callers of getProducts see products passed through
 * ProductUtils.filter, while listeners receive both the full list and a filtered copy on success.
 */
package app.mediaset2;

import com.brinedex.data.models.product.Product;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.interactor.FetchAllProductsInteractor;
import app.mediaset3.ProductUtils;
import app.video.VideoProductManager;
import app.products.ProductListCallback;

public final class ProductListManager {
  private final FetchAllProductsInteractor productsInteractor;
  private Product360Manager product360Manager;
  private VideoProductManager videoProductManager;

  /**
   * A non-null list replaces the stored products, and an error surfaces only when nothing is
   * stored. So a failed reload after a good one keeps the previous products and reports success.
   */
  private final Function2<List<Product>, Throwable, Unit> loadCallback = new Function2<List<Product>, Throwable, Unit>() {
    public final void onResult(List<Product> products, Throwable error) {
        if (products != null) {
            ProductListManager.this.products.clear();
            ProductListManager.this.products.addAll(products);
        }
        ProductListManager.this.setLoading(false);
        if (error != null && ProductListManager.this.products.isEmpty()) {
            ProductListManager.this.setError(error);
            ProductListManager.this.notifyListenersError(error);
        } else {
            ProductListManager.this.notifyListenersSuccess();
        }
    }

    @Override
    public Unit invoke(List<Product> o, Throwable o2) {
        onResult(o, o2);
        return Unit.INSTANCE;
    }



  };
  private final List<Product> products = new ArrayList();
  private final Set<ProductListCallback> listeners = new LinkedHashSet();
  private boolean loading;
  private Throwable error;
  private Date lastLoadTime;

  public ProductListManager(FetchAllProductsInteractor productsInteractor, Product360Manager product360Manager, VideoProductManager videoProductManager) {
      super();
      Intrinsics.checkNotNullParameter(productsInteractor, "productsInteractor");
      Intrinsics.checkNotNullParameter(product360Manager, "product360Manager");
      Intrinsics.checkNotNullParameter(videoProductManager, "videoProductManager");
      this.productsInteractor = productsInteractor;
      this.product360Manager = product360Manager;
      this.videoProductManager = videoProductManager;
  }

  public boolean isStale(boolean force) {
        Date d = lastLoadTime;
        if (d == null) {
            return true;
        }
        long timeDifference = Calendar.getInstance().getTime().getTime() - d.getTime();

        // The threshold is one minute, so a load 61 s ago is stale and one 20 s ago is not. The
        // force argument is not read.
        return timeDifference /1000.0f / 60.0f > 1.0f;
    }
  
  public void startLoading(boolean force) {
    // A repeated call during a load neither notifies listeners nor restarts the request; force is
    // only passed on to listeners.
    if (this.loading) {
      return;
    }

    loading = true;
    notifyListenersLoading(force);
    // Once the error is cleared, a subscribe during this load gets the current products instead of
    // the last failure.
    error =null;
    productsInteractor.cancel();
    productsInteractor.execute(loadCallback);
    lastLoadTime = Calendar.getInstance().getTime();
  }
  
  private void notifyListenersLoading(boolean force) {
    Set set = new LinkedHashSet();
    synchronized (this) {
      set.addAll((Collection) listeners);
    }

    java.util.Iterator it = set.iterator();
    while(it.hasNext()) {
      ProductListCallback listener = (ProductListCallback) it.next();
      listener.onLoadingChanged(force);
    }

  }
  
  private void notifyListenersError(Throwable error) {
    Set set = new LinkedHashSet();
    synchronized (this) {
      set.addAll((Collection) listeners);
    }

    java.util.Iterator it = set.iterator();
    while(it.hasNext()) {
      ProductListCallback listener = (ProductListCallback) it.next();
      listener.onError(error);
    }
  }
  
  private void notifyListenersSuccess() {
    Set set = new LinkedHashSet();
    synchronized (this) {
      set.addAll((Collection) listeners);
    }

    java.util.Iterator it = set.iterator();
    while(it.hasNext()) {
      ProductListCallback listener = (ProductListCallback) it.next();
      listener.onProductsLoaded(products);
      // onProductsLoaded gets the live unfiltered list, while onProductsChanged gets a new mutable
      // list built from the filtered products, so edits to it leave the stored list alone.
      listener.onProductsChanged(CollectionsKt.toMutableList((Collection<Product>)ProductUtils.filter(products)));
    }
  }
  
  public void addListener(ProductListCallback listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    synchronized (this) {
      if (!listeners.contains(listener)) {
        listeners.add(listener);
      }
      Unit unit = Unit.INSTANCE;
    }
  }
  // Reload products, 360 products and video products
  public void refresh(boolean force) {
    startLoading(force);
    // These two loads are not covered by startLoading's guard, so they are requested even while a
    // catalogue load is running. The 360 load still applies its own remote flag and in-progress
    // check.
    this.product360Manager.load();
    videoProductManager.fetchProducts();
  }
  
  public boolean isLoading() {
    return loading;
  }
  
  public List<Product> getProducts() {
    return ProductUtils.filter(products);
  }
  // Backdrops of the product with the given id, or an empty list
  public final List findBackdrops(Long product_id) {
    Iterator iterator = products.iterator();
    Object found;
    while (true) {
      if (!iterator.hasNext()) {
        found = null;
        break;
      } else {
        found = iterator.next();
        Product product = (Product) found;
        long id = product.getId();
        if (product_id != null) {
          if (id == ((Number) product_id).longValue()) {
            break;
          }
        }
      }
    }
    Product product2 = (Product) found;
    List photos = null;
  
    if (product2 != null) {
      photos = product2.getBackdrops();
    }
    if (photos == null) {
      return CollectionsKt.emptyList();
    }
    return photos;
  }
  
  public void subscribe(ProductListCallback listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    Throwable th = this.error;
    if (th == null) {
      // A listener that subscribes with no stored error gets the current lists immediately, which
      // are empty before the first successful load.
      listener.onProductsLoaded(products);
      listener.onProductsChanged(CollectionsKt.toMutableList((Collection<Product>)ProductUtils.filter(products)));
    } else if (th != null && th != null) {
      listener.onError(th);
    }
    addListener(listener);
  }
  
  public final void removeListener(ProductListCallback listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    synchronized (this) {
      listeners.remove(listener);
    }
  }

  public final void setError(Throwable th) {
    this.error = th;
  }

  public final void setLoading(boolean z) {
    this.loading = z;
  }
  /**
   * Refresh with the default value for force
   */
  
  public static void refresh$default(ProductListManager manager, boolean force, int mask, Object marker) {
    // Bit 1 of mask means force was omitted, so mask 1 calls refresh(false) and mask 0 passes
    // force through; marker is not read.
    manager.refresh((mask & 1) != 0 ? false : force);
  }
  public static void startLoading$default(ProductListManager manager, boolean force, int mask, Object marker) {
    manager.startLoading((mask & 1) != 0 ? false : force);
  }
  
}
