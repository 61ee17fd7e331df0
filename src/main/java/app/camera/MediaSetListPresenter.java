/*
 * Keeps the media sets shown in a ProductListView in step with several background managers. Items
 * loaded by the base presenter are handed to uploadMediaSetsManager. The inner listeners then
 * remove, replace or re-bind rows as submissions succeed, deletions finish and upload states
 * change. All of them edit the same getItems() list from MediaSetBasePresenter and pass the
 * touched position to the view, so list index and view position must stay aligned. attachView
 * registers the four listeners and detach removes them, so callbacks reach this presenter only
 * between those two calls.
 */
package app.camera;

import app.input.NetworkUtils;
import app.mediaset.MediaSetSubmitter;
import app.mediaset2.MediaSetDeleter;
import app.mediaset2.MediaSetPresenter;
import app.mediaset2.MediaSetStateManager;
import app.mediaset2.Product360Manager;
import app.mvp.ErrorView;
import app.products.ProductListCallback;
import app.navigation.ActivityNavigator;
import app.navigation.TabFragmentSwitcher;
import app.view.contract.MediaSetBasePresenter;
import app.view.contract.MediaSetBaseView;
import app.view.contract.ProductListView;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.mediaset.MediaSetStateModel;
import com.brinedex.misc.extensions.IntExtensionsKt;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class MediaSetListPresenter extends MediaSetBasePresenter {

    private final ActivityNavigator activityNavigator;
    private final app.camera10.ActivityNavigator wrapper;
    private final MediaSetSubmitter submitHelper;
    private final MediaSetStateManager uploadMediaSetsManager;
    private MediaSetDeleter deleteMediaSetManager;
    private final Product360Manager product360Manager;

    /**
     * The listeners are held in fields so the exact instances given to addListener or subscribe in
     * attachView can be given back to removeListener in detach; a fresh instance there would not
     * match.
     */
    private MediaSetSubmitter.SubmitListener submitListener;
    private final MediaSetDeleter.OnMediaSetDeletedListener deleteListener;
    private MediaSetStateManager.MediaSetStateListener mediaSetStateListener;
    private final ProductListCallback productListener;

    @Inject
    public MediaSetListPresenter(
            MediaSetPresenter mediaSetManager,
            NetworkUtils networkUtils,
            ActivityNavigator activityNavigator,
            app.camera10.ActivityNavigator wrapper,
            TabFragmentSwitcher bottomBarNavigator,
            MediaSetSubmitter submitHelper,
            MediaSetStateManager uploadMediaSetsManager,
            MediaSetDeleter deleteMediaSetManager,
            Product360Manager product360Manager) {
        super(mediaSetManager, networkUtils, activityNavigator, wrapper, bottomBarNavigator);
        this.activityNavigator = activityNavigator;
        this.wrapper = wrapper;
        this.submitHelper = submitHelper;
        this.uploadMediaSetsManager = uploadMediaSetsManager;
        this.deleteMediaSetManager = deleteMediaSetManager;
        this.product360Manager = product360Manager;

        this.submitListener = new MediaSetSubmitter.SubmitListener() {
            @Override
            public void onSubmitStarted() {
                // Delegates to the interface's default behaviour, so the start of a submit leaves
                // this list untouched.
                MediaSetSubmitter.SubmitListener.Defaults.onSubmitStarted(this);
            }

            @Override
            public void onSubmitSucceeded(long mediaSetId) {
                // A linear scan by id gives the position that is both removed from the list and
                // passed to notifyItemRemoved, so list and view shift together. Example: ids [7,
                // 9, 12] with mediaSetId 9 gives index 1, and the list becomes [7, 12].
                List<MediaSetModel> items = getItems();
                int index = 0;
                boolean found = false;
                for (MediaSetModel item : items) {
                    if (item.getId() == mediaSetId) {
                        found = true;
                        break;
                    }
                    index++;
                }
                // Without a match the loop leaves index equal to items.size(), which is why it is
                // reset to -1 before the isValid check.
                if (!found) {
                    index = -1;
                }
                if (IntExtensionsKt.isValid(index)) {
                    getItems().remove(index);
                    ProductListView view = (ProductListView) getView();
                    if (view != null) {
                        view.notifyItemRemoved(index);
                    }
                    // The view switches to its empty state only when this removal took out the
                    // last row.
                    if (getItems().isEmpty()) {
                        ProductListView emptyView = (ProductListView) getView();
                        if (emptyView != null) {
                            emptyView.showEmptyState();
                        }
                    }
                }
            }
        };

        this.deleteListener = new MediaSetDeleter.OnMediaSetDeletedListener() {
            @Override
            public void onMediaSetDeleted(long deletedId) {
                // The selection moves back first and the view receives the new position through
                // showMessage; only then does the outer onMediaSetDeleted drop the row.
                int adjusted = adjustSelectedIndex();
                ProductListView view = (ProductListView) getView();
                if (view != null) {
                    view.showMessage(adjusted);
                }
                // The call is qualified because the anonymous listener has its own
                // onMediaSetDeleted; an unqualified call would re-enter this listener endlessly.
                MediaSetListPresenter.this.onMediaSetDeleted(deletedId);
            }
        };

        this.mediaSetStateListener = new MediaSetStateManager.MediaSetStateListener() {
            @Override
            public void onStateChanged(MediaSetStateModel mediaSetState) {
                // The fresh model is read from uploadMediaSetsManager by the event's id, and it is
                // what replaces the stale list entry below.
                MediaSetModel mediaSet = MediaSetListPresenter.this.uploadMediaSetsManager.getMediaSet(
                        mediaSetState.getMediaSetId());
                List<MediaSetModel> items = getItems();
                int index = 0;
                boolean found = false;
                for (MediaSetModel item : items) {
                    if (item.getId() == mediaSetState.getMediaSetId()) {
                        found = true;
                        break;
                    }
                    index++;
                }
                if (!found) {
                    index = -1;
                }
                // The first scan already matched the event's id, so this second scan finds an
                // entry whenever getMediaSet returned a model with that same id; otherwise it
                // throws NoSuchElementException.
                if (IntExtensionsKt.isValid(index)) {
                    Iterator<MediaSetModel> iterator = getItems().iterator();
                    MediaSetModel existingItem = null;
                    while (iterator.hasNext()) {
                        MediaSetModel item = iterator.next();
                        if (item.getId() == mediaSet.getId()) {
                            existingItem = item;
                            break;
                        }
                    }
                    if (existingItem == null) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    // Intrinsics.areEqual is a null-safe equals. The slot is replaced only when
                    // the stored model differs, but notifyItemChanged runs either way so the row
                    // re-binds with the latest state.
                    if (!Intrinsics.areEqual(existingItem, mediaSet)) {
                        getItems().set(index, mediaSet);
                    }
                    ProductListView view = (ProductListView) getView();
                    if (view != null) {
                        view.notifyItemChanged(index);
                    }
                }
            }
        };

        this.productListener = new ProductListCallback() {
            @Override
            public void onLoadingChanged(boolean z) {
            }

            @Override
            public void onProductsChanged(List list) {
                ProductListCallback.DefaultImpls.onProductsChanged(this, list);
            }

            @Override
            public void onProductsLoaded(List loadedProducts) {
                ProductListView view = (ProductListView) getView();
                if (view != null) {
                    view.refreshList();
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        };
    }

    // Moves the selected position back after a media set was removed
    private int adjustSelectedIndex() {
        int totalCount = getMediaSetQuantityParam().getQuantityMediaSets();
        int selected = getMediaSetPosition();
        int newSelected;
        // Examples: totalCount 5 with selected 2 gives 1; totalCount 3 with selected 3 gives 2,
        // the last index. The method returns the value read back through getMediaSetPosition()
        // rather than newSelected.
        if (totalCount > selected) {
            newSelected = selected - 1;
        } else {
            newSelected = totalCount - 1;
        }
        setMediaSetPosition(newSelected);
        return getMediaSetPosition();
    }

    /**
     * Returns the removed position, or -1 when no item has the id. The scan and removal match the
     * submit listener, so the list and the view change by the same index.
     */
    private int removeMediaSetById(long id) {
        int index = 0;
        boolean found = false;
        List<MediaSetModel> items = getItems();
        for (MediaSetModel item : items) {
            if (item.getId() == id) {
                found = true;
                break;
            }
            index++;
        }
        if (!found) {
            index = -1;
        }
        if (IntExtensionsKt.isValid(index)) {
            getItems().remove(index);
            ProductListView view = (ProductListView) getView();
            if (view != null) {
                view.notifyItemRemoved(index);
            }
            if (getItems().isEmpty()) {
                ProductListView emptyView = (ProductListView) getView();
                if (emptyView != null) {
                    emptyView.showEmptyState();
                }
            }
        }
        return index;
    }

    @Override
    protected void onItemsLoaded(List items) {
        super.onItemsLoaded(items);
        if (items.isEmpty()) {
            ProductListView view = (ProductListView) getView();
            if (view != null) {
                view.showNoMediaSets();
            }
        }
        // Every loaded item, including an empty list, is handed to uploadMediaSetsManager;
        // onStateChanged later reads models back from that manager by id.
        uploadMediaSetsManager.addMediaSets(items);
        ProductListView view = (ProductListView) getView();
        if (view != null) {
            // The count message is sent even after showNoMediaSets, so an empty load shows both.
            view.showMessage(getMediaSetQuantityParam().getQuantityMediaSets());
        }
    }

    @Override
    public void openMediaSet(final long id) {
        // A delete runs through deleteMediaSetManager: loading is shown here and hidden in the
        // callback, which then either reports the error or removes the row by id.
        ProductListView loading = (ProductListView) getView();
        if (loading != null) {
            loading.showLoading();
        }
        Function2<Void, Throwable, Unit> callback = new Function2<Void, Throwable, Unit>() {
            @Override
            public Unit invoke(Void result, Throwable error) {
                ProductListView loading = (ProductListView) getView();
                if (loading != null) {
                    loading.hideLoading();
                }
                if (error != null) {
                    // ProductListView is assignable to ErrorView, so the same view reports the
                    // Throwable.
                    ErrorView errorView = (ProductListView) getView();
                    if (errorView != null) {
                        errorView.showError(error);
                    }
                } else {
                    // The returned index is ignored; if the row is already gone, nothing changes.
                    removeMediaSetById(id);
                }
                return Unit.INSTANCE;
            }
        };
        deleteMediaSetManager.deleteMediaSet(id, callback);
    }

    @Override
    public void refresh() {
        ProductListView view = (ProductListView) getView();
        if (view != null) {
            view.showEmptyState();
        }
    }

    public void attachView(ProductListView view) {
        super.attachView(view);
        // Each add or subscribe here has a matching remove in detach; a registration without its
        // removal would keep the manager calling a detached presenter.
        deleteMediaSetManager.addListener(deleteListener);
        uploadMediaSetsManager.addListener(mediaSetStateListener);
        submitHelper.addListener(submitListener);
        product360Manager.subscribe(productListener);
    }

    /**
     * deleteListener also reaches this method, after it has shifted the selection.
     */
    public void onMediaSetDeleted(long id) {
        removeMediaSetById(id);
    }

    @Override
    public void attach(Object obj) {
        // obj must be a ProductListView, or the cast throws ClassCastException.
        attachView((ProductListView) obj);
    }

    @Override
    public void detach() {
        super.detach();
        deleteMediaSetManager.removeListener(deleteListener);
        // Besides removing the listener, detach asks deleteMediaSetManager to clear its callback,
        // which is the kind openMediaSet hands to deleteMediaSet.
        deleteMediaSetManager.clearCallback();
        uploadMediaSetsManager.removeListener(mediaSetStateListener);
        submitHelper.removeListener(submitListener);
        product360Manager.removeListener(productListener);
    }

    @Override
    public void addMediaSet(MediaSetModel mediaSet) {
        // The model is stored in the state manager first; the detail screen is then opened with
        // only its id.
        uploadMediaSetsManager.putMediaSet(mediaSet);
        activityNavigator.startInboxMediaSetDetail(wrapper, mediaSet.getId());
    }

    /**
     * Routes base-typed callers to the ProductListView overload; any other view type fails at the
     * cast.
     */
    public void attachView(MediaSetBaseView view) {
        attachView((ProductListView) view);
    }
}
