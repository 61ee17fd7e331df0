/*
 * Runs a CameraX session. startCamera unbinds everything, builds the capture, analysis and preview
 * use cases, and binds them to the binder's lifecycle owner. It then runs the stored
 * onCameraStarted action and wires up the exposure, focus and zoom controls. setCaptureParams
 * rewrites the default builders, stores a CaptureParamsApplier as onCameraStarted and turns on
 * rotation sync, which restarts the camera when preview is active. Zoom bar setup waits:
 * bindCamera leaves a CameraControlBinder that setZoomRatio runs after storing a new limit. An
 * orientation listener pushes target rotation to capture and analysis while rotation sync is on.
 */
package app.camera.session;

import app.camera.features.AdvancedFeaturesLimits;
import app.camera.features.CameraSetupKt;
import app.camera.params.CaptureParams;
import app.camera.params.mapping.CaptureParamsMapper;

import app.camera5.CameraBinder;

import android.content.Context;
import android.view.OrientationEventListener;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.camera2.interop.Camera2CameraInfo;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.lifecycle.ProcessCameraProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public class CameraController {
    private final CameraSelector cameraSelector;
    private final ProcessCameraProvider cameraProvider;
    private final Context context;
    private final boolean analysisEnabled;

    private Camera camera;
    private ImageCapture imageCapture;
    /**
     * Completed with the Camera2CameraInfo of the first successful bind. Later binds do not change
     * it, because completing an already completed deferred has no effect.
     */
    private CompletableDeferred job;
    private Camera2CameraControl camera2Control;
    private ImageAnalysis imageAnalysis;
    /**
     * buildUseCases prefers these builders when they are non-null and otherwise falls back to the
     * matching Default builder, which setCaptureParams replaces.
     */
    private ImageCapture.Builder imageCaptureBuilder;
    private ImageCapture.Builder imageCaptureBuilderDefault;
    private Preview.Builder previewBuilder;
    private Preview.Builder previewBuilderDefault;
    private ImageAnalysis.Builder imageAnalysisBuilder;
    private ImageAnalysis.Builder imageAnalysisBuilderDefault;
    private UseCaseGroup.Builder useCaseGroupBuilder;
    private ExecutorService executor;
    /**
     * Runs after each successful bind, once camera and camera2Control are assigned and before the
     * controls are wired.
     */
    private Function0 onCameraStarted;
    private AdvancedFeaturesLimits zoomRatio;

    /**
     * Holds the CameraControlBinder from the latest bindCamera, so setZoomRatio refreshes the zoom
     * bar of the camera that is bound now.
     */
    private Function0 pendingBindAction;
    /**
     * Becomes true on the first setZoomRatio and is never reset, so every later bindCamera updates
     * the zoom bar at once.
     */
    private boolean zoomRatioSet;
    private boolean rotationSyncEnabled;
    /**
     * True after a successful bind and false after stopCamera or takePicture. enableRotationSync
     * restarts the camera only when it is true.
     */
    private boolean previewActive;

    private final OrientationEventListener orientationListener;

    public CameraController(CameraSelector selector, ProcessCameraProvider cameraProvider, Context context,
                            boolean analysisEnabled
    ) {
        Intrinsics.checkNotNullParameter(selector, "selector");
        Intrinsics.checkNotNullParameter(cameraProvider, "cameraProvider");
        Intrinsics.checkNotNullParameter(context, "context");

        this.cameraSelector = selector;
        this.cameraProvider = cameraProvider;
        this.context = context;
        this.analysisEnabled = analysisEnabled;
        this.job = CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
        this.imageCaptureBuilderDefault = new ImageCapture.Builder();
        this.previewBuilderDefault = new Preview.Builder();
        this.imageAnalysisBuilderDefault = new ImageAnalysis.Builder();
        this.useCaseGroupBuilder = new UseCaseGroup.Builder();
        // A single thread shared by the exposure listener and the capture callbacks. release shuts
        // it down and nothing here creates a new one.
        this.executor = Executors.newSingleThreadExecutor();
        this.zoomRatio = new AdvancedFeaturesLimits(0L, 1, null);

        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Maps the device orientation in degrees to a target rotation value
                int rotation;
                // For example, orientation 100 gives 3, 180 gives 2, 270 gives 1, and 350, 10 or
                // an unknown orientation of -1 fall through to 0.
                if (45 <= orientation && orientation < 135) {
                    rotation = 3;
                } else if (135 <= orientation && orientation < 225) {
                    rotation = 2;
                } else if (225 <= orientation && orientation < 315) {
                    rotation = 1;
                } else {
                    rotation = 0;
                }

                // Until rotation sync is enabled, rotation changes are dropped rather than queued.
                if (rotationSyncEnabled) {
                    imageCapture.setTargetRotation(rotation);
                    imageAnalysis.setTargetRotation(rotation);
                }
            }
        };
    }

    
    /**
     * Needs camera assigned by startCamera; otherwise the uninitialized-property exception is
     * thrown. The zoom bar is drawn now only when a limit is already known. In both cases a
     * CameraControlBinder is kept so that setZoomRatio can redraw it later.
     */
    private void bindCamera(CameraBinder binder) {
        Camera camera = this.camera;
        if (camera == null) {
            Intrinsics.throwUninitializedPropertyAccessException("camera");
            camera = null;
        }

        binder.getLogger().trace();

        CameraSetupKt.setupExposureRange(binder, camera);
        CameraSetupKt.setupFocalPointListener(binder, camera);
        if (zoomRatioSet) {
            CameraSetupKt.updateZoomBar(binder, camera, zoomRatio.getMaxZoomRatio(), analysisEnabled);
            pendingBindAction = new CameraControlBinder(binder, camera, this);
        } else {
            // Zoom setup waits until the zoom limits have been set
            pendingBindAction = new CameraControlBinder(binder, camera, this);
        }
        CameraSetupKt.setupExposureListener(binder, camera, executor);
        CameraSetupKt.setupZoomListener(binder, camera, analysisEnabled);
    }

    /**
     * Restarting here rebuilds the use cases, so default builders just changed by setCaptureParams
     * take effect on a running preview. The binder is returned unchanged.
     */
    private CameraBinder enableRotationSync(CameraBinder binder) {
        binder.getLogger().trace();
        rotationSyncEnabled = true;
        if (previewActive) {
            startCamera(binder);
        }
        return binder;
    }

    /**
     * Builds the use cases fresh on each start. The group holds capture, analysis and a preview
     * rendered into the binder's PreviewView.
     */
    private void buildUseCases(CameraBinder binder) {
        binder.getLogger().trace();
        ImageCapture.Builder imageCaptureBuilder = this.imageCaptureBuilder;
        if (imageCaptureBuilder == null) {
            imageCaptureBuilder = imageCaptureBuilderDefault;
        }
        imageCapture = imageCaptureBuilder.build();
        ImageCapture capture = imageCapture;
        Intrinsics.checkNotNullExpressionValue(capture, "build(...)");

        ImageAnalysis.Builder imageAnalysisBuilder = this.imageAnalysisBuilder;
        if (imageAnalysisBuilder == null) {
            imageAnalysisBuilder = imageAnalysisBuilderDefault;
        }
        imageAnalysis = imageAnalysisBuilder.build();

        ImageAnalysis analysis = imageAnalysis;
        Intrinsics.checkNotNullExpressionValue(analysis, "build(...)");

        // A new group builder drops the use cases added by an earlier start, which unbindAll has
        // already detached.
        useCaseGroupBuilder = new UseCaseGroup.Builder();
        useCaseGroupBuilder.addUseCase(capture);
        useCaseGroupBuilder.addUseCase(analysis);
        Preview.Builder previewBuilder = this.previewBuilder;
        if (previewBuilder == null) {
            previewBuilder = previewBuilderDefault;
        }
        Preview preview = previewBuilder.build();
        preview.setSurfaceProvider(binder.getPreviewView().getSurfaceProvider());

        this.useCaseGroupBuilder.addUseCase(preview);
    }

    public final boolean getAnalysisEnabled() {
        return analysisEnabled;
    }

    /**
     * Does nothing before the first bind or on a camera without a flash unit. Only a state of 1
     * turns the torch on; any other value turns it off.
     */
    public final void setTorch(int torchState) {
        Camera camera = this.camera;
        if (camera == null) return;

        boolean enable = torchState == 1;

        if (camera.getCameraInfo().hasFlashUnit()) {
            camera.getCameraControl().enableTorch(enable);
        }
    }

    /**
     * Stores a copy of the limits with the new ratio, then runs the pending action. Called before
     * any bind, it only records the value, and the next bindCamera draws the bar at once.
     */
    public final void setZoomRatio(CameraBinder binder, long ratio) {
        Intrinsics.checkNotNullParameter(binder, "<this>");
        binder.getLogger().trace();
        this.zoomRatio = zoomRatio.copy(ratio);
        zoomRatioSet = true;
        Function0 action = pendingBindAction;
        if (action != null) {
            action.invoke();
        }
    }

    /**
     * The shutdown check makes a second call do nothing, so the listener is disabled only once.
     */
    public void release(CameraBinder binder) {
        Intrinsics.checkNotNullParameter(binder, "<this>");
        if (!executor.isShutdown()) {
            binder.getLogger().trace();
            orientationListener.disable();
            executor.shutdown();
        }
    }

    /**
     * The order matters. unbindAll runs before the new group is bound, and camera2Control is
     * assigned before onCameraStarted because CaptureParamsApplier reads it. bindCamera runs last
     * because it needs the new camera. Binding errors are logged and swallowed, so fields set
     * before the failure keep their new values and the rest keep their old ones.
     */
    public void startCamera(CameraBinder binder) {
        Intrinsics.checkNotNullParameter(binder, "<this>");
        try {
            binder.getLogger().trace();

            // If enabling the listener or the trace throws, the start is abandoned before the
            // provider is touched.
            orientationListener.enable();
        } catch (RuntimeException ignored) {
            return;
        }

        try {
            cameraProvider.unbindAll();
            buildUseCases(binder);
            Camera camera = cameraProvider.bindToLifecycle(binder.getLifecycleOwner(),
                    cameraSelector, this.useCaseGroupBuilder.build());
            Intrinsics.checkNotNullExpressionValue(camera, "bindToLifecycle(...)");
            this.camera = camera;
            binder.setCameraInfo(camera.getCameraInfo());
            Camera2CameraControl camera2Control = Camera2CameraControl.from(camera.getCameraControl());
            Intrinsics.checkNotNullExpressionValue(camera2Control, "from(...)");
            this.camera2Control = camera2Control;

            Camera2CameraInfo job = Camera2CameraInfo.from(camera.getCameraInfo());
            Intrinsics.checkNotNullExpressionValue(job, "from(...)");
            this.job.complete(job);
            previewActive = true;
            Function0 action = onCameraStarted;
            if (action != null) {
                action.invoke();
            }

            binder.getLogger().log("started camera preview");
            bindCamera(binder);
        } catch (Exception e) {
            try {
                binder.getLogger().log("Use case camera binding failed: "+ e);
            } catch (RuntimeException ignored) {
            }
        }
    }

    /**
     * If no camera was ever bound, the dereference throws inside the try. The error is logged and
     * previewActive stays as it was.
     */
    public void stopCamera(CameraBinder binder) {
        Intrinsics.checkNotNullParameter(binder, "<this>");

        try {
            binder.getLogger().trace();

            orientationListener.disable();
            this.camera.getCameraInfo().getCameraState().removeObservers(binder.getLifecycleOwner());
            cameraProvider.unbindAll();
            previewActive = false;
        } catch (Exception e) {
            binder.getLogger().log("stop camera preview error: " + e.getMessage());
        }
    }

    public void takePicture(CameraBinder binder) {
        Intrinsics.checkNotNullParameter(binder, "<this>");
        // The shutter callback fires before capture is requested. Clearing previewActive stops a
        // later setCaptureParams from restarting the camera.
        binder.getCapturedPhotoListener().onShutter();
        previewActive = false;
        // Needs imageCapture built by a prior startCamera. The result is delivered on the shared
        // executor.
        imageCapture.takePicture(executor, new ImageCaptureCallback(binder));
    }

    /**
     * Folds the params into the current default capture and preview builders, so values from
     * earlier calls carry over. The analysis default is rebuilt from fixed settings on every call.
     * The changes reach the camera on the next start, which enableRotationSync triggers when
     * preview is active.
     */
    public void setCaptureParams(CameraBinder binder, CaptureParams captureParams) {
        Intrinsics.checkNotNullParameter(binder, "<this>");
        Intrinsics.checkNotNullParameter(captureParams, "captureParams");

        binder.getLogger().trace();
        ImageCapture.Builder imageCaptureBuilder = this.imageCaptureBuilderDefault;
        this.imageCaptureBuilderDefault = CaptureParamsMapper.applyToImageCapture(captureParams, imageCaptureBuilder);
        Preview.Builder previewBuilder = this.previewBuilderDefault;
        this.previewBuilderDefault = CaptureParamsMapper.applyToPreview(captureParams, previewBuilder);
        onCameraStarted = new CaptureParamsApplier(captureParams, this);
        ImageAnalysis.Builder imageAnalysisBulder = new ImageAnalysis.Builder().setTargetAspectRatio(0).setBackpressureStrategy(1).setOutputImageFormat(2);
        Intrinsics.checkNotNullExpressionValue(imageAnalysisBulder, "setOutputImageFormat(...)");
        this.imageAnalysisBuilderDefault = imageAnalysisBulder;

        enableRotationSync(binder);
    }

    /**
     * These static accessors let the callback classes in this package read controller state. The
     * values are null until startCamera has bound a camera.
     */
    public static final AdvancedFeaturesLimits getZoomRatio(CameraController cameraController) {
        return cameraController.zoomRatio;
    }

    public static final Camera getCamera(CameraController cameraController) {
        return cameraController.camera;
    }

    public static final Camera2CameraControl getCamera2Control(CameraController cameraController) {
        return cameraController.camera2Control;
    }

    public static final boolean isRotationSyncEnabled(CameraController cameraController) {
        return cameraController.rotationSyncEnabled;
    }

    public static final ImageAnalysis getImageAnalysis(CameraController cameraController) {
        return cameraController.imageAnalysis;
    }

    public static final ImageCapture getImageCapture(CameraController cameraController) {
        return cameraController.imageCapture;
    }
}
