/*
 * Runs an AR exterior capture that takes one photo at each of photoCount equal angle steps around
 * a full turn, driven by the angles passed to onAngleChanged. Each frame goes both to PhotoHelper
 * and to the stabilization manager. onCaptureFinished stabilizes the folder, optionally
 * crop-stabilizes it, and then startStabilization deletes the raw images and processes the folder
 * into a path for the AR 360 preview. The fileReady and takeRequested flags let that preview open
 * whichever comes first: the processed file or the 360-degree signal while moving. setup must run
 * before onSceneReady, because the step count and the folder come from it.
 */
package app.camera;

import app.view.contract.ExteriorPresenter;
import app.view.contract.ExteriorView;
import app.input.MediaFileManager;
import app.mediaset2.AnalyticsTracker;
import app.camera360.Camera360Manager;
import app.camera360.MediaSet360Manager;
import app.navigation.ActivityNavigator;
import app.taltezo.ArStabilizationManager;
import app.photo.PhotoHelper;
import app.photo.TakePhotoHelper;
import app.svg.export.Logger;
import dialogs.DialogManager;
import kotlin.Unit;

import android.util.Size;

import com.google.ar.core.Anchor;
import com.google.ar.sceneform.ArSceneView;
import com.brinedex.data.models.camera360.MediaSetCamera360Model;

import java.io.File;
import javax.inject.Inject;

public final class ExteriorArCameraPresenter extends ExteriorPresenter {
    public static final Companion Companion = new Companion();
    private Size cameraSize;
    private long mediaId;
    private String mediaSetName;
    private int photoCount;
    private int photoIndex;
    private int photoNameIndex;
    private Long parentId;
    private long mediaSetId;
    private final MediaFileManager fileUtils;
    private final AnalyticsTracker analyticsManager;
    private final Camera360Manager camera360Manager;
    private final MediaSet360Manager mediaSet360Manager;
    private final ActivityNavigator activityNavigator;
    private final app.camera10.ActivityNavigator wrapper;
    private final ArStabilizationManager stabilizationManager;
    private final DialogManager dialogHelper;
    private float lastValue;
    private File exteriorFolder;

    /**
     * Set when the 360 mark arrives before the processed file exists; the processFolder callback
     * then opens the preview itself, and the progress listener forwards progress only while this
     * is set.
     */
    private boolean takeRequested;
    private Anchor anchor;
    private com.google.ar.sceneform.Node node;
    private ArSceneView sceneView;
    /**
     * Filled by processFolder's callback; it stays empty until that reports and is passed to the
     * preview screen.
     */
    private String stabilizedPath;
    /**
     * 360 minus one step: 8 photos give a step of 45 and a maxAngle of 315. Angles above the
     * current target but below this count as overshoot in handleAngleRotation.
     */
    private float maxAngle;
    private float nextStep;
    private boolean transformationEnabled;
    private boolean fileReady;
    /**
     * True from onCaptureFinished until startStabilization runs; reaching 360 while it is true
     * shows a loading dialog.
     */
    private boolean stabilizing;
    private float baseAngle;
    private float angleStep;

    @Inject
    public ExteriorArCameraPresenter(MediaFileManager fileUtils, AnalyticsTracker analyticsManager, Camera360Manager camera360Manager, MediaSet360Manager mediaSet360Manager, ActivityNavigator activityNavigator, app.camera10.ActivityNavigator wrapper, ArStabilizationManager stabilizationManager, DialogManager dialogHelper) {
        this.fileUtils = fileUtils;
        this.analyticsManager = analyticsManager;
        this.camera360Manager = camera360Manager;
        this.mediaSet360Manager = mediaSet360Manager;
        this.activityNavigator = activityNavigator;
        this.wrapper = wrapper;
        this.stabilizationManager = stabilizationManager;
        this.dialogHelper = dialogHelper;
        this.mediaSetName = "";
        this.stabilizedPath = "";
    }


    @Override
    public void cancel(boolean state) {
        // Stabilization is stopped before the AR files are cleared; a true state also resets the
        // "Exterior"/"AR" media set folder.
        stabilizationManager.stop();
        this.stabilizing = false;
        fileUtils.clearArFiles(this.mediaSetId);
        if (state) {
            mediaSet360Manager.resetMediaSetFolder(this.mediaSetId, "Exterior", "AR");
        }
    }

