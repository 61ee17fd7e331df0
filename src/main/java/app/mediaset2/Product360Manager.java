/*
 * Holds the current list of 360 products, fetches it through FetchProductListInteractor when the
 * remote configuration enables the feature, and pushes results to registered ProductListCallback
 * listeners. load sets the loading flag and runs the interactor with loadCallback. That callback
 * replaces the products, clears the flag and then notifies listeners of success or error.
 * lastLoadTime is stamped when a request starts and drives isStale, and subscribe delivers the
 * current state at once before registering the listener. The listener set is guarded by this
 * object's lock, while products, loading, loaded and error are accessed without it.
 */
package app.mediaset2;

import android.util.Log;

import com.brinedex.data.models.product.ProductCamera360Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import productlist.FetchProductListInteractor;
import app.products.ProductListCallback;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Product360Manager {
  private FetchProductListInteractor fetchInteractor;
  private final AnalyticsTracker analyticsManager;
  private final RemoteConfigManager remoteConfigManager;
  @Inject
  public Product360Manager(FetchProductListInteractor fetchProductListInteractor, AnalyticsTracker analyticsManager, RemoteConfigManager remoteConfigManager) {
      Intrinsics.checkNotNullParameter(fetchProductListInteractor, "fetchProductListInteractor");
      Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
      Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
      this.analyticsManager = analyticsManager;
      this.remoteConfigManager = remoteConfigManager;
      fetchInteractor = fetchProductListInteractor;
  }
  
  /**
   * Runs when the interactor finishes. A non-null array replaces the whole list, and an error is
   * reported only when no products are held. So if 12 products are cached and a reload fails,
   * listeners get onProductsLoaded with the same 12.
   */
  private final Function2<ProductCamera360Model[], Throwable, Unit> loadCallback = new Function2<ProductCamera360Model[], Throwable, Unit>() {
    
    public final void onResult(ProductCamera360Model[] models, Throwable throwable) {
      if(models != null) {
          getProducts().clear();
          loaded = true;
          CollectionsKt.addAll(
            (java.util.Collection) getProducts(),
            (Object[]) models);
            Log.d("Product360Manager",(models.length)+""+(loaded)+"");
      }
      // The flag is cleared before listeners run, so a listener may call load again from inside
      // its callback.
      setLoading(false);
      if( throwable != null && getProducts().isEmpty()) {
        setError(throwable);
        notifyListenersError(throwable);
        Log.d("Product360Manager",throwable.toString());
      } else {
        Log.d("Product360Manager",(getProducts().size())+""+(loaded)+"notifyListenersSuccess");
        notifyListenersSuccess();
      }
    }
    
    
    @Override
    public Unit invoke(ProductCamera360Model[] obj, Throwable obj2) {
      onResult(obj, obj2);
      return Unit.INSTANCE;
      
    }
    
  };
  private final List<ProductCamera360Model> products = new ArrayList<>();
  private final Set<ProductListCallback> listeners = new LinkedHashSet<>();
  private boolean loaded;
  private Date lastLoadTime;
  private boolean loading;
  private Throwable error;
  private void notifyListenersError(Throwable throwable) {
    // Listeners are copied under the lock and called outside it, so a callback can add or remove
    // listeners without touching the set being iterated.
    Set set = (Set) new LinkedHashSet();
    synchronized (this) {
      set.addAll(listeners);
    }
    java.util.Iterator it = set.iterator();
    while (it.hasNext()) {
      ((ProductListCallback) it.next()).onError(throwable);
    }
  }
  /**
   * Notify listeners of load Success
   */
  private void notifyListenersSuccess() {
    Set set = (Set) new LinkedHashSet();
    synchronized (this) {
      set.addAll(listeners);
    }

    java.util.Iterator it = set.iterator();
    while(it.hasNext()) {
      ProductListCallback listener = (ProductListCallback) it.next();
      listener.onProductsLoaded((List) products);
    }
  }
  /**
   * Add listener to be notified of 360 product list load/error status
   */
  public final void addListener(ProductListCallback listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    synchronized (this) {
      if (!listeners.contains(listener)) {
        listeners.add(listener);
      }
      Unit unit = Unit.INSTANCE;
    }
  }
  /**
   * Start loading 360 Products
   *
   */
  public final void load() {
    // When the remote flag is off the call does nothing: no request, no notification, and
    // lastLoadTime stays as it was. A call made while a load is running is also ignored.
    if(remoteConfigManager.getFunctional360().has360Functional()) {
      if (!this.loading) {
        this.loaded = false;
        this.loading = true;
        this.error = null;
        // The earlier request on the shared interactor is cancelled before the new one is started
        // with loadCallback.
        fetchInteractor.cancel();
        FetchProductListInteractor interactor = fetchInteractor;
        interactor.execute(loadCallback);
        this.lastLoadTime = Calendar.getInstance().getTime();
      }

    }
  }

  /**
   * Is the data stale considering cache duration
   */
  public final boolean isStale() {
    Date date = this.lastLoadTime;
    if(date == null)
      return true;
    Date time = Calendar.getInstance().getTime();
    // Cache lifetime in seconds. The elapsed time is truncated to whole seconds, so 300.9 s gives
    // 300 and is not stale while 301 s is. With no load ever started the data counts as stale.
    long cacheDuration = 300L;

    long currentDateTime = time.getTime();
    long lastLoadedDateTime = date.getTime();
    long l= ((currentDateTime - lastLoadedDateTime) / (1000));
    boolean z = l > cacheDuration;
    return z;
  }
  /**
   * Return products
   */
  public final List<ProductCamera360Model> getProducts() {
    return this.products;
  }
  /**
   * Add listener for updates
   */
  public final void subscribe(ProductListCallback listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    Throwable e = this.error;
    if (e == null) {
      // With no stored error the listener gets the current list at once, even when it is empty or
      // a load is still running; with a stored error it gets that error instead of the list.
      listener.onProductsLoaded((List) this.products);
    } else if (e != null && e != null) {
      listener.onError(e);
    }
    addListener(listener);
  }
  /**
   * Is there any associated products with the manager
   */
  public final boolean hasProducts() {
      java.util.Collection<ProductCamera360Model> collection = this.products;
      return (collection == null || collection.isEmpty()) ? false : true;
  }
  /**
   * Is the load complete
   */
  public final boolean isLoaded() {
    return this.loaded;
  }
  /**
   * Remove load listener
   */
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
   *
   * Log selected product
   */
  public final void logSelectedProduct(long productId, String type) {
    Intrinsics.checkNotNullParameter(type, "type");
    String str;
    // The match is exact and case-sensitive, so any other value, including "interior", is logged
    // as exterior.
    if (Intrinsics.areEqual(type, "Interior")) {
      StringCompanionObject a2 = StringCompanionObject.INSTANCE;
      String format = String.format("Selected interior product - %s", Arrays.copyOf(new Object[]{Long.valueOf(productId)}, 1));
      Intrinsics.checkNotNullExpressionValue(format, "format(...)");
      str = format;
      
    } else {
      StringCompanionObject a3 = StringCompanionObject.INSTANCE;
      String format2 = String.format("Selected exterior product - %s", Arrays.copyOf(new Object[]{Long.valueOf(productId)}, 1));
      Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
      str = format2;
    }
    analyticsManager.trackEvent("ProductEvents", str);
  }

  
  }
