/*
 * Media-set presenter for the 360 camera flow that holds back product updates until its screen is
 * visible. Loaded batches that are not empty go to the 360 manager, and the refresh listener is
 * told the current quantity parameter. Empty batches show the count and mark an update as pending.
 * setSubmitEnabled acts as the visibility switch: turning it on applies the latest product from
 * showProductDetails when one of the pending conditions holds. attachRefreshListener must be
 * called before a non-empty batch arrives, or getOnRefreshQuantityValueListener throws.
 */
package app.camera;

import android.util.Log;

import app.camera360.MediaSet360Manager;
import app.input.NetworkUtils;
import app.mediaset2.MediaSetPresenter;
import app.navigation.ActivityNavigator;
import app.navigation.TabFragmentSwitcher;
import app.view.contract.CountView;
import app.view.contract.ProductPresenterBase;
import app.view.ui.ProductListView;

import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.mediaset.MediaSetQuantityParam;
import com.brinedex.data.models.product.Product;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import app.mediaset3.ProductUtils;
import javax.inject.Inject;

public final class MediaSet360Presenter extends ProductPresenterBase {
   private MediaSet360Manager mediaSet360Manager;
   private final ActivityNavigator activityNavigator3;
   private final app.camera10.ActivityNavigator wrapper3;
   private boolean visible;
   /**
    * Set by an empty batch or by a product change while hidden, and cleared once setSubmitEnabled
    * applies a product.
    */
   private boolean pendingProductUpdate;
   /**
    * Latest product from showProductDetails. It is used for deferred updates and for matching in
    * addMediaSet.
    */
   private Product changedProduct;
   private boolean refreshPending;
   public MediaSet360Presenter.OnRefreshQuantityValueListener onRefreshQuantityValueListener;

   @Inject
   public MediaSet360Presenter(MediaSetPresenter mediaSetManager, MediaSet360Manager mediaSet360Manager, NetworkUtils networkUtils, ActivityNavigator activityNavigator, app.camera10.ActivityNavigator wrapper, TabFragmentSwitcher bottomBarNavigator) {
      super(mediaSetManager, networkUtils, activityNavigator, wrapper, bottomBarNavigator);
      Intrinsics.checkNotNullParameter(mediaSetManager, "mediaSetManager");
      Intrinsics.checkNotNullParameter(mediaSet360Manager, "mediaSet360Manager");
      Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
      Intrinsics.checkNotNullParameter(activityNavigator, "activityNavigator");
      Intrinsics.checkNotNullParameter(wrapper, "wrapper");
      Intrinsics.checkNotNullParameter(bottomBarNavigator, "bottomBarNavigator");
      this.mediaSet360Manager = mediaSet360Manager;
      this.activityNavigator3 = activityNavigator;
      this.wrapper3 = wrapper;
   }

   @Override
   protected void onItemsLoaded(List items) {
      Intrinsics.checkNotNullParameter(items, "items");
      super.onItemsLoaded(items);
      if (items.isEmpty()) {
         if (!this.isLoading()) {
            CountView countView = (CountView)this.getView();
            if (countView != null) {
               countView.showCount(this.getSelectedIndex());
            }
         }

         this.pendingProductUpdate = true;
      } else {
         Log.d("MediaSetModel loaded", String.valueOf(items.size()));
         this.mediaSet360Manager.loadMediaSets(TypeIntrinsics.asMutableList(items));
         // Runs after the 360 manager has the items, and throws if no refresh listener has been
         // attached yet.
         this.getOnRefreshQuantityValueListener().onQuantityValueRefreshed(this.getMediaSetQuantityParam());
      }

   }

   @Override
   public void showProductDetails(Product product) {
      Intrinsics.checkNotNullParameter(product, "product");
      this.changedProduct = product;
      if (this.visible) {
         this.updateProduct(product);
      } else {
         this.pendingProductUpdate = true;
      }

   }

   @Override
   public void reload() {
      ProductListView listView = (CountView)this.getView();
      if (listView != null) {
         listView.resetCount();
      }

   }

   /**
    * Example: while hidden, showProductDetails(p) sets the pending flag, and a later
    * setSubmitEnabled(true) calls updateProduct(p) and clears it. Being offline or having a
    * refresh pending also triggers the update, but only if a product was ever given.
    * refreshPending is cleared on every call, whether the view is shown or hidden.
    */
   @Override
   public void setSubmitEnabled(boolean enabled) {
      this.visible = enabled;
      if (enabled && (!this.getNetworkUtils().isConnected() || this.pendingProductUpdate || this.refreshPending)) {
         Product product = this.changedProduct;
         if (product != null) {
            Product current;
            if (product == null) {
               Intrinsics.throwUninitializedPropertyAccessException("changedProduct");
               current = null;
            } else {
               current = product;
            }

            this.updateProduct(current);
            this.pendingProductUpdate = false;
         }
      }

      this.refreshPending = false;
   }

   @Override
   public void setRefreshPending(boolean refreshPending) {
      this.refreshPending = refreshPending;
   }

   @Override
   public void attachRefreshListener(MediaSet360Presenter.OnRefreshQuantityValueListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.setOnRefreshQuantityValueListener(listener);
   }

   public final MediaSet360Presenter.OnRefreshQuantityValueListener getOnRefreshQuantityValueListener() {
      MediaSet360Presenter.OnRefreshQuantityValueListener listener = this.onRefreshQuantityValueListener;
      if (listener != null) {
         return listener;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("onRefreshQuantityValueListener");
         return null;
      }
   }

   public final void setOnRefreshQuantityValueListener(MediaSet360Presenter.OnRefreshQuantityValueListener listener) {
      Intrinsics.checkNotNullParameter(listener, "<set-?>");
      this.onRefreshQuantityValueListener = listener;
   }

   @Override
   public void addMediaSet(MediaSetModel mediaSetModel) {
      Intrinsics.checkNotNullParameter(mediaSetModel, "mediaSetModel");
      ActivityNavigator navigator = this.activityNavigator3;
      app.camera10.ActivityNavigator wrapper = this.wrapper3;
      Product product = this.changedProduct;
      if (product == null) {
         Intrinsics.throwUninitializedPropertyAccessException("changedProduct");
         product = null;
      }

      navigator.startOutboxMediaSetDetail(wrapper, mediaSetModel, ProductUtils.findMatchingProduct(product, mediaSetModel));
   }

   /**
    * Callback fired after a non-empty batch, with the quantity parameter built by the media-set
    * manager.
    */
   public interface OnRefreshQuantityValueListener {
      void onQuantityValueRefreshed(MediaSetQuantityParam quantityParam);
   }
}
