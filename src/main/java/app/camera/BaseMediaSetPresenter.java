/*
 * Loads the media sets for one product through a shared media-set manager and shows them, or an
 * error or empty state, on the attached list view. attachView registers two callbacks with the
 * manager and detach removes them. updateProduct and submit reconfigure the manager and start a
 * load, and results come back through the callbacks. The loading flag gates most view updates:
 * while it is set, stored items are left off the screen and queries go to the manager's search
 * instead. The product must be set through setProduct, updateProduct or a subclass before
 * getProduct2 is read, or that getter throws.
 */
package app.camera;

import app.input.NetworkUtils;
import app.mediaset2.MediaSetPresenter;
import app.navigation.ActivityNavigator;
import app.navigation.TabFragmentSwitcher;
import app.view.contract.ProductDetailPresenter;
import app.view.contract.ProgressView;
import app.mvp.ErrorView;
import app.view.ui.LoadingView;
import app.view.ui.ProductListView;

import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.mediaset.MediaSetQuantityParam;
import com.brinedex.data.models.product.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseMediaSetPresenter extends ProductDetailPresenter {
   private final ActivityNavigator activityNavigator;
   private final app.camera10.ActivityNavigator wrapper;
   private final TabFragmentSwitcher bottomBarNavigator;
   private boolean loading;
   /**
    * Set by setDescription and later passed to updateQuery by submit.
    */
   private String mediaSetName;
   /**
    * Set to true when a loaded batch comes back empty, and cleared only by retry after it starts a
    * new load.
    */
   private boolean itemsEmpty;
   private final MediaSetPresenter mediaSetManager;
   private boolean refreshing;
   /**
    * Starts at -1 from the constructor, is changed through setQuantity, and is passed to the
    * manager's configure on every reload.
    */
   private int selectedIndex;
   public Product product;
   private final Function2 itemsCallback;
   private final Function2 quantityCallback;
   /**
    * Starts as the list returned by the manager's getItems(), and is replaced only when the first
    * non-empty batch arrives while this list is empty.
    */
   private List items;

   public BaseMediaSetPresenter(MediaSetPresenter mediaSetManager, NetworkUtils networkUtils, ActivityNavigator activityNavigator, app.camera10.ActivityNavigator wrapper, TabFragmentSwitcher bottomBarNavigator) {
      super(networkUtils);
      Intrinsics.checkNotNullParameter(mediaSetManager, "mediaSetManager");
      Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
      Intrinsics.checkNotNullParameter(activityNavigator, "activityNavigator");
      Intrinsics.checkNotNullParameter(wrapper, "wrapper");
      Intrinsics.checkNotNullParameter(bottomBarNavigator, "bottomBarNavigator");
      this.mediaSetManager = mediaSetManager;
      this.activityNavigator = activityNavigator;
      this.wrapper = wrapper;
      this.bottomBarNavigator = bottomBarNavigator;
      // Taken before any callback is registered, so the stored list can already hold items the
      // manager had before this presenter attached.
      this.items = (List)this.mediaSetManager.getItems();
      this.selectedIndex = -1;
      // Receives the media sets loaded by the manager, or the error that stopped loading.
      this.itemsCallback = new Function2() {
         // Four cases. New items with an empty stored list are stored and shown through
         // showInitialItems. New items with a non-empty stored list are shown but not stored. No
         // items, an empty stored list and an error go to showLoadError. Anything else reaches
         // showError, which can receive a null error. Every case except the storing step is
         // skipped while loading.
         public final void handle(List items, Throwable error) {
            if (items != null) {
               BaseMediaSetPresenter.this.onItemsLoaded(items);
            }

            if (BaseMediaSetPresenter.this.getItems().isEmpty() && items != null) {
               BaseMediaSetPresenter.this.setItems(items);
               if (!BaseMediaSetPresenter.this.isLoading()) {
                  BaseMediaSetPresenter.this.showInitialItems(items);
               }
            } else if (items != null) {
               if (!BaseMediaSetPresenter.this.isLoading()) {
                  ProductListView listView = (ProgressView)BaseMediaSetPresenter.this.getView();
                  if (listView != null) {
                     listView.showItems(items);
                  }
               }
            } else if (BaseMediaSetPresenter.this.getItems().isEmpty() && error != null) {
               if (!BaseMediaSetPresenter.this.isLoading()) {
                  BaseMediaSetPresenter.this.showLoadError(error);
               }
            } else if (!BaseMediaSetPresenter.this.isLoading()) {
               ErrorView errorView = (ProgressView)BaseMediaSetPresenter.this.getView();
               if (errorView != null) {
                  errorView.showError(error);
               }
            }

            ProgressView view;
            // finishView runs only when the manager reports no next page through isFavorite.
            if (!BaseMediaSetPresenter.this.isFavorite()) {
               view = (ProgressView)BaseMediaSetPresenter.this.getView();
               if (view != null) {
                  view.finishView();
               }
            }

            view = (ProgressView)BaseMediaSetPresenter.this.getView();
            if (view != null) {
               // The view is enabled or disabled to match the refreshing flag after every batch,
               // including failed ones.
               view.setEnabled(BaseMediaSetPresenter.this.isRefreshing());
            }

         }

         @Override
         public Object invoke(Object items, Object error) {
            this.handle((List)items, (Throwable)error);
            return Unit.INSTANCE;
         }
      };
      this.quantityCallback = new Function2() {
         // Handles results from the manager's loading listener. An error goes to showLoadError. A
         // non-empty list is shown, and a null or empty list shows the empty state. In every case
         // the view is disabled afterwards.
         public final void handle(List items, Throwable error) {
            if (error != null) {
               BaseMediaSetPresenter.this.showLoadError(error);
            } else {
               ProductListView listView;
               if (items != null) {
                  if (items.size() > 0) {
                     listView = (ProgressView)BaseMediaSetPresenter.this.getView();
                     if (listView != null) {
                        listView.showItems(items);
                     }
                  } else {
                     listView = (ProgressView)BaseMediaSetPresenter.this.getView();
                     if (listView != null) {
                        listView.showEmpty();
                     }
                  }
               } else {
                  listView = (ProgressView)BaseMediaSetPresenter.this.getView();
                  if (listView != null) {
                     listView.showEmpty();
                  }
               }
            }

            ProgressView view = (ProgressView)BaseMediaSetPresenter.this.getView();
            if (view != null) {
               view.setEnabled(false);
            }

         }

         @Override
         public Object invoke(Object items, Object error) {
            this.handle((List)items, (Throwable)error);
            return Unit.INSTANCE;
         }
      };
   }

   /**
    * Subclasses that override this should call super so the empty flag still feeds retry. A
    * non-empty batch does not clear the flag.
    */
   protected void onItemsLoaded(List items) {
      Intrinsics.checkNotNullParameter(items, "items");
      if (items.isEmpty()) {
         this.itemsEmpty = true;
      }

   }

   /**
    * The order matters: configure sets the selected index and product, and resetPage then returns
    * paging to the start, so the load started last fetches the first page for the new settings
    * rather than continuing the old paging.
    */
   private final void reloadMediaSets() {
      this.mediaSetManager.configure(this.getSelectedIndex(), this.getProduct2());
      this.mediaSetManager.resetPage();
      this.mediaSetManager.startLoading();
   }

   public final void setProduct(Product product) {
      Intrinsics.checkNotNullParameter(product, "<set-?>");
      this.product = product;
   }

   /**
    * Throws UninitializedPropertyAccessException when no product has been set, so the null return
    * after that call is never reached.
    */
   public final Product getProduct2() {
      Product current = this.product;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("product");
         return null;
      }
   }

   /**
    * Reads and writes the manager's total count. Nothing is kept in this presenter.
    */
   public final int getMediaSetPosition() {
      return this.mediaSetManager.getTotalCount();
   }

   public final void setMediaSetPosition(int value) {
      this.mediaSetManager.setTotalCount(value);
   }

   public final MediaSetQuantityParam getMediaSetQuantityParam() {
      return this.mediaSetManager.buildQuantityParam();
   }

   public String getMediaSetName() {
      return this.mediaSetName;
   }

   public int getSelectedIndex() {
      return this.selectedIndex;
   }

   @Override
   public void setQuantity(int selectedIndex) {
      this.selectedIndex = selectedIndex;
   }

   /**
    * Ignored while loading. Otherwise the stored list is cleared and the empty list is shown
    * first, so sets from the previous product disappear before progress appears and the reload
    * starts.
    */
   public void updateProduct(final Product product) {
      Intrinsics.checkNotNullParameter(product, "product");
      if (!this.isLoading()) {
         this.setProduct(product);
         this.items.clear();
         ProductListView listView = (ProgressView)this.getView();
         if (listView != null) {
            listView.showItems(this.items);
         }

         LoadingView loadingView = (ProgressView)this.getView();
         if (loadingView != null) {
            loadingView.showProgress();
         }

         this.reloadMediaSets();
      }

   }

   protected final List getItems() {
      return this.items;
   }

   protected final void setItems(List items) {
      Intrinsics.checkNotNullParameter(items, "<set-?>");
      this.items = items;
   }

   public boolean isRefreshing() {
      return this.refreshing;
   }

   public void setRefreshing(boolean refreshing) {
      this.refreshing = refreshing;
   }

   @Override
   public void attach(Object view) {
      this.attachView((ProgressView)view);
   }

   /**
    * Both manager hooks are removed after the base detach, so later loads no longer reach this
    * presenter's callbacks.
    */
   @Override
   public void detach() {
      super.detach();
      this.mediaSetManager.removeListener(this.itemsCallback);
      this.mediaSetManager.clearLoadingListener();
   }

   /**
    * Progress is shown before the callbacks are registered, so the first results replace the
    * spinner.
    */
   public void attachView(ProgressView view) {
      super.attach(view);
      if (view != null) {
         view.showProgress();
      }

      this.mediaSetManager.addListener(this.itemsCallback);
      this.mediaSetManager.setLoadingListener(this.quantityCallback);
   }

   @Override
   public void loadProduct() {
      if (this.product != null) {
         this.updateProduct(this.getProduct2());
      }

   }

   @Override
   public Product getProduct() {
      return this.getProduct2();
   }

   public boolean isLoading() {
      return this.loading;
   }

   @Override
   public void setLoading(boolean loading) {
      this.loading = loading;
   }

   @Override
   public boolean isFavorite() {
      return this.mediaSetManager.hasNextPage();
   }

   @Override
   public void toggleFavorite() {
      this.mediaSetManager.startLoading();
   }

   @Override
   public void updateQuery(String description) {
      if (this.isLoading()) {
         this.mediaSetManager.searchMediaSets(description);
      } else if ((Collection)this.items == null || ((Collection)this.items).isEmpty()) {
         if (this.product != null) {
            this.updateProduct(this.getProduct2());
         }
      } else {
         ProductListView listView = (ProgressView)this.getView();
         if (listView != null) {
            listView.showItems(this.items);
         }
      }

   }

   @Override
   public void setDescription(String description) {
      this.mediaSetName = description;
   }

   @Override
   public void selectProduct(long id) {
      // Index of the first media set with the given id, or -1.
      Iterator iterator = this.items.iterator();
      int index = 0;
      while (true) {
         if (!iterator.hasNext()) {
            index = -1;
            break;
         }

         if (((MediaSetModel)iterator.next()).getId() == id) {
            break;
         }

         index++;
      }

      if (index != -1) {
         ProductListView listView = (ProgressView)this.getView();
         if (listView != null) {
            listView.highlightItem(index);
         }
      }

   }

   @Override
   public void submit() {
      if (this.isLoading()) {
         ProductListView listView = (ProgressView)this.getView();
         if (listView != null) {
            listView.showItems((List)(new ArrayList()));
         }

         this.updateQuery(this.getMediaSetName());
      } else {
         this.reloadMediaSets();
      }

   }

   @Override
   public void retry() {
      if (this.itemsEmpty && this.product != null) {
         this.updateProduct(this.getProduct2());
         this.itemsEmpty = false;
      }

   }

   /**
    * Hook used by the items callback for the first stored batch. By default it just shows the
    * items.
    */
   protected void showInitialItems(List items) {
      ProductListView view = (ProductListView) getView();
      if (view != null) {
         view.showItems(items);
      }
   }

   /**
    * Hook used for errors when nothing is stored yet. By default it forwards to showError.
    */
   protected void showLoadError(Throwable error) {
      showError(error);
   }
}
