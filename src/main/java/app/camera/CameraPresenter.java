/*
 * Drives a camera screen that works through the items of one media set. It builds a side menu with
 * one entry per item, sorted by photo position, and tracks which entry is selected. For each
 * selection it either previews the stored photo or runs the live camera with sample, base and
 * ghost images and angle limits. Starting and stopping the camera depends on flags set by
 * lifecycle and view callbacks, so onResume and onPause must bracket them. attachView must run
 * first: it reads the remote zoom cap, applies session feature attributes, builds the menu and
 * picks an entry. Uploads then advance the selection until a completion dialog leads to submit or
 * parking, whose progress returns through the submit listener.
 */
package app.camera;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.camera360.Product360Coordinator;
import dialogs.DialogManager;
import dialogs.PostponedDialogHelper;
import app.input.LoggerUtils;
import app.input.MediaFileManager;
import app.mediaset.MediaSetSubmitter;
import app.mediaset2.AdvancedFeaturesController;
import app.mediaset2.AnalyticsTracker;
import app.mediaset2.MediaSetItemDeleter;
import app.mediaset2.MediaSetStateManager;
import app.mediaset2.PhotoUploadManager;
import app.mediaset2.ProductListManager;
import app.mediaset2.RemoteConfigManager;
import app.mediaset2.SessionManager;
import app.mediaset2.SvgManager;
import app.mediaset3.MediaSetItemChecks;
import app.mediaset3.ProductUtils;
import app.navigation.ActivityNavigator;
import app.navigation.CallbackRegistry;
import app.preference.AdvancedFeaturesPreference;
import app.svg.export.ActivityStrings;
import app.svg.export.Logger;
import app.upload.UploadPhotoManagerWrapper;
import app.mvp.ErrorView;
import app.mvp.ProgressView;
import app.view.contract.CameraPresenterBase;
import app.view.contract.CameraContractView;
import app.view.contract.ScreenView;

import com.brinedex.data.models.AdvancedFeaturesModel;
import com.brinedex.data.models.SessionAttributesModel;
import com.brinedex.data.models.mediaset.CartridgeModel;
import com.brinedex.data.models.mediaset.MediaSetItemModel;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.mediaset.MediaSetStateModel;
import com.brinedex.data.models.mediaset.PhotoModel;
import com.brinedex.data.models.mediaset.SpecialModel;
import com.brinedex.data.models.misc.Camera360Model;
import com.brinedex.data.models.misc.CameraSideMenuModel;
import com.brinedex.data.models.misc.SvgModel;
import com.brinedex.data.models.product.Product;
import com.brinedex.data.models.request.UploadPhotoParamsModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.inject.Inject;

/**
 * Extends the base presenter, which supplies the media set, product, navigators, submit helper and
 * state manager used here through getters.
 */
public final class CameraPresenter extends CameraPresenterBase {
    private final ActivityStrings androidResourceProvider;
    private final AdvancedFeaturesController advancedFeaturesDataManager;
    private final AdvancedFeaturesPreference advancedFeaturesPreference;
    private final AnalyticsTracker analyticsManager;
    /**
     * True while no stored-photo preview is shown; maybeStartCamera only starts the camera when it
     * is true, and setCameraActive keeps it in step with the preview.
     */
    private boolean cameraPaused;
    /**
     * Set only by the view's onCameraStarted callback and cleared by stopCamera; both stopping the
     * camera and takePhoto depend on it.
     */
    private boolean cameraStarted;
    private final DialogManager dialogHelper;
    private final MediaFileManager fileUtils;
    /**
     * Lets setupCameraControls show the completion dialog once per presenter.
     */
    private boolean firstTime;
    /**
     * Latch that stops takePhoto from reporting more than once per shot until onPhotoTaken clears
     * it.
     */
    private boolean initialIdSent;
    private final LoggerUtils loggerUtils;
    private final CallbackRegistry navigationHelper;
    /**
     * True between onResume and onPause; the camera is started or stopped only while it is set.
     */
    private boolean resumed;
    private final RemoteConfigManager remoteConfigManager;
    private SessionManager.SessionListener sessionListener;
    private final SessionManager sessionAttributesManager;
    private MediaSetSubmitter.SubmitListener submitListener;
    private final PostponedDialogHelper postponedDialogHelper;
    /**
     * Recomputed by refreshMediaSetState: true only when a stored state exists and equals 1.
     */
    private boolean mediaSetIdle;
    /**
     * True only when a stored state exists and its loading progress is exactly 100.
     */
    private boolean loadingComplete;
    /**
     * Snapshot of loadingComplete taken by onMediaSetStateUpdate; the submit listener closes the
     * screen on success only when it is set.
     */
    private boolean uploadComplete;
    /**
     * Session flag; angle validation is lifted only when this and the matching preference are both
     * true.
     */
    private boolean deactivateAngleValidation;
    /**
     * -1 means no item was requested; otherwise selectInitialItem tries this id first.
     */
    private long selectedItemId;
    private final Product360Coordinator createMediaSet360Manager;
    private final UploadPhotoManagerWrapper uploadPhotoManagerWrapper;
    private final MediaSetItemDeleter deletePhotoManager;
    private final SvgManager svgManager;
    /**
     * One entry per sorted media set item, built in attachView; every method that reads it assumes
     * attachView has already run.
     */
    private List<CameraSideMenuModel> sideMenuItems;
    /**
     * Currently highlighted entry, or null when no entry qualifies, for example after the last
     * upload finds no next entry.
     */
    private CameraSideMenuModel selectedItem;
    private long maxZoom;
    /**
     * Kotlin Lazy holding the sorted item list; it is computed on first getValue and then reused,
     * so later changes to the media set's own list are not seen, though the element objects are
     * shared with it.
     */
    private final Lazy mediaSetItems;