    @Override
    public void onAngleChanged(float value, boolean isMoving) {
        if (isMoving) {
            // While moving, only a rounded 360 matters: 359.6 rounds to 360 and ends the round,
            // while 359.4 does nothing.
            if (kotlin.math.MathKt.roundToInt(value) == 360) {
                if (this.stabilizing) {
                    // mask 13: only the second argument is passed, the others take their defaults
                    this.dialogHelper.showProgress(app.res.StringIds.loading, false, false, null);
                }
                ExteriorView view = getView();
                if (view != null) {
                    view.onStepRestarted();
                }
                // If processing is done, the preview opens now; otherwise the progress view is
                // shown and takeRequested lets the processFolder callback open it later.
                if (this.fileReady) {
                    takeVideo();
                } else {
                    ExteriorView view2 = getView();
                    if (view2 != null) {
                        view2.showProgressView();
                    }
                    this.takeRequested = true;
                }
            }
        } else if (!handleAngleRotation(value)) {
            if (isCaptureComplete()) {
                ExteriorView view3 = getView();
                if (view3 != null) {
                    view3.onRecordingStarted();
                }
            } else if (kotlin.ranges.RangesKt.rangeTo(getBaseAngle() - 0.5f, getBaseAngle() + 0.5f).contains(value)) {
                this.lastValue = value;
                setBaseAngle(getBaseAngle() + getAngleStep());
                takePhoto();
            }
        }
    }

    /**
     * Both flags are cleared before the preview opens, so the next round waits for a new file and
     * request; the stabilized path and the "AR" type go to the preview.
     */
    private final void takeVideo() {
        logEvent("Take video");
        dialogHelper.dismissMainDialog();
        ExteriorView view = getView();
        if (view != null) {
            view.onRecordingReset();
        }
        this.fileReady = false;
        this.takeRequested = false;
        this.activityNavigator.startPhotoAr360Preview(this.wrapper, this.photoCount, this.mediaSetId, this.mediaSetName, this.mediaId, this.stabilizedPath, "AR", this.parentId);
    }

    private final void takePhoto() {
        Logger.errorf("take photo");
        final File imageFile = fileUtils.getArImageFile(this.mediaSetId, this.photoIndex);
        // photoIndex advances before the scene and node checks, so it counts every attempt;
        // isCaptureComplete compares against it.
        this.photoIndex = this.photoIndex + 1;

        final ArSceneView view = this.sceneView;
        if (view != null) {
            final com.google.ar.sceneform.Node node = this.node;
            if (node != null) {

                // Names run "0", "1", … and advance only when a capture is actually started.
                String valueOf = String.valueOf(this.photoNameIndex);
                this.photoNameIndex = this.photoNameIndex + 1;

                // mask 32: the sixth argument takes its default value
                PhotoHelper.takePhotoDefault$default(PhotoHelper.Companion.getInstance(), valueOf, view, node, imageFile, (photoName) -> {
                    // The first callback receives the saved photo's name and hands it to
                    // addPhotoFor.
                    addPhotoFor((String) photoName, view);
                    return Unit.INSTANCE;
                }, null, (sceneViewB, nodeB, s) -> {
                    // The second callback passes the frame, node, current lastValue and name to
                    // the stabilization manager.
                    stabilizationManager.takePhoto((ArSceneView) sceneViewB, (com.google.ar.sceneform.Node) nodeB, this.lastValue, (String) s);
                    return Unit.INSTANCE;
                }, 32, null);
            }
        }
    }

    private final void logEvent(String str) {
        this.analyticsManager.trackEvent("ExteriorAREvents", str);
    }

