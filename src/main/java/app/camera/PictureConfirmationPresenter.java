/*
 * Shows a just-taken photo for confirmation and can run a quality check on it. The check runs only
 * when remote config enables bad-image detection and the session allows image quality validation.
 * attachView reads both flags and the thresholds, resolves the cached photo path from
 * pathParamsModel, shows the image and starts the check. A bad result opens an alert and an error
 * shows the retake control. onScreenShown calls the view's retakePhoto at once, or defers it
 * through retryPending until the check or a showing dialog is done; detachView cancels the check.
 */
package app.camera;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.brinedex.data.models.SessionAttributesModel;
import com.brinedex.data.models.product.Product;

import java.util.Arrays;

import dialogs.DialogManager;
import app.input.MediaFileManager;
import app.mediaset2.AnalyticsTracker;
import app.mediaset2.PhotoQualityChecker;
import app.mediaset2.RemoteConfigManager;
import app.mediaset2.SessionManager;
import app.navigation.ActivityNavigator;
import app.res.StringIds;
import app.svg.export.ActivityStrings;
import app.svg.export.Logger;
import app.view.contract.ConfirmationPresenter;
import app.view.contract.ConfirmationView;
import javax.inject.Inject;

public final class PictureConfirmationPresenter extends ConfirmationPresenter {
    private final MediaFileManager fileUtils;
    private final RemoteConfigManager remoteConfigManager;
    private final PhotoQualityChecker detectBadPhotoManager;
    private final DialogManager dialogHelper;
    private final ActivityStrings resourceProvider;
    private final app.camera10.ActivityNavigator wrapper;
    private final AnalyticsTracker analyticsManager;
    private final SessionManager sessionAttributesManager;
    private final ActivityNavigator activityNavigator;
    private String imagePath;
    /**
     * Copied from remote config on each attachView; false until then, so onScreenShown before any
     * attach skips waiting for a check.
     */
    private boolean badPhotoDetectionEnabled;
    /**
     * Dark and blur thresholds from remote config, passed to the checker as its min and max
     * arguments.
     */
    private long thresholdMin;
    private long thresholdMax;
    /**
     * Starts true and stays true when there is no cached session; otherwise it follows the
     * session's image quality validation setting.
     */
    private boolean imageQualityValidationEnabled;
    /**
     * False while a check is started in attachView. It becomes true when onScreenShown finds the
     * check still running or defers to a showing dialog, and only then do SUCCESS or the alert
     * callback call retakePhoto.
     */
    private boolean retryPending;
    /**
     * Must be set through setPathParamsModel before attachView, which reads its media set item id;
     * the getter throws while it is unset.
     */
    public MediaFileManager.PathParams pathParamsModel;
    public Product product;

    @Inject
    public PictureConfirmationPresenter(
            MediaFileManager fileUtils,
            RemoteConfigManager remoteConfigManager,
            PhotoQualityChecker detectBadPhotoManager,
            DialogManager dialogHelper,
            ActivityStrings resourceProvider,
            app.camera10.ActivityNavigator wrapper,
            AnalyticsTracker analyticsManager,
            SessionManager sessionAttributesManager,
            ActivityNavigator activityNavigator
    ) {
        this.imagePath = "";
        this.imageQualityValidationEnabled = true;
        Intrinsics.checkNotNullParameter(fileUtils, "fileUtils");
        Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
        Intrinsics.checkNotNullParameter(detectBadPhotoManager, "detectBadPhotoManager");
        Intrinsics.checkNotNullParameter(dialogHelper, "dialogHelper");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        Intrinsics.checkNotNullParameter(sessionAttributesManager, "sessionAttributesManager");
        Intrinsics.checkNotNullParameter(activityNavigator, "activityNavigator");
        this.fileUtils = fileUtils;
        this.remoteConfigManager = remoteConfigManager;
        this.detectBadPhotoManager = detectBadPhotoManager;
        this.dialogHelper = dialogHelper;
        this.resourceProvider = resourceProvider;
        this.wrapper = wrapper;
        this.analyticsManager = analyticsManager;
        this.sessionAttributesManager = sessionAttributesManager;
        this.activityNavigator = activityNavigator;
    }

    /**
     * Only DARK, BLUR and GLARE count as bad: each shows the alert with its own message and logs
     * "Detected bad photo - <label>". SUCCESS acts only if onScreenShown already asked for a
     * retake, and any other value is ignored.
     */
    private final void showBadPhotoDialog(PhotoQualityChecker.QualityResult qualityResult) {
        switch (qualityResult) {
            case DARK: {
                String badImageDescription = resourceProvider.loadString(StringIds.badPhotoDarkMessage);
                showBadPhotoAlert(badImageDescription);
                StringCompanionObject companion = StringCompanionObject.INSTANCE;
                String formatted = String.format("Detected bad photo - %s", Arrays.copyOf(new Object[]{qualityResult.getLabel()}, 1));
                Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                trackEvent(formatted);
                break;
            }
            case SUCCESS:
                // Before onScreenShown has set retryPending, a good result only logs and leaves
                // the screen as it is.
                if (retryPending) {
                    ConfirmationView view = (ConfirmationView) getView();
                    if (view != null) {
                        view.retakePhoto();
                    }
                } else {
                    Logger.errorf("PictureConfirmationPresenter -> Image is ok!");
                }
                break;
            case BLUR: {
                String badImageDescription2 = resourceProvider.loadString(StringIds.badPhotoBlurMessage);
                showBadPhotoAlert(badImageDescription2);
                StringCompanionObject companion = StringCompanionObject.INSTANCE;
                String formatted = String.format("Detected bad photo - %s", Arrays.copyOf(new Object[]{qualityResult.getLabel()}, 1));
                Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                trackEvent(formatted);
                break;
            }
            case GLARE: {
                String badImageDescription3 = resourceProvider.loadString(StringIds.badPhotoGlareMessage);
                showBadPhotoAlert(badImageDescription3);
                StringCompanionObject companion = StringCompanionObject.INSTANCE;
                String formatted = String.format("Detected bad photo - %s", Arrays.copyOf(new Object[]{qualityResult.getLabel()}, 1));
                Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                trackEvent(formatted);
                break;
            }
            default:
                break;
        }
    }