    /**
     * Stores the collaborators and builds the listeners; nothing touches the view here, since the
     * view is only attached later through attachView.
     */
    @Inject
    public CameraPresenter(app.camera10.ActivityNavigator wrapper, PhotoUploadManager uploadPhotoManager, ActivityNavigator activityNavigator, MediaFileManager fileUtils,
                           ProductListManager productsManager, MediaSetSubmitter submitHelper, MediaSetStateManager uploadMediaSetsManager,
                           AdvancedFeaturesPreference advancedFeaturesPreference,
                           AdvancedFeaturesController advancedFeaturesDataManager, UploadPhotoManagerWrapper uploadPhotoManagerWrapper,
                           SvgManager svgManager,
                           MediaSetItemDeleter deletePhotoManager, DialogManager dialogHelper,
                           Product360Coordinator createMediaSet360Manager,
                           AnalyticsTracker analyticsManager, CallbackRegistry navigationHelper, PostponedDialogHelper postponedDialogHelper,
                           ActivityStrings androidResourceProvider, SessionManager sessionAttributesManager, RemoteConfigManager remoteConfigManager,
                           LoggerUtils loggerUtils) {
        super(activityNavigator, wrapper, productsManager, submitHelper, uploadPhotoManager, uploadMediaSetsManager);
        this.fileUtils = fileUtils;
        this.advancedFeaturesPreference = advancedFeaturesPreference;
        this.advancedFeaturesDataManager = advancedFeaturesDataManager;
        this.uploadPhotoManagerWrapper = uploadPhotoManagerWrapper;
        this.svgManager = svgManager;
        this.deletePhotoManager = deletePhotoManager;
        this.dialogHelper = dialogHelper;
        this.createMediaSet360Manager = createMediaSet360Manager;
        this.analyticsManager = analyticsManager;
        this.navigationHelper = navigationHelper;
        this.postponedDialogHelper = postponedDialogHelper;
        this.androidResourceProvider = androidResourceProvider;
        this.sessionAttributesManager = sessionAttributesManager;
        this.remoteConfigManager = remoteConfigManager;
        this.loggerUtils = loggerUtils;
        // -1 marks that no item was requested through setSelectedItemId.
        this.selectedItemId = -1;
        // Stays 1 until attachView reads the remote value, which happens before zoom is set up.
        this.maxZoom = 1L;

        // Media set items sorted by photo position, built on first access
        this.mediaSetItems = LazyKt.lazy(new Function0<List<MediaSetItemModel>>() {
            @Override
            public List<MediaSetItemModel> invoke() {
                final List<MediaSetItemModel> allItems = new ArrayList<>();
                List mediaSetItems = getMediaSet().getMediaSetItems();
                // A null item list from the media set is treated as empty, giving an empty sorted
                // list rather than an exception.
                if (mediaSetItems == null)
                    mediaSetItems = new ArrayList();
                allItems.addAll(mediaSetItems);
                // Lists of zero or one item are already in order, so sorting is skipped.
                if (allItems.size() > 1) {
                    CollectionsKt.sortWith(allItems, new PhotoPositionComparator());
                }
                return allItems;
            }
        });
        // The camera starts paused and the media set idle until the first state refresh says
        // otherwise.
        this.cameraPaused = true;
        this.mediaSetIdle = true;
        this.firstTime = true;
        // Session updates re-run applySessionAttributes so feature toggles take effect on the open
        // screen without reattaching.
        this.sessionListener = new SessionManager.SessionListener() {
            @Override
            public void onSessionUpdated(SessionAttributesModel sessionAttributesModel) {
                applySessionAttributes(sessionAttributesModel);

                Logger.debugf("Received response to update access to advanced features from the server!");
            }
        };
        this.submitListener = new MediaSetSubmitter.SubmitListener() {
            @Override
            public void onSubmitSucceeded(long mediaSetId) {
                // Closes the screen only if the last state check saw loading at 100 percent;
                // otherwise a successful submit does nothing here.
                if (uploadComplete) {
                    ProgressView progressView = (CameraContractView) getView();
                    if (progressView != null) progressView.hideProgress();

                    CameraContractView viewCallbacks = (CameraContractView) getView();
                    if (viewCallbacks != null) viewCallbacks.onClose();
                }
            }

            @Override
            public void onSubmitStarted() {
                // Chooses between progress and the uploading dialog from the current stored state.
                onMediaSetStateUpdate();
            }
        };
    }

    /**
     * Switches between the stored-photo preview (true) and the live camera (false). Example:
     * passing false sets cameraPaused to true, and maybeStartCamera then starts the camera only if
     * it has not started yet and the screen is resumed.
     */
    private final void setCameraActive(boolean mediaSetPhotoExists) {
        CameraContractView view = (CameraContractView) getView();
        if (view != null) view.setPhotoPreviewVisible(mediaSetPhotoExists);

        cameraPaused = !mediaSetPhotoExists;
        if (mediaSetPhotoExists) {
            stopCamera();
        } else {
            maybeStartCamera();
        }
    }

    /**
     * Reads the stored state for this media set id and recomputes both flags; a missing state
     * makes both false.
     */
    private final void refreshMediaSetState() {
        MediaSetStateModel model = getUploadMediaSetsManager().getMediaSetState(getMediaSetId());
        Logger.debugf("print " + model);
        this.mediaSetIdle = model != null && model.getState() == 1;
        this.loadingComplete = model != null && model.getProgressOfLoading() == 100;
    }

