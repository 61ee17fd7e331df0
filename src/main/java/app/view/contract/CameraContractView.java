/*
 * Declares what a photo camera screen must provide: starting and stopping the camera, filling the
 * side menu and 360 lists, zoom, flash and exposure setup, photo and sample previews, dialogs and
 * navigation callbacks. Through CameraViewCallbacks it also inherits progress and error display
 * and the setPreviewEnabled default, which does nothing unless overridden.
 */
package app.view.contract;

import com.brinedex.data.models.misc.Camera360Model;
import com.brinedex.data.models.misc.CameraSideMenuModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The photo camera screen driven by app.camera.CameraPresenter.
 */
public interface CameraContractView extends CameraViewCallbacks {

    void startCamera();

    void stopCamera();

    void setIs360(boolean is360);

    void setSideMenuItems(List<CameraSideMenuModel> items);

    void set360Items(List<Camera360Model> items);

    void scrollToSideMenuItem(int position);

    void setupZoom(boolean zoomAvailable, long maxZoom, boolean keepZoom, boolean fixedZoom);

    void setFlashEnabled(boolean enabled);

    void setExposureEnabled(boolean enabled);

    void setTiltAngleVisible(boolean visible);

    void setPhotoPreviewVisible(boolean visible);

    void showTakenPhoto(String imagePath, boolean placeholderVisible, float aspectRatio);

    void showSampleImage(String imagePath, boolean isSpecial, boolean isCropped);

    void hideSampleImage();

    void setBaseImage(String path);

    void setGhostImage(String path);

    void showErrorMessage(String message);

    /**
     * Both callbacks are Kotlin no-argument functions, so Kotlin lambdas can be passed directly,
     * and Java callers must return Unit.INSTANCE.
     */
    void showCompletionDialog(Function0<Unit> submitListener, Function0<Unit> parkListener);

    void showParkingDialog();

    void showUploadingDialog();

    void setControlsVisible(boolean visible);

    void setHelperVisible(boolean visible);

    void updateAspectRatio(float width, float height);

    void onOrientationChanged(int degrees, int positionChange, boolean isHorizontal);

    void onItemSelected(int position);

    void refreshAdapter();

    void resumeCarousel();

    void onMediaSaved(long mediaId);

    /**
     * Takes a boxed Long, so a null product ID can be passed.
     */
    void onProductSelected(Long productId);

    void onDiscard();

    void onClose();

    void onBackRequested();
}
