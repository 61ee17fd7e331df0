/*
 * Previews an interior photo and submits it. submit either opens the system Wi-Fi settings panel
 * or calls loadAndSubmit: the call happens below Android 10, or on 10 and above when the camera
 * Wi-Fi connection needs no reconnect. loadAndSubmit builds an Interior media set model once,
 * shows a progress dialog and posts submitAndClose to the main thread. submitAndClose hands the
 * model to Camera360Manager and closes the preview.
 */
package app.camera;

import android.os.Handler;
import android.os.Looper;

import com.brinedex.data.models.camera360.MediaSetCamera360Model;
import com.brinedex.data.models.misc.MediaSetProductDataModel;

import app.camera10.CameraWifiConnection;
import app.camera360.Camera360Manager;
import dialogs.DialogManager;
import app.flavor.AppEnvironment;
import app.input.LoggerUtils;
import app.mediaset2.AnalyticsTracker;
import app.navigation.ActivityNavigator;
import app.view.contract.InteriorPreviewView;
import app.view.contract.PreviewPresenterBase;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class InteriorPreviewPresenter extends PreviewPresenterBase {
    private final CameraWifiConnection cameraWifiManager;
    private Camera360Manager camera360Manager;
    private final AnalyticsTracker analyticsManager;
    private final ActivityNavigator activityNavigator;
    private final app.camera10.ActivityNavigator wrapper;
    private final LoggerUtils loggerUtils;
    private final DialogManager dialogHelper;
    /**
     * Tag for the debug log lines written in each submit branch and in loadAndSubmit.
     */
    private String logTag;
    /**
     * Set on the first loadAndSubmit and never cleared in this class, so each later submission on
     * the same presenter is ignored, including a second tap during the delay.
     */
    private boolean submitted;
    /**
     * Written by loadAndSubmit just before the delayed post, so submitAndClose finds it set.
     */
    private MediaSetCamera360Model mediaSet;

    @Inject
    public InteriorPreviewPresenter(
            CameraWifiConnection cameraWifiManager,
            Camera360Manager camera360Manager,
            AnalyticsTracker analyticsManager,
            ActivityNavigator activityNavigator,
            app.camera10.ActivityNavigator wrapper,
            LoggerUtils loggerUtils,
            DialogManager dialogHelper
    ) {
        this.logTag = "Photo360Presenter";
        Intrinsics.checkNotNullParameter(cameraWifiManager, "cameraWifiManager");
        Intrinsics.checkNotNullParameter(camera360Manager, "camera360Manager");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        Intrinsics.checkNotNullParameter(activityNavigator, "activityNavigator");
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        Intrinsics.checkNotNullParameter(loggerUtils, "loggerUtils");
        Intrinsics.checkNotNullParameter(dialogHelper, "dialogHelper");
        this.cameraWifiManager = cameraWifiManager;
        this.camera360Manager = camera360Manager;
        this.analyticsManager = analyticsManager;
        this.activityNavigator = activityNavigator;
        this.wrapper = wrapper;
        this.loggerUtils = loggerUtils;
        this.dialogHelper = dialogHelper;
    }

    private final void logEvent(String message) {
        analyticsManager.trackEvent("InteriorEvents", message);
    }

    private final void loadAndSubmit(MediaSetProductDataModel mediaSetProductDataModel, String photoPath) {
        loggerUtils.debug(
                logTag,
                "loadAndSubmit(mediaSetProductDataModel: MediaSetProductDataModel?, photoPath: String)"
        );
        // The guard is checked and set on the calling thread before anything is posted, so a
        // repeat call within the delay does nothing.
        if (!submitted) {
            submitted = true;
            // When mediaSetProductDataModel is null, the model gets a null name, collection and
            // backdrop and zero product and media set ids.
            MediaSetCamera360Model model = new MediaSetCamera360Model(
                    mediaSetProductDataModel == null ? null : mediaSetProductDataModel.getNameMediaSet(),
                    mediaSetProductDataModel == null ? 0 : mediaSetProductDataModel.getProductID(),
                    mediaSetProductDataModel == null ? 0L : mediaSetProductDataModel.getIdMediaSet(),
                    0L,
                    photoPath,
                    "Interior",
                    mediaSetProductDataModel == null ? null : mediaSetProductDataModel.getCollectionId(),
                    mediaSetProductDataModel == null ? null : mediaSetProductDataModel.getBackdropId()
            );
            mediaSet = model;
            loggerUtils.debug(
                    logTag,
                    "loadAndSubmit(mediaSetProductDataModel: MediaSetProductDataModel?, photoPath: String) "
                            + "camera360Manager.launchLoadAndSubmitPhoto(mediaSet) and closeActivity"
            );
            // The progress dialog shown here is dismissed only in submitAndClose, so it stays up
            // for the whole delay.
            dialogHelper.showProgress(app.res.StringIds.loading, false, false, null);
            // Submits the media set and closes the screen after a 3 second delay.
            new Handler(Looper.getMainLooper())
                    .postDelayed(() -> submitAndClose(InteriorPreviewPresenter.this), 3000L);
        }
    }

    /**
     * Runs on the main looper. It dismisses the progress dialog, submits the stored model with two
     * null extra arguments, then asks the view, if one is still attached, to close the preview.
     */
    private static final void submitAndClose(InteriorPreviewPresenter rawSelf) {
        Intrinsics.checkNotNullParameter(rawSelf, "this$0");
        rawSelf.dialogHelper.dismissProgress();
        Camera360Manager camera360Manager = rawSelf.camera360Manager;
        MediaSetCamera360Model model = rawSelf.mediaSet;
        // A missing model raises Kotlin's uninitialized property exception instead of submitting
        // null.
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaSet");
            model = null;
        }
        camera360Manager.launchLoadAndSubmitPhoto(model, null, null);
        InteriorPreviewView view = (InteriorPreviewView) rawSelf.getView();
        if (view != null) {
            view.closePreview();
        }
    }

    public void onScreenShown() {
        analyticsManager.trackScreen("InteriorPreviewScreen");
    }

    public void onRedoPressed() {
        logEvent("Redo pressed");
    }

    /**
     * photoPath must be non-null; mediaSetProductDataModel may be null.
     */
    public void submit(MediaSetProductDataModel mediaSetProductDataModel, String photoPath) {
        Intrinsics.checkNotNullParameter(photoPath, "photoPath");
        if (!AppEnvironment.INSTANCE.isAndroid10OrAbove()) {
            loggerUtils.debug(
                    logTag,
                    "submit(mediaSetProductDataModel: MediaSetProductDataModel?, photoPath: String) android < Q"
            );
            loadAndSubmit(mediaSetProductDataModel, photoPath);
        } else if (cameraWifiManager.needsReconnect()) {
            loggerUtils.debug(
                    logTag,
                    "submit(mediaSetProductDataModel: MediaSetProductDataModel?, photoPath: String) "
                            + "need to connect wifi"
            );
            activityNavigator.startWifiSettingsPanel(wrapper, 11);
        } else {
            loggerUtils.debug(
                    logTag,
                    "submit(mediaSetProductDataModel: MediaSetProductDataModel?, photoPath: String) "
                            + "loadAndSubmit(mediaSetProductDataModel, photoPath)"
            );
            loadAndSubmit(mediaSetProductDataModel, photoPath);
        }
    }
}