    /**
     * Wraps List.indexOf so callers get null instead of -1 for an entry not in the menu, including
     * a null entry.
     */
    private final Integer indexOfSideMenuItem(CameraSideMenuModel item) {
        int index = sideMenuItems.indexOf(item);
        return index >= 0 ? Integer.valueOf(index) : null;
    }

    private final List<MediaSetItemModel> getSortedMediaSetItems() {
        return (List) this.mediaSetItems.getValue();
    }

    /**
     * Builds the local file key for an item from the product id, media set id and item id, with
     * the jpg extension; the same key is used to preview, confirm and upload that item's photo.
     */
    private final MediaFileManager.PathParams createUploadKey(MediaSetItemModel item) {
        long productId = getMediaSet().getProductId();
        long mediaSetId = getMediaSet().getId();
        long itemId = item.getId();
        String extension = "jpg";
        return new MediaFileManager.PathParams(productId, mediaSetId, itemId, extension);
    }

    /**
     * True only when the selected entry's index is 0 and no item in the sorted list has an
     * original photo. Example: index 0 with every originalPhoto null gives true; any other index,
     * or no selection, gives false without scanning.
     */
    private final boolean isFirstSlotEmpty() {
        CameraSideMenuModel selectedMenuItem = selectedItem;
        int index = selectedMenuItem != null ? selectedMenuItem.getIndex() : -1;

        boolean isFirstSlotSelected = index == 0;
        boolean areAllFirstSlotsEmpty = true;
        if (isFirstSlotSelected) {
            for (MediaSetItemModel item : getSortedMediaSetItems()) {
                if (item.getOriginalPhoto() != null) {
                    areAllFirstSlotsEmpty = false;
                    break;
                }
            }
        }

        return isFirstSlotSelected && areAllFirstSlotsEmpty;
    }

    /**
     * Delegates to the upload wrapper with the current product and media set ids; the result
     * decides whether an entry shows its preview or the live camera and which entry is picked
     * next.
     */
    private final boolean isItemUploaded(MediaSetItemModel item) {
        long productId = getMediaSet().getProductId();
        long setId = getMediaSet().getId();
        return uploadPhotoManagerWrapper.isItemUploaded(productId, setId, item);
    }

    /**
     * Chooses the first entry to show: the one whose item id equals selectedItemId if the wrapper
     * check passes for it, else the first entry for which the check passes. With selectedItemId at
     * -1 only the second search runs. If nothing passes, selectedItem becomes null and nothing is
     * scrolled or selected.
     */
    private final void selectInitialItem() {
        if (!sideMenuItems.isEmpty()) {
            CameraSideMenuModel model = null;
            if (getSelectedItemId() != -1) {
                for (CameraSideMenuModel menuItem : sideMenuItems) {
                    if (menuItem.getMediaSetItemModel().getId() == getSelectedItemId()) {
                        model = menuItem;
                        break;
                    }
                }
                // If the check fails for the requested entry (null is passed when no id matched),
                // fall back to the first entry that passes.
                if (!isItemUploaded(model != null ? model.getMediaSetItemModel() : null)) {
                    model = null;
                    for (CameraSideMenuModel menuItem : sideMenuItems) {
                        if (isItemUploaded(menuItem.getMediaSetItemModel())) {
                            model = menuItem;
                            break;
                        }
                    }
                }
            } else {
                for (CameraSideMenuModel menuItem : sideMenuItems) {
                    if (isItemUploaded(menuItem.getMediaSetItemModel())) {
                        model = menuItem;
                        break;
                    }
                }
            }
            // Set before onSideMenuItemSelected, so that call treats this entry as the previous
            // selection too; it deselects and then reselects the same entry.
            this.selectedItem = model;

            if (model != null) {
                CameraContractView cameraViewCallbacks = (CameraContractView) getView();
                if (cameraViewCallbacks != null) {
                    cameraViewCallbacks.scrollToSideMenuItem(sideMenuItems.indexOf(model));
                }

                onSideMenuItemSelected(model);
            }
        }
    }

