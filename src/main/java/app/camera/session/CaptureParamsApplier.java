/*
 * Runs as a no-argument callback that pushes stored capture params onto a bound camera. It first
 * applies them through Camera2 interop and then sets the zoom ratio. CameraController stores it as
 * its onCameraStarted action, so it runs after each successful bind, once the controller's camera
 * and camera2Control are assigned.
 */
package app.camera.session;

import app.camera.params.CaptureParams;
import app.camera.params.mapping.CaptureParamsMapper;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.Camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CaptureParamsApplier extends Lambda implements Function0 {
    final CaptureParams captureParams;
    final CameraController controller;

    CaptureParamsApplier(CaptureParams captureParams, CameraController cameraController) {
        super(0);
        this.captureParams = captureParams;
        this.controller = cameraController;
    }

    /**
     * Throws the uninitialized-property exception if it runs before any bind has set
     * camera2Control or camera.
     */
    public final void applyParams() {
        CaptureParams captureParams = this.captureParams;
        Camera2CameraControl control = CameraController.getCamera2Control(this.controller);
        if (control == null) {
            Intrinsics.throwUninitializedPropertyAccessException("camera2Control");
            control = null;
        }
        CaptureParamsMapper.applyToCamera2Control(captureParams, control);

        Camera c = CameraController.getCamera(this.controller);
        if (c == null) {
            Intrinsics.throwUninitializedPropertyAccessException("camera");
            c = null;
        }

        // Zoom is set through the standard camera control, after the Camera2 options, using the
        // zoom value carried in the params.
        c.getCameraControl().setZoomRatio(this.captureParams.getZoom());
    }

    @Override // Function0
    public Object invoke() {
        applyParams();
        return Unit.INSTANCE;
    }
}
