/*
 * Holds the video product list fetched through FetchVideoProductListInteractor and fans the
 * outcome out to registered ProductListCallback listeners. fetchProducts starts a fetch only when
 * remote config enables video mediasets and no fetch is running. The callback refills the shared
 * list in place and then notifies a snapshot of the listeners with either the products or the
 * error. subscribe replays the last outcome to a new listener, and isCacheExpired lets callers
 * decide when to fetch again.
 */
package app.video;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import interactors.FetchVideoProductListInteractor;

import app.mediaset2.AnalyticsTracker;
import app.mediaset2.RemoteConfigManager;

import android.util.Log;

import com.brinedex.data.models.video.VideoProductModel;

import kotlin.collections.CollectionsKt;

import app.products.ProductListCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VideoProductManager {
   private FetchVideoProductListInteractor fetchInteractor;
   private final AnalyticsTracker analyticsManager;
   private final RemoteConfigManager remoteConfigManager;
   /**
    * One list instance for the manager's lifetime, cleared and refilled in place; getProducts and
    * the listeners all receive this same instance.
    */
   private final List products;
   /**
    * Set only when a fetch ends with an error and no products, and cleared when a fetch starts;
    * subscribe uses it to pick onError over onProductsLoaded.
    */
   private Throwable error;
   /**
    * True only after a callback that carried a non-null product array; reset to false at each
    * fetch start.
    */
   private boolean loaded;
   private boolean loading;
   /**
    * Guarded by synchronized (this) in addListener, removeListener and the notify snapshots.
    */
   private final Set listeners;
   /**
    * Set when a fetch starts, not when it completes, so isCacheExpired measures from the request.
    */
   private Date lastFetchTime;
   private final Function2 fetchCallback;
   public static final Companion companion = new Companion((DefaultConstructorMarker) null);

   public final void setLoading(boolean loading) {
      this.loading = loading;
   }

   public final List<VideoProductModel> getProducts() {
      return this.products;
   }

   public final boolean isLoaded() {
      return this.loaded;
   }

   public final void setError(Throwable error) {
      this.error = error;
   }

   // Delivers the current state right away, then registers the listener
   public final void subscribe(ProductListCallback listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      Throwable currentError = this.error;
      if (currentError == null) {
         // Delivered whenever no error is stored, even while a fetch is running or before any
         // fetch, so a listener may receive an empty list.
         listener.onProductsLoaded(this.products);
      } else if (currentError != null) {
         listener.onError(currentError);
      }

      // Adding is idempotent, so subscribing twice replays the state twice but stores the listener
      // once.
      this.addListener(listener);
   }

   public final void fetchProducts() {
      // Does nothing when video mediasets are disabled or a fetch is already running; loading is
      // cleared only by the fetch callback.
      if (this.remoteConfigManager.isVideoMediasetsEnabled() && !this.loading) {
         this.loaded = false;
         this.loading = true;
         this.error = null;
         this.fetchInteractor.reset();
         this.fetchInteractor.execute(this.fetchCallback);
         this.lastFetchTime = Calendar.getInstance().getTime();
      }
   }

   // Expired when nothing was fetched yet or the last fetch is more than 300 seconds old
   public final boolean isCacheExpired() {
      Date lastFetch = this.lastFetchTime;
      if (lastFetch == null) {
         return true;
      } else {
         long now = Calendar.getInstance().getTime().getTime();
         // toSeconds truncates, so 300.9 s elapsed counts as 300 and is not expired, while 301 s
         // is expired.
         return TimeUnit.MILLISECONDS.toSeconds(now - lastFetch.getTime()) > 300L;
      }
   }

   public final boolean hasProducts() {
      return !this.products.isEmpty();
   }

   public final void logSelectedProduct(long productId) {
      // E.g. productId 42 is tracked as Selected product - 42 under the VideoEvents category.
      String message = String.format("Selected product - %s", Arrays.copyOf(new Object[]{Long.valueOf(productId)}, 1));
      Intrinsics.checkNotNullExpressionValue(message, "format(...)");
      this.analyticsManager.trackEvent("VideoEvents", message);
   }

   public final void removeListener(ProductListCallback listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      synchronized (this) {
         this.listeners.remove(listener);
      }
   }

   public final void addListener(ProductListCallback listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      synchronized (this) {
         if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
         }
      }
   }

   private final void notifyListenersSuccess() {
      // Copies the listeners under the lock, then calls them outside it, so a listener can add or
      // remove listeners during its callback without the lock being held.
      Collection snapshot = new LinkedHashSet();
      synchronized (this) {
         snapshot.addAll(this.listeners);
      }

      Iterator iterator = snapshot.iterator();

      while (iterator.hasNext()) {
         ProductListCallback listener = (ProductListCallback) iterator.next();
         listener.onProductsLoaded(this.products);
      }
   }

   private final void notifyListenersError(Throwable error) {
      Collection snapshot = new LinkedHashSet();
      synchronized (this) {
         snapshot.addAll(this.listeners);
      }

      Iterator iterator = snapshot.iterator();

      while (iterator.hasNext()) {
         ProductListCallback listener = (ProductListCallback) iterator.next();
         listener.onError(error);
      }
   }

   @Inject
   public VideoProductManager(FetchVideoProductListInteractor fetchVideoProductListInteractor, AnalyticsTracker analyticsManager, RemoteConfigManager remoteConfigManager) {
      Intrinsics.checkNotNullParameter(fetchVideoProductListInteractor, "fetchVideoProductListInteractor");
      Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
      Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
      this.fetchInteractor = fetchVideoProductListInteractor;
      this.analyticsManager = analyticsManager;
      this.remoteConfigManager = remoteConfigManager;
      this.products = new ArrayList();
      this.listeners = new LinkedHashSet();

      final class FetchCallback extends Lambda implements Function2 {
         FetchCallback() {
            super(2);
         }

         public final void invoke(VideoProductModel[] products, Throwable error) {
            // Cleared first, so a callback with a null array leaves the list empty.
            VideoProductManager.this.getProducts().clear();
            if (products != null) {
               VideoProductManager.this.loaded = true;
               CollectionsKt.addAll((Collection) VideoProductManager.this.getProducts(), products);
               Log.d("VideoProductManager", "" + products.length + VideoProductManager.this.loaded);
            }

            VideoProductManager.this.setLoading(false);
            // An error is reported only when no products arrived. A non-null array together with
            // an error takes the success path, and null for both notifies success with an empty
            // list while loaded stays false.
            if (error != null && VideoProductManager.this.getProducts().isEmpty()) {
               VideoProductManager.this.setError(error);
               VideoProductManager.this.notifyListenersError(error);
               Log.d("VideoProductManager", error.toString());
            } else {
               Log.d("VideoProductManager", "" + VideoProductManager.this.getProducts().size() + VideoProductManager.this.loaded + "notifyListenersSuccess");
               VideoProductManager.this.notifyListenersSuccess();
            }
         }

         @Override
         public Object invoke(Object products, Object error) {
            this.invoke((VideoProductModel[]) products, (Throwable) error);
            return Unit.INSTANCE;
         }
      }
      this.fetchCallback = new FetchCallback();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