    /**
     * Saves the session's feature model, then pushes each feature toggle to the view. Each toggle
     * needs both the local preference and the server flag, except the zoom flag given to
     * setupZoom, which follows the server alone. Example: zoom preference on, server zoom false
     * and wideAngle true gives zoomAvailable true with maxZoom as the limit, and zoom false.
     */
    private final void applySessionAttributes(SessionAttributesModel attributes) {
        advancedFeaturesDataManager.saveAdvancedFeatures(attributes.getAdvancedMobileFeaturesModel());
        boolean zoomAvailable = advancedFeaturesPreference.isZoomEnabled()
                && attributes.getAdvancedMobileFeaturesModel() != null
                && (Boolean.TRUE.equals(((AdvancedFeaturesModel) attributes.getAdvancedMobileFeaturesModel()).getZoom())
                || Boolean.TRUE.equals(((AdvancedFeaturesModel) attributes.getAdvancedMobileFeaturesModel()).getWideAngle()));

        boolean wideAngle = advancedFeaturesPreference.isWideAngleEnabled() && attributes.getAdvancedMobileFeaturesModel() != null
                && Boolean.TRUE.equals(((AdvancedFeaturesModel) attributes.getAdvancedMobileFeaturesModel()).getWideAngle());

        boolean zoom = attributes.getAdvancedMobileFeaturesModel() != null
                && Boolean.TRUE.equals(((AdvancedFeaturesModel) attributes.getAdvancedMobileFeaturesModel()).getZoom());

        CameraContractView view = (CameraContractView) getView();
        // The zoom limit sent is maxZoom only when zoom is available, otherwise 0.
        if (view != null) view.setupZoom(zoomAvailable, zoomAvailable ? this.maxZoom : 0L, zoom, wideAngle);

        boolean flash = advancedFeaturesPreference.isFlashEnabled() && attributes.getAdvancedMobileFeaturesModel() != null
                && Boolean.TRUE.equals(((AdvancedFeaturesModel) attributes.getAdvancedMobileFeaturesModel()).getFlash());

        view = (CameraContractView) getView();
        if (view != null) view.setFlashEnabled(flash);

        boolean exposure = advancedFeaturesPreference.isExposureEnabled() && attributes.getAdvancedMobileFeaturesModel() != null
                && Boolean.TRUE.equals(((AdvancedFeaturesModel) attributes.getAdvancedMobileFeaturesModel()).getExposure());
        view = (CameraContractView) getView();
        if (view != null) view.setExposureEnabled(exposure);

        boolean tilt = advancedFeaturesPreference.isDisplayTiltAngleEnabled() && attributes.getAdvancedMobileFeaturesModel() != null
                && Boolean.TRUE.equals(((AdvancedFeaturesModel) attributes.getAdvancedMobileFeaturesModel()).getDisplayTiltAngle());
        view = (CameraContractView) getView();
        if (view != null) view.setTiltAngleVisible(tilt);

        // Stored so every later updateAngleValidation call, not just the one below, respects the
        // session's deactivation flag.
        this.deactivateAngleValidation = attributes.getAdvancedMobileFeaturesModel() != null
                && Boolean.TRUE.equals(((AdvancedFeaturesModel) attributes.getAdvancedMobileFeaturesModel()).getDeactivateAngleValidation());
        // Re-evaluates angle limits for the current entry so a session change applies at once; the
        // entry's item is taken from its shared list at the entry's index.
        CameraSideMenuModel selectedMenuItem = selectedItem;
        if (selectedMenuItem != null) {
            List<MediaSetItemModel> items = selectedMenuItem.getMediaSetItems();
            CartridgeModel cartridge = ((MediaSetItemModel) items.get(selectedMenuItem.getIndex()))
                    .getCartridge();

            updateAngleValidation(cartridge);
        }
    }

    /**
     * Tells the view the allowed angle range and whether to enforce it. Enforcement needs a
     * cartridge with validation enabled and angleFrom below angleTo. Example: angles 10 to 80 with
     * validation on gives enabled; a null cartridge gives 0 to 0, which is not a valid range, so
     * disabled.
     */
    private final void updateAngleValidation(CartridgeModel cartridge) {
        int angleFrom = cartridge != null ? cartridge.getAngleFrom() : 0;
        int angleTo = cartridge != null ? cartridge.getAngleTo() : 0;
        boolean isSupported = angleFrom < angleTo;
        boolean isValidationActive = cartridge != null && cartridge.getAngleValidationEnabled() && isSupported;
        // Validation may be switched off by the session when the preference allows it
        boolean isEnabled = (!this.deactivateAngleValidation || !advancedFeaturesPreference.isDeactivateAngleValidationEnabled())
                && isValidationActive;

        CameraContractView view = (CameraContractView) getView();
        if (view != null) view.onOrientationChanged(angleFrom, angleTo, isEnabled);
    }

    /**
     * Picks the sample image: for a special item the product's special sample URL, for any other
     * item the cartridge's sample image. A missing value becomes an empty path, which hides the
     * sample instead of showing it.
     */
    private final void updateSampleImage(MediaSetItemModel selected) {
        Product product = getProduct();
        String productSample;
        String sampleUrl = "";
        if (product != null) {
            SpecialModel special = product.getSpecial();
            productSample = special != null ? special.getSampleUrl() : null;
        } else {
            productSample = null;
        }
        if (productSample != null) {
            sampleUrl = productSample;
        }

        String itemSample;
        if (selected != null) {
            CartridgeModel cartridge = selected.getCartridge();
            itemSample = cartridge != null ? cartridge.getSampleImage() : null;
        } else {
            itemSample = null;
        }
        if (itemSample == null) {
            itemSample = "";
        }

        boolean isSpecial = MediaSetItemChecks.isSpecialItem(selected);
        String imagePath = isSpecial ? sampleUrl : itemSample;

        boolean empty = imagePath.length() == 0;
        if (empty) {
            CameraContractView view = (CameraContractView) getView();
            if (view != null) view.hideSampleImage();
        } else {
            CartridgeModel cartridge = selected != null ? selected.getCartridge() : null;
            // Cropping is read from the selected item's cartridge, and a null isCropped counts as
            // false.
            boolean isCropped = cartridge != null && Boolean.TRUE.equals(cartridge.isCropped());
            CameraContractView view = (CameraContractView) getView();
            if (view != null) view.showSampleImage(imagePath, isSpecial, isCropped);
        }
    }

