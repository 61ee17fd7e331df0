/*
 * Extends the Camera1 engine so that video stabilization is requested when the engine starts and
 * again when the preview starts. After the parent start has run, the parent's private camera
 * object is read by reflection and cached. Each hook then reads that camera's parameters, turns
 * stabilization on when the device reports support, writes the parameters back, and logs whether
 * stabilization is now on. The engine-start hook has to run before the preview hook, because only
 * it fills the cached camera.
 */
package app.camera8;

import android.hardware.Camera;

import java.lang.reflect.Field;

import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import com.otaliastudios.cameraview.engine.Camera1Engine;
import com.otaliastudios.cameraview.engine.CameraEngine;
import app.svg.export.Logger;

public final class Camera1VideoStabilizer extends Camera1Engine {

    private Camera camera;
    private Field cameraField;

    public Camera1VideoStabilizer(CameraEngine.Callback callback) {
        super(callback);
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    // Reads the parent engine's private camera instance via reflection.
    private final void findCameraField() {
        try {
            Field declaredField = Camera1Engine.class.getDeclaredField("mCamera");
            declaredField.setAccessible(true);
            // Reads the field on this instance; anything that is not a Camera, including null,
            // leaves the cached camera null.
            Object o = declaredField.get(this);
            this.camera = o instanceof Camera ? (Camera) o : null;
            this.cameraField = declaredField;
        } catch (NoSuchFieldException e) {
            // A missing or inaccessible field is only logged, so the cached camera keeps its
            // previous value, which is null on the first start.
            Logger.printThrowable(e);
        } catch (IllegalAccessException e) {
            Logger.printThrowable(e);
        }
    }

    @Override
    protected Task onStartEngine() {
        Task onStartEngine = super.onStartEngine();
        Intrinsics.checkNotNullExpressionValue(onStartEngine, "onStartEngine(...)");
        // Refreshes the cached camera only after the parent start has run.
        findCameraField();
        Camera camera = this.camera;
        Camera.Parameters parameters2 = camera != null ? camera.getParameters() : null;
        if (parameters2 != null && parameters2.isVideoStabilizationSupported()) {
            parameters2.setVideoStabilization(true);
            Logger.errorf("Camera1Engine device is support video stabilization");
        } else {
            Logger.errorf("Camera1Engine device not support video stabilization");
        }
        Camera camera2 = this.camera;
        if (camera2 != null) {
            // The parameters are written back even when stabilization is unsupported, in which
            // case they are the device's own unchanged settings.
            camera2.setParameters(parameters2);
        }

        // The return value is ignored; the call is made only to log the resulting state.
        isVideoStabilizationEnabled();

        return onStartEngine;
    }

    @Override
    protected Task onStartPreview() {
        Task onStartPreview = super.onStartPreview();
        Intrinsics.checkNotNullExpressionValue(onStartPreview, "onStartPreview(...)");
        // Reuses the camera cached in onStartEngine; no reflective lookup happens here.
        Camera camera = this.camera;
        Camera.Parameters parameters2 = camera != null ? camera.getParameters() : null;
        if (parameters2 != null && parameters2.isVideoStabilizationSupported()) {
            parameters2.setVideoStabilization(true);
            Logger.errorf("Camera1Engine device is support video stabilization");
        } else {
            Logger.errorf("Camera1Engine device not support video stabilization");
        }
        Camera camera2 = this.camera;
        if (camera2 != null) {
            camera2.setParameters(parameters2);
        }
        isVideoStabilizationEnabled();

        return onStartPreview;
    }

    /**
     * Returns true only when a cached camera exists and its current parameters report
     * stabilization on; either outcome is logged.
     */
    public final boolean isVideoStabilizationEnabled() {
        Camera camera = this.camera;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters != null && parameters.getVideoStabilization()) {
                Logger.errorf("Camera1Engine: video stabilization enable");
                return true;
            }
        }
        Logger.errorf("Camera1Engine: video stabilization disable");
        return false;
    }
}
