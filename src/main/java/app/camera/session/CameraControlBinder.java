/*
 * Runs as a no-argument callback that refreshes the zoom bar for a bound camera. It uses the zoom
 * limit the controller holds when it runs, not the one it held when it was created.
 * CameraController stores one of these as its pending action and calls it again from setZoomRatio.
 */
package app.camera.session;

import app.camera.features.CameraSetupKt;

import app.camera5.CameraBinder;

import androidx.camera.core.Camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CameraControlBinder extends Lambda implements Function0 {
    final CameraBinder binder;
    final Camera camera;
    final CameraController controller;

    CameraControlBinder(CameraBinder cameraBinder, Camera camera, CameraController cameraController) {
        super(0);
        this.binder = cameraBinder;
        this.camera = camera;
        this.controller = cameraController;
    }

    public final void bindCameraControl() {
        // The maximum zoom is read through the controller at call time, so a limit stored by
        // setZoomRatio just before invoke is the one shown.
        CameraSetupKt.updateZoomBar(this.binder, this.camera, CameraController.getZoomRatio(this.controller).getMaxZoomRatio(), this.controller.getAnalysisEnabled());
    }

    @Override // Function0
    public Object invoke() {
        bindCameraControl();
        // Function0 requires a return value, so Unit is returned after the side effect.
        return Unit.INSTANCE;
    }
}
