/*
 * Abstract presenter for the photo camera, bound to CameraContractView through
 * ProductsUploadPresenter. Its constructor forwards the navigators and media set managers
 * unchanged to that base. The lifecycle hooks here are empty defaults for subclasses to override.
 * The abstract methods cover taking and uploading photos, side menu selection, and the ghost,
 * retake, parking and submit actions.
 */
package app.view.contract;

import app.mediaset.MediaSetSubmitter;
import app.mediaset2.MediaSetStateManager;
import app.mediaset2.PhotoUploadManager;
import app.mediaset2.ProductListManager;
import app.navigation.ActivityNavigator;
import com.brinedex.data.models.mediaset.MediaSetItemModel;
import com.brinedex.data.models.misc.CameraSideMenuModel;

/**
 * Presenter of the photo camera screen. The screen forwards its lifecycle (onResume, onPause) and
 * its user actions; onStart runs once a view has been attached. The media set, product and
 * managers come from ProductsUploadPresenter.
 */
public abstract class CameraPresenterBase extends ProductsUploadPresenter<CameraContractView> {

    /**
     * The second navigator is written fully qualified because its simple name clashes with the
     * imported ActivityNavigator.
     */
    public CameraPresenterBase(ActivityNavigator activityNavigator, app.camera10.ActivityNavigator wrapper, ProductListManager productsManager, MediaSetSubmitter submitHelper, PhotoUploadManager uploadPhotoManager, MediaSetStateManager uploadMediaSetsManager) {
        super(activityNavigator, wrapper, productsManager, submitHelper, uploadPhotoManager, uploadMediaSetsManager);
    }

    /**
     * The attached view is not used; each call only triggers onStart, so onStart runs again on
     * every attach.
     */
    public void onViewAttached(ScreenView view) {
        onStart();
    }

    protected void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public abstract void onCameraStarted();

    public abstract void takePhoto();

    public abstract void onPhotoTaken(String rawPhotoPath, int brightness);

    public abstract void onPhotoUploaded(MediaSetItemModel uploadedItem);

    public abstract void uploadPhotoOfMediaSetItemById(long uploadedItemId, int state);

    public abstract void onSideMenuItemSelected(CameraSideMenuModel item);

    public abstract void setSelectedItemId(long id);

    public abstract void onGhostToggled(boolean value);

    public abstract void onRetakePressed();

    public abstract void onParkingPressed();

    public abstract void onSubmitPressed();

    public abstract void checkMediaSetState();

    public abstract MediaSetSubmitter.SubmitListener getSubmitListener();
}