    private final void showBadPhotoAlert(String badImageDescription) {
        String title = resourceProvider.loadString(StringIds.badPhotoTitle);
        String cancelText = resourceProvider.loadString(StringIds.badPhotoCancelButton);
        // One callback calls retakePhoto only when a retake is pending; the other finishes the
        // activity through wrapper.
        dialogHelper.showYesNoWithCallbacks(
                title,
                badImageDescription,
                resourceProvider.loadString(StringIds.badPhotoConfirmButton),
                cancelText,
                false,
                () -> {
                    if (retryPending) {
                        ConfirmationView view = (ConfirmationView) getView();
                        if (view != null) {
                            view.retakePhoto();
                        }
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    wrapper.finish();
                    return Unit.INSTANCE;
                },
                null
        );
    }

    private final void trackEvent(String message) {
        analyticsManager.trackEvent("CameraEvents", message);
    }

    private final void showRetake() {
        ConfirmationView view = (ConfirmationView) getView();
        if (view != null) {
            view.showRetake();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stops the quality check whenever the view detaches.
        detectBadPhotoManager.cancel();
    }

    @Override
    public void onScreenShown() {
        // The immediate path covers detection off, validation off, or a check that is no longer
        // running. retakePhoto then runs now unless the main dialog is showing; in that case
        // retryPending lets the alert callback or a later SUCCESS perform it.
        if (!badPhotoDetectionEnabled || !detectBadPhotoManager.isRunning() || !imageQualityValidationEnabled) {
            if (!dialogHelper.isMainDialogShowing()) {
                ConfirmationView view = (ConfirmationView) getView();
                if (view != null) {
                    view.retakePhoto();
                }
            } else {
                retryPending = true;
            }
            return;
        }
        // The quality check is still running: wait for it; its result decides what happens next.
        dialogHelper.showProgress(StringIds.checkingPhotoMessage, false, false, null);
        retryPending = true;
        // The completion hook only removes the progress dialog; the retake itself comes from
        // showBadPhotoDialog when the result arrives with retryPending set.
        detectBadPhotoManager.runOnJobCompletion(() -> {
            dialogHelper.dismissProgress();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onRedoPressed() {
        trackEvent("Redo pressed");
    }

    @Override
    public void setPathParamsModel(MediaFileManager.PathParams pathParamsModel) {
        Intrinsics.checkNotNullParameter(pathParamsModel, "<set-?>");
        this.pathParamsModel = pathParamsModel;
    }

    public MediaFileManager.PathParams getPathParamsModel() {
        MediaFileManager.PathParams pathParamsModel = this.pathParamsModel;
        if (pathParamsModel != null) {
            return pathParamsModel;
        }
        // Throws Kotlin's uninitialized property exception instead of returning null when the
        // model was never set.
        Intrinsics.throwUninitializedPropertyAccessException("pathParamsModel");
        return null;
    }

    @Override
    public void setProduct(Product product) {
        Intrinsics.checkNotNullParameter(product, "<set-?>");
        this.product = product;
    }

    @Override
    public void attachView(ConfirmationView view) {
        super.attachView(view);
        // All flags and thresholds are read again on every attach, so config or session changes
        // take effect at the next attach.
        boolean badImagesDetectionEnabled = remoteConfigManager.isBadImagesDetectionEnabled();
        this.badPhotoDetectionEnabled = badImagesDetectionEnabled;
        SessionAttributesModel cachedSession = sessionAttributesManager.getCachedSession();
        this.imageQualityValidationEnabled = cachedSession == null ? true : cachedSession.getImageQualityValidation();
        RemoteConfigManager.ScanThresholds scanThresholds = remoteConfigManager.getScanThresholds();
        this.thresholdMin = scanThresholds.getDarkThreshold();
        this.thresholdMax = scanThresholds.getBlurThreshold();
        // Fails if setPathParamsModel was not called before attach.
        setImagePath(fileUtils.getCachedPhotoPath(getPathParamsModel().getMediaSetItemId()));
        Logger.errorf("image file = " + getImagePath());
        // With a null view the image is not shown, but the check below still starts.
        if (view != null) {
            view.showImage(getImagePath());
        }
        if (badPhotoDetectionEnabled && imageQualityValidationEnabled) {
            // Reset before each new check, so the result alone never triggers a retake until
            // onScreenShown asks for one.
            retryPending = false;
            detectBadPhotoManager.check(thresholdMin, thresholdMax, getImagePath(), (badImageResult, error) -> {
                Intrinsics.checkNotNullParameter(badImageResult, "badImageResult");
                if (error == null) {
                    this.showBadPhotoDialog(badImageResult);
                } else {
                    // A checker error skips the alert and shows the retake control instead.
                    showRetake();
                }
                return Unit.INSTANCE;
            });
        }
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public void setImagePath(String path) {
        Intrinsics.checkNotNullParameter(path, "<set-?>");
        this.imagePath = path;
    }
}
