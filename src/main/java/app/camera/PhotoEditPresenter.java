/*
 * Handles delete and rename actions for one media set and its items on the photo editing screen.
 * Each delete shows progress and hands a callback to a delete manager. On completion the callback
 * hides progress and either shows the error or updates the camera view; a successful item deletion
 * also records an analytics event and reloads products. ProductsBasePresenter supplies the view,
 * the current media set and the state manager that rename notifies.
 */
package app.camera;

import app.mediaset.MediaSetSubmitter;
import app.mediaset2.AnalyticsTracker;
import app.mediaset2.MediaSetDeleter;
import app.mediaset2.MediaSetItemDeleter;
import app.mediaset2.MediaSetStateManager;
import app.mediaset2.PhotoUploadManager;
import app.mediaset2.ProductListManager;
import app.mvp.ErrorView;
import app.mvp.ProgressView;
import app.navigation.ActivityNavigator;
import app.view.contract.CameraView2;
import app.view.contract.ProductsBasePresenter;
import com.brinedex.data.models.mediaset.MediaSetItemModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import javax.inject.Inject;

public final class PhotoEditPresenter extends ProductsBasePresenter {

    private final MediaSetItemDeleter deletePhotoManager;
    private final MediaSetDeleter deleteMediaSetManager;
    private final AnalyticsTracker analyticsManager;

    @Inject
    public PhotoEditPresenter(
            ActivityNavigator activityNavigator,
            app.camera10.ActivityNavigator wrapper,
            ProductListManager productsManager,
            MediaSetSubmitter submitHelper,
            PhotoUploadManager uploadPhotoManager,
            MediaSetStateManager uploadMediaSetsManager,
            MediaSetItemDeleter deletePhotoManager,
            MediaSetDeleter deleteMediaSetManager,
            AnalyticsTracker analyticsManager) {
        super(activityNavigator, wrapper, productsManager, submitHelper, uploadPhotoManager,
                uploadMediaSetsManager);
        this.deletePhotoManager = deletePhotoManager;
        this.deleteMediaSetManager = deleteMediaSetManager;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void deleteMediaSet(final long mediaSetId) {
        // getView() is assigned to ProgressView, ErrorView and CameraView2 without casts, so the
        // base view type is all three. Every use is null-checked because the view may be gone by
        // the time the callback runs.
        ProgressView progress = getView();
        if (progress != null) {
            progress.showProgress();
        }
        Function2<Void, Throwable, Unit> deleteMediaSetCallback = new Function2<Void, Throwable, Unit>() {
            @Override
            public Unit invoke(Void deleted, Throwable e) {
                ProgressView progress = getView();
                if (progress != null) {
                    progress.hideProgress();
                }
                // On failure the camera preview stays and the error is shown; on success the
                // preview is hidden.
                if (e != null) {
                    ErrorView error = getView();
                    if (error != null) {
                        error.showError(e);
                    }
                } else {
                    CameraView2 cameraView = getView();
                    if (cameraView != null) {
                        cameraView.hideCameraPreview();
                    }
                }
                return Unit.INSTANCE;
            }
        };
        deleteMediaSetManager.deleteMediaSet(mediaSetId, deleteMediaSetCallback);
    }

    @Override
    public void deleteItem(long itemId) {
        ProgressView progress = getView();
        if (progress != null) {
            progress.showProgress();
        }
        Function2<MediaSetItemModel, Throwable, Unit> deleteItemCallback = new Function2<MediaSetItemModel, Throwable, Unit>() {
            @Override
            public Unit invoke(MediaSetItemModel deletedItem, Throwable e) {
                ProgressView progress = getView();
                if (progress != null) {
                    progress.hideProgress();
                }
                if (e != null) {
                    ErrorView error = getView();
                    if (error != null) {
                        error.showError(e);
                    }
                } else if (deletedItem != null) {
                    // Category and action strings passed as is to AnalyticsTracker.
                    analyticsManager.trackEvent("ProcessingEntityEvents", "Delete");
                    CameraView2 cameraView = getView();
                    if (cameraView != null) {
                        cameraView.showPreview();
                    }
                    // The product list reloads after the view has switched back to the preview.
                    refreshProducts();
                }
                return Unit.INSTANCE;
            }
        };
        // Deletion is scoped to the base class's current media set, passed together with the item
        // id.
        deletePhotoManager.deleteItem(getMediaSet(), itemId, deleteItemCallback);
    }

    @Override
    public void renameMediaSet(String name) {
        // The name is changed on the model itself; the state manager is then told only the id, so
        // anything it notifies must read the new name from the stored model.
        getMediaSet().setName(name);
        getUploadMediaSetsManager().notifyMediaSetChanged(getMediaSet().getId());
    }

    @Override
    public void detach() {
        // The delete manager's callback is cleared before the base detach runs, as
        // MediaSetListPresenter.detach also does with its MediaSetDeleter.
        deleteMediaSetManager.clearCallback();
        super.detach();
    }
}