    /**
     * Package-private so StartStabilizationAction can call it. It deletes images 0 to
     * photoCount-1, plus their "_transformation" copies when enabled, and then processes the
     * folder. With no folder set, nothing is processed.
     */
    final void startStabilization() {
        this.stabilizing = false;
        int i = this.photoCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.fileUtils.deleteArImage(this.mediaSetId, String.valueOf(i2));
            if (this.transformationEnabled) {
                this.fileUtils.deleteArImage(this.mediaSetId, i2 + "_transformation");
            }
        }
        this.dialogHelper.dismissProgress();
        File file = this.exteriorFolder;
        if (file != null) {
            this.fileReady = false;
            this.stabilizationManager.processFolder(file, (path, throwable) -> {
                if (throwable == null) {
                    // A successful result with a null path is stored as an empty string.
                    if (path == null) {
                        path = "";
                    }
                    this.stabilizedPath = path;
                    if (this.takeRequested) {
                        takeVideo();
                    } else {
                        this.fileReady = true;
                    }
                } else {
                    // On error, takeRequested stays as it was, so a waiting progress view is not
                    // dismissed here.
                    this.fileReady = false;
                }

                return Unit.INSTANCE;
            });
        }
    }

    private final void addPhotoFor(String str, ArSceneView arSceneView) {
        // Saving requires both an anchored node and a current AR frame; the folder path is null if
        // setup never ran.
        if (this.node != null && arSceneView.getArFrame() != null) {
            File folder = this.exteriorFolder;
            this.stabilizationManager.savePhoto(str, folder != null ? folder.getAbsolutePath() : null);
        }
    }

    private final boolean isCaptureComplete() {
        // Completion means photoIndex equals photoCount; only then is PhotoHelper's retry count
        // reset to 0.
        if (this.photoIndex != this.photoCount) {
            return false;
        }
        PhotoHelper.Companion.getInstance().setRetryCount(0);
        return true;
    }

    private final boolean handleAngleRotation(float f) {
        // At the start, with target 0, angles from 0 to 0.9 are not overshoot, so the first photo
        // can be taken in the 0 to 0.5 window.
        if (getBaseAngle() == 0.0f && 0.0f <= f && f <= 0.9f) {
            return false;
        }
        if (f > getBaseAngle() && f < this.maxAngle) {
            // The label shows one degree below the target, or 0 at the start: with target 90 and
            // angle 120, the label reads 89 and true is returned.
            this.nextStep = getBaseAngle() == 0.0f ? getBaseAngle() : getBaseAngle() - 1;
            ExteriorView view = getView();
            if (view != null) {
                // mask 2: the second argument takes its default value
                view.showLabel((int) this.nextStep, null);
            }
            return true;
        }
        // Once the angle comes back to the labelled step or below, the label is hidden.
        if (f <= this.nextStep) {
            ExteriorView view2 = getView();
            if (view2 != null) {
                view2.hideLabel();
            }
        }
        return false;
    }

    @Override
    public float getBaseAngle() { return this.baseAngle;
    }

    @Override
    public void attach(ExteriorView view) {
        super.attach(view);
    }

    @Override
    public void detach() {
        // Unregisters the listener added in setup.
        this.stabilizationManager.removeListener(this.progressListener);
        super.detach();
    }

    @Override
    public void onScreenShown() {
        this.analyticsManager.trackScreen("ExteriorARCameraScreen");
    }

    @Override
    public void setup(long j, int i, long j2, String str, boolean z, Long l) {
        // The parameters are media set id, photo count, media id, name, transformation flag and
        // parent id. The same flag also initializes the stabilization manager.
        this.mediaSetId = j;
        this.photoCount = i;
        this.mediaId = j2;
        this.mediaSetName = str;
        this.parentId = l;
        this.exteriorFolder = fileUtils.getArDir(j);
        this.transformationEnabled = z;
        this.stabilizationManager.init(z);
        this.stabilizationManager.addListener(this.progressListener);
    }


    @Override
    public void onSceneReady(Size cameraSize, ArSceneView view, com.google.ar.sceneform.Node node, Anchor anchor) {
        this.cameraSize = cameraSize;
        // Resets all counters for a new round; photoCount 0 would give an infinite float step
        // rather than an exception.
        float f = (float) 360;
        setAngleStep(f / ((float) this.photoCount));
        this.maxAngle = f - getAngleStep();
        this.photoIndex = 0;
        this.photoNameIndex = 0;
        this.lastValue = 0.0f;
        setBaseAngle(0.0f);
        this.nextStep = 0.0f;
        this.node = node;
        this.sceneView = view;
        this.anchor = anchor;

        // The stabilization manager starts with the same scene view, camera size and photo count.
        this.stabilizationManager.start(view, cameraSize, this.photoCount);
    }

    @Override
    public void submitMediaSet(MediaSetCamera360Model mediaSetCamera360Model) {
        ExteriorView view = getView();
        if (view != null) {
            // The view is told about the submission before the media set is sent as "AR" with the
            // flag TRUE.
            view.onMediaSetSubmitted();
        }
        this.camera360Manager.launchLoadAndSubmitPhoto2(mediaSetCamera360Model, "AR", Boolean.TRUE);
    }

    public void setAngleStep(float f) {
        this.angleStep = f;
    }

    public static final class Companion {
        private Companion() {
        }

    }


    @Override
    public void onCaptureFinished() {

        this.stabilizing = true;

        File folder = this.exteriorFolder;
        // Stabilize runs first. When the transformation flag is off, its callback goes straight to
        // startStabilization; otherwise crop stabilization runs and then calls startStabilization
        // through StartStabilizationAction.
        this.stabilizationManager.stabilize(folder != null ? folder.getAbsolutePath() : null, () -> {
            if (!transformationEnabled) {
                startStabilization();
            } else {
                File file = exteriorFolder;
                stabilizationManager.cropStabilize(file != null ? file.getAbsolutePath() : null, new StartStabilizationAction(ExteriorArCameraPresenter.this));
            }
            return Unit.INSTANCE;
        });
    }

    public void setBaseAngle(float angle) {
        this.baseAngle = angle;
    }

    @Override
    public float getAngleStep() {
        return this.angleStep;
    }

    @Override
    public void onTutorialPressed(){
        logEvent("Tutorial pressed");
    }

    /**
     * Progress reaches the view only while the user is waiting on the progress view after the 360
     * mark.
     */
    private final TakePhotoHelper.ProgressListener progressListener = new TakePhotoHelper.ProgressListener() {
        @Override
        public void onProgress(int i) {
            if (takeRequested) {
                ExteriorView view = getView();
                if (view != null) {
                    view.updateProgress(i);
                }
            }
        }
    };
}