    /**
     * Loads base and ghost overlay images for the item's cartridge, but only when the currently
     * selected entry holds a non-special item; otherwise both overlays are cleared at once. The
     * result arrives through the callback, which hides the progress shown before the load.
     */
    private final void updateBaseImages(final MediaSetItemModel item) {
        CartridgeModel cartridge = item.getCartridge();
        CameraSideMenuModel selectedMenuItem = selectedItem;

        if (selectedMenuItem != null) {
            MediaSetItemModel mediaSetItemModel = selectedMenuItem.getMediaSetItemModel();
            if (mediaSetItemModel != null && !MediaSetItemChecks.isSpecialItem(mediaSetItemModel)) {
                ProgressView progressView = (CameraContractView) getView();
                if (progressView != null) progressView.showProgress();

                svgManager.loadSvg(cartridge, new Function2<SvgModel, String, Unit>() {
                    @Override
                    public Unit invoke(SvgModel svgModel, String message) {
                        ProgressView progress = (CameraContractView) getView();
                        if (progress != null) progress.hideProgress();

                        CameraContractView view;
                        // An error message is shown but does not stop the image handling below; a
                        // null result still clears both layers.
                        if (message != null) {
                            view = (CameraContractView) getView();
                            if (view != null) view.showErrorMessage(message);
                        }

                        if (svgModel == null) {
                            view = (CameraContractView) getView();
                            if (view != null) view.setGhostImage("");

                            view = (CameraContractView) getView();
                            if (view != null) view.setBaseImage("");
                        } else {
                            CartridgeModel cartridge = item.getCartridge();
                            boolean checkCropped = cartridge != null && Boolean.TRUE.equals(cartridge.isCropped());
                            // A cropped cartridge puts the base PNG into the ghost layer and
                            // leaves the base layer empty; an uncropped one uses the base PNG as
                            // base and the ghost PNG, or an empty path, as ghost.
                            if (checkCropped) {
                                view = (CameraContractView) getView();
                                if (view != null) view.setBaseImage("");

                                view = (CameraContractView) getView();
                                if (view != null) view.setGhostImage(svgModel.getBasePngFilePath());
                            } else {
                                view = (CameraContractView) getView();
                                if (view != null) view.setBaseImage(svgModel.getBasePngFilePath());

                                view = (CameraContractView) getView();
                                if (view != null) {
                                    String ghostPngFilePath = svgModel.getGhostPngFilePath();
                                    view.setGhostImage(ghostPngFilePath != null ? ghostPngFilePath : "");
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Skips the clearing below, which is only for entries that get no overlay.
                return;
            }
        }

        CameraContractView view = (CameraContractView) getView();
        if (view != null) view.setGhostImage("");

        view = (CameraContractView) getView();
        if (view != null) view.setBaseImage("");
    }

    /**
     * Stops the camera and shows the item's photo: the remote image URL when it is non-null, else
     * the local file at the item's upload key. The placeholder flag stays true unless the URL is
     * non-empty.
     */
    private void showPhotoPreview(MediaSetItemModel selected) {
        boolean placeholderVisibility = true;

        setCameraActive(true);

        MediaFileManager.PathParams filePath = createUploadKey(selected);

        PhotoModel originalPhoto = selected.getOriginalPhoto();
        String uploadedUrl = originalPhoto != null ? originalPhoto.getImageUrl() : null;
        if (uploadedUrl != null && uploadedUrl.length() != 0) {
            placeholderVisibility = false;
        }

        String imagePath = uploadedUrl != null ? uploadedUrl : fileUtils.getPathFromParams(filePath);
        CameraContractView view = (CameraContractView) getView();
        if (view != null) view.showTakenPhoto(imagePath, placeholderVisibility, ProductUtils.getAspectRatio(getProduct()));
    }

    /**
     * Starts the camera only when the entry wants it (cameraPaused), the view has not reported a
     * start, and the screen is resumed; cameraStarted is set later by onCameraStarted, not here.
     */
    private final void maybeStartCamera() {
        if (cameraPaused && !cameraStarted && resumed) {
            CameraContractView view = (CameraContractView) getView();
            if (view != null) view.startCamera();
        }
    }

    /**
     * Runs when a submit starts: refreshes the state, records whether loading is complete for the
     * submit listener, then shows progress if so or the uploading dialog if not.
     */
    private final void onMediaSetStateUpdate() {
        refreshMediaSetState();
        if (loadingComplete) {
            uploadComplete = true;
            CameraContractView view = (CameraContractView) getView();
            if (view != null) view.showProgress();
        } else {
            uploadComplete = false;
            CameraContractView view = (CameraContractView) getView();
            if (view != null) view.showUploadingDialog();
        }
    }

    /**
     * Acts only while the camera is started and the screen is resumed; clearing cameraStarted lets
     * maybeStartCamera start it again later.
     */
    private final void stopCamera() {
        if (cameraStarted && resumed) {
            Logger.errorf("stopCamera");
            cameraStarted = false;
            CameraContractView view = (CameraContractView) getView();
            if (view != null) view.stopCamera();
        }
    }

    /**
     * Hands the media set to the submit helper with two callbacks: one that opens backdrop
     * selection or re-checks state, and one that leaves the camera and returns to the list.
     */
    @Override
    public void onSubmitPressed() {
        analyticsManager.trackEvent("CameraEvents", "Submit pressed");
        Function1<List, Unit> function1 = new Function1<List, Unit>() {
            @Override
            public Unit invoke(List backdrops) {
                // A non-null backdrop list goes to the backdrop picker; null means re-checking the
                // stored state, which may show the uploading dialog.
                if (backdrops != null) {
                    getActivityNavigator().startSelectBackdrop(getWrapper(), getMediaSetId(), backdrops, false);
                } else {
                    checkMediaSetState();
                }
                return Unit.INSTANCE;
            }
        };

        Function2<MediaSetModel, Function0<Unit>, Unit> function2 = new Function2<MediaSetModel, Function0<Unit>, Unit>() {
            @Override
            public Unit invoke(MediaSetModel mediaSet, Function0<Unit> callback) {
                Logger.debugf("jumpToMediaSetListLvl");
                CameraContractView view = (CameraContractView) getView();
                if (view != null) view.onDiscard();

                // The state refresh and listener notification happen before the helper's own
                // callback runs, so the listeners see the refreshed state first.
                refreshMediaSetState();
                CallbackRegistry.notifyListeners$default(navigationHelper, 0L, false, 2, null);
                callback.invoke();
                return Unit.INSTANCE;
            }
        };

        getSubmitHelper().submit(getMediaSet(), function1, function2);
    }

    /**
     * Called by the view once the camera runs; this is the only place cameraStarted becomes true.
     */
    @Override
    public void onCameraStarted() {
        Logger.errorf("cameraStarted");
        cameraStarted = true;
    }

    /**
     * Records the ghost toggle and adjusts the sample: turning the ghost on for a cropped item
     * hides the sample, and every other case redraws it through updateSampleImage.
     */
    @Override
    public void onGhostToggled(boolean value) {
        CameraSideMenuModel selectedMenuItem = selectedItem;

        MediaSetItemModel mediaSetItemModel = selectedMenuItem != null ? selectedMenuItem.getMediaSetItemModel() : null;
        CartridgeModel cartridge = mediaSetItemModel != null ? mediaSetItemModel.getCartridge() : null;
        boolean isItemCropped = cartridge != null && Boolean.TRUE.equals(cartridge.isCropped());

        if (value == true) {
            analyticsManager.trackEvent("CameraEvents", "Ghost pressed");
        }

        if (isItemCropped == true && (value == true)) {
            CameraContractView view = (CameraContractView) getView();
            if (view != null) view.hideSampleImage();
        } else {
            CameraSideMenuModel selectedItem2 = selectedItem;
            updateSampleImage(selectedItem2 != null ? selectedItem2.getMediaSetItemModel() : null);
        }
    }

    /**
     * Moves the selection to item, sending the view the old and new indexes so it can update both
     * rows, then refreshes sample and overlay images and chooses preview or live camera. item must
     * be non-null, since its list and index are read.
     */
    @Override
    public void onSideMenuItemSelected(CameraSideMenuModel item) {
        CameraSideMenuModel selectedMenuItem = selectedItem;
        if (selectedMenuItem != null) {
            selectedMenuItem.setSelected(false);
        }

        Number number = indexOfSideMenuItem(selectedItem);
        if (number != null) {
            CameraContractView view = (CameraContractView) getView();
            if (view != null) view.onItemSelected(number.intValue());
        }

        selectedItem = item;
        if (item != null) item.setSelected(true);

        number = indexOfSideMenuItem(selectedItem);
        if (number != null) {
            CameraContractView view2 = (CameraContractView) getView();
            if (view2 != null) view2.onItemSelected(number.intValue());
        }

        // The entry's item is the element of its shared sorted list at the entry's index.
        MediaSetItemModel mediaSet = (MediaSetItemModel) item.getMediaSetItems().get(item.getIndex());
        CartridgeModel cartridgeModel = mediaSet.getCartridge();

        updateSampleImage(mediaSet);
        updateBaseImages(mediaSet);

        // When the wrapper check fails the stored photo is previewed; when it passes the live
        // camera resumes and the cartridge's angle limits are applied.
        if (!isItemUploaded(mediaSet)) {
            this.showPhotoPreview(mediaSet);
        } else {
            this.setCameraActive(false);
            this.updateAngleValidation(cartridgeModel);
        }
    }

    /**
     * Refreshes the state and shows the uploading dialog whenever the media set is not idle,
     * including when no state is stored.
     */
    @Override
    public void checkMediaSetState() {
        refreshMediaSetState();

        if (!mediaSetIdle) {
            CameraContractView view = (CameraContractView) getView();
            if (view != null) view.showUploadingDialog();
        }
    }

    /**
     * Clears initialIdSent so the next takePhoto can report again, then opens the confirmation
     * screen with the entry's upload key, cartridge, product, brightness and special flag. Nothing
     * opens when no entry is selected or no product is loaded.
     */
    @Override
    public void onPhotoTaken(String rawPhotoPath, int brightness) {
        analyticsManager.trackEvent("CameraEvents", "Photo taken");
        this.initialIdSent = false;

        CameraSideMenuModel selectedMenuItem = selectedItem;
        if (selectedMenuItem != null) {
            MediaSetItemModel mediaSetItemModel = selectedMenuItem.getMediaSetItemModel();
            MediaFileManager.PathParams filePath = createUploadKey(mediaSetItemModel);

            Product product = getProduct();
            if (product != null) {
                getActivityNavigator().startPictureConfirmation(getWrapper(), filePath,
                        mediaSetItemModel.getCartridge(),
                        product,
                        brightness,
                        MediaSetItemChecks.isSpecialItem(mediaSetItemModel));
            }
        }
    }

    /**
     * If the stored state says the set will be submitted after upload completes, the uploading
     * dialog replaces the parking dialog; a missing state leads to the parking dialog.
     */
    @Override
    public void onParkingPressed() {
        analyticsManager.trackEvent("CameraEvents", "Parking pressed");
        MediaSetStateModel mediaSetStateModel = getUploadMediaSetsManager().getMediaSetState(getMediaSetId());
        if (mediaSetStateModel != null && mediaSetStateModel.getWillSubmittingAfterUploadComplete() == true) {
            CameraContractView view = (CameraContractView) getView();
            if (view != null) view.showUploadingDialog();
        } else {
            CameraContractView view = (CameraContractView) getView();
            if (view != null) view.showParkingDialog();
        }
    }

    /**
     * Deletes the selected entry's photo and reselects the same entry when deletion finishes, so
     * preview or camera is chosen again. On success the local item's original photo is cleared, on
     * failure the error is shown, and the media set is reloaded in both cases.
     */
    @Override
    public void onRetakePressed() {
        analyticsManager.trackEvent("CameraEvents", "Retake pressed");
        final CameraSideMenuModel item = selectedItem;
        if (item != null) {
            long itemId = item.getMediaSetItemModel().getId();

            CameraContractView view = (CameraContractView) getView();
            if (view != null) view.showProgress();
            Function2<MediaSetItemModel, Throwable, Unit> function2 = new Function2<MediaSetItemModel, Throwable, Unit>() {
                @Override
                public Unit invoke(MediaSetItemModel model, Throwable throwable) {
                    CameraContractView view = (CameraContractView) getView();
                    if (view != null) view.hideProgress();

                    if (throwable != null) {
                        ErrorView errorView = (ErrorView) getView();
                        if (errorView != null) errorView.showError(throwable);
                    } else {
                        item.getMediaSetItemModel().setOriginalPhoto(null);
                    }

                    reloadMediaSet();
                    onSideMenuItemSelected(item);
                    return Unit.INSTANCE;
                }
            };

            // The callback captures item, so it reselects the entry that was selected at press
            // time even if the selection changes meanwhile.
            deletePhotoManager.deleteItem(getMediaSet(), itemId, function2);
        }
    }

    /**
     * Read by selectInitialItem, so it must be set before attachView to affect the first
     * selection.
     */
    @Override
    public void setSelectedItemId(long id) {
        this.selectedItemId = id;
    }

    /**
     * Asks the view to save the frame for the selected item, but only once the camera has started
     * and no report is pending for this shot. An entry without an item model reports id 0.
     */
    @Override
    public void takePhoto() {
        Logger.errorf("isCameraStarted = " + this.cameraStarted);
        if (selectedItem != null && cameraStarted == true && !initialIdSent) {
            initialIdSent = true;
            CameraContractView view = (CameraContractView) getView();
            if (view != null) {
                CameraSideMenuModel item0 = selectedItem;

                long itemId;
                MediaSetItemModel model2 = item0 != null ? item0.getMediaSetItemModel() : null;
                itemId = model2 != null ? model2.getId() : 0;
                view.onMediaSaved(itemId);
            }
        }
    }

    /**
     * Starts the upload for the entry with uploadedItemId, then advances the selection; an id with
     * no matching entry does nothing.
     */
    @Override
    public void uploadPhotoOfMediaSetItemById(long uploadedItemId, int state) {
        CameraSideMenuModel item = null;
        for (CameraSideMenuModel menuItem : sideMenuItems) {
            if (uploadedItemId == menuItem.getMediaSetItemModel().getId()) {
                item = menuItem;
                break;
            }
        }

        if (item != null) {
            long mediaSetId = getMediaSet().getId();

            MediaFileManager.PathParams filePath = createUploadKey(item.getMediaSetItemModel());
            Product product = getProduct();
            long productId = product != null ? product.getId() : 0;
            // Params carry the product id, or 0 when no product is loaded, with the set id, item
            // id and local file path.
            UploadPhotoParamsModel params = new UploadPhotoParamsModel(productId, mediaSetId, uploadedItemId,
                    fileUtils.getPathFromParams(filePath), 0, 0, 4, true);
            String cachedPhotoPath = fileUtils.getCachedPhotoPath(uploadedItemId);
            loggerUtils.log("CameraScreenPresenter", "uploadPhotoOfMediaSetItemById With product param = " + getProduct());

            // The upload reads the cached photo path for the item, with an upload mode taken from
            // the product and the given state passed through.
            uploadPhotoManagerWrapper.uploadPhoto(cachedPhotoPath, filePath, ProductUtils.getUploadMode(getProduct()),
                    params, state);

            CameraContractView view = (CameraContractView) getView();
            if (view != null) {
                view.onItemSelected(sideMenuItems.indexOf(item));
            }

            // Next-entry search prefers non-special entries further down by photo position.
            // Example: uploading the entry at index 2 sets the threshold at 2 + 1 = 3, so items
            // with position 4 or more qualify; if none qualify, the whole list is searched.
            List<CameraSideMenuModel> allItems = sideMenuItems;

            // Items after the uploaded one that are not special photos
            List<CameraSideMenuModel> overItems = new ArrayList<>();
            for (CameraSideMenuModel photoModel : allItems) {
                if (photoModel.getMediaSetItemModel().getPhotoPosition() > sideMenuItems.indexOf(item) + 1
                        && !MediaSetItemChecks.isSpecialItem(photoModel.getMediaSetItemModel())) {
                    overItems.add(photoModel);
                }
            }

            CameraSideMenuModel nextItem = null;
            for (CameraSideMenuModel candidate : overItems.isEmpty() ? allItems : overItems) {
                if (isItemUploaded(candidate.getMediaSetItemModel())) {
                    nextItem = candidate;
                    break;
                }
            }
            // A second scan of the whole list catches a passing entry before the uploaded one when
            // the preferred group had none that passed.
            if (nextItem == null) {
                for (CameraSideMenuModel candidate : sideMenuItems) {
                    if (isItemUploaded(candidate.getMediaSetItemModel())) {
                        nextItem = candidate;
                        break;
                    }
                }
            }

            // Shows the helper when the first slot is selected and no item has an original photo
            // yet.
            if (isFirstSlotEmpty()) {
                CameraContractView view2 = (CameraContractView) getView();
                if (view2 != null) view2.setHelperVisible(true);
            }

            // No entry passes the check: deselect, notify the view of the old row, clear
            // selectedItem and offer the completion dialog.
            if (nextItem == null) {
                CameraSideMenuModel item2 = selectedItem;
                if (item2 != null) item2.setSelected(false);

                Number indexOfItem = this.indexOfSideMenuItem(this.selectedItem);
                if (indexOfItem != null) {
                    CameraContractView view3 = (CameraContractView) getView();
                    if (view3 != null) {
                        view3.onItemSelected(indexOfItem.intValue());
                    }
                }

                this.selectedItem = null;
                this.setupCameraControls(true);
            } else {
                CameraContractView view4 = (CameraContractView) getView();
                if (view4 != null) {
                    view4.scrollToSideMenuItem(sideMenuItems.indexOf(nextItem));
                }

                // Otherwise scroll to and select the next entry, which also picks preview or
                // camera for it.
                this.onSideMenuItemSelected(nextItem);
            }
        }
    }

    /**
     * Must run before any call that reads sideMenuItems. The side menu is built after the session
     * attributes are applied, and the initial selection comes last because it needs both the menu
     * and the feature state.
     */
    public void attachView(CameraContractView view) {
        setView(view);

        super.onViewAttached(view);

        // Read before the session attributes are applied, so zoom setup uses the remote value.
        this.maxZoom = this.remoteConfigManager.getMaxCameraZoom();
        this.advancedFeaturesPreference.setMaxZoom(this.maxZoom);
        Logger.debugf("received max zoom value from firebase: " + this.maxZoom);

        // The listener is added, and the current attributes are applied at once so the view does
        // not wait for the next session update.
        sessionAttributesManager.addListener(this.sessionListener);
        SessionAttributesModel attributes = sessionAttributesManager.getSessionAttributes();
        if (attributes != null) {
            applySessionAttributes(attributes);
        }

        if (view != null) {
            Product product = getProduct();
            boolean is360 = product != null && Boolean.TRUE.equals(product.is360());
            view.setIs360(is360);
        }

        // One menu entry per sorted item: the loop counter becomes the entry's index, and every
        // entry gets the same sorted list plus the product tolerance, or 0 when missing. Example:
        // three items give entries with indexes 0, 1 and 2 into one shared list.
        List<MediaSetItemModel> all = getSortedMediaSetItems();
        List model = new ArrayList();
        Iterator iterator = all.iterator();
        for (int id = 0; iterator.hasNext(); id++) {
            iterator.next();
            long productId = getMediaSet().getProductId();
            long mediaSetId = getMediaSet().getId();
            List<MediaSetItemModel> items = this.getSortedMediaSetItems();
            Product product = getProduct();
            Float tolerance = product != null ? product.getTolerance() : null;
            float floatValue = tolerance != null ? tolerance : 0.0f;
            model.add(new CameraSideMenuModel(id, false, productId, mediaSetId, items, floatValue));
        }

        this.sideMenuItems = new ArrayList<>(model);

        if (view != null) {
            view.setSideMenuItems(sideMenuItems);
        }

        if (view != null) {
            List<CameraSideMenuModel> allItems1 = sideMenuItems;

            // Builds one 360 entry per menu entry, in the same order, with both float values at 0.
            model = new ArrayList(CollectionsKt.collectionSizeOrDefault(allItems1, 10));
            iterator = allItems1.iterator();

            while (iterator.hasNext()) {
                Object item = iterator.next();
                model.add(new Camera360Model((CameraSideMenuModel) item, 0.0f, 0.0f, 6, null));
            }
            view.set360Items(model);
        }

        this.selectInitialItem();
    }

    public long getSelectedItemId() {
        return this.selectedItemId;
    }

    /**
     * Shows the completion dialog, wired to submit and parking, on the first call only; firstTime
     * is cleared before the view check, so a call without a view still uses up that one showing.
     */
    protected void setupCameraControls(boolean value) {
        if (this.firstTime) {
            this.firstTime = !this.firstTime;
            CameraContractView view = (CameraContractView) getView();
            if (view != null) {
                Function0<Unit> function0 = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        onSubmitPressed();
                        return Unit.INSTANCE;
                    }
                };

                Function0<Unit> function02 = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        onParkingPressed();
                        return Unit.INSTANCE;
                    }
                };

                view.showCompletionDialog(function0, function02);
            }
        }
    }

    /**
     * Runs the base teardown, then releases the svg manager's callbacks and removes the session
     * listener registered in attachView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.svgManager.clearCallBacks();
        this.sessionAttributesManager.removeListener(this.sessionListener);
    }

    /**
     * Base-class entry point; the cast requires the attached view to implement CameraContractView.
     */
    @Override
    public void onViewAttached(ScreenView presentationView) {
        attachView((CameraContractView) presentationView);
    }

    @Override
    public MediaSetSubmitter.SubmitListener getSubmitListener() {
        return this.submitListener;
    }

    /**
     * Copies the new original photo into the matching cached sorted item, so later checks such as
     * isFirstSlotEmpty see it; a null or unknown item is ignored.
     */
    @Override
    public void onPhotoUploaded(MediaSetItemModel uploadedItem) {
        if (uploadedItem != null) {
            MediaSetItemModel updatedItem = null;
            for (MediaSetItemModel item : getSortedMediaSetItems()) {
                if (item.getId() == uploadedItem.getId()) {
                    updatedItem = item;
                    break;
                }
            }

            if (updatedItem == null) {
                return;
            }

            updatedItem.setOriginalPhoto(uploadedItem.getOriginalPhoto());
        }
    }

    /**
     * stopCamera runs before resumed is cleared, because it only acts while resumed is true.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.stopCamera();

        this.resumed = false;
    }

    /**
     * Passes the first two numbers from ProductUtils.getZoomRange to updateAspectRatio; the list
     * must hold at least two entries.
     */
    @Override
    protected void onStart() {
        super.onStart();

        List range = ProductUtils.getZoomRange(getProduct());

        CameraContractView view = (CameraContractView) getView();
        if (view != null) {
            view.updateAspectRatio(((Number) range.get(0)).floatValue(), ((Number) range.get(1)).floatValue());
        }
    }

    /**
     * resumed is set first because maybeStartCamera only acts while it is true.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        this.maybeStartCamera();
    }
}
