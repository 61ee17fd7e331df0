/*
 * CameraView whose engine is always a Camera1VideoStabilizer. The engine is kept in a field so
 * isAvailable can ask it whether video stabilization is enabled.
 */
package com.brinedex.ui.widgets;

import com.otaliastudios.cameraview.controls.Engine;

import com.otaliastudios.cameraview.engine.CameraEngine;

import app.camera8.Camera1VideoStabilizer;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;

import com.otaliastudios.cameraview.CameraView;

public final class ExteriorCameraView extends CameraView {
    /**
     * Set only in instantiateCameraEngine. isAvailable must not be called before the engine has been created.
     */
    private Camera1VideoStabilizer cameraEngine;

    public ExteriorCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Returns the engine's isVideoStabilizationEnabled result. Before instantiateCameraEngine has
     * run, this throws UninitializedPropertyAccessException.
     */
    public final boolean isAvailable() {
        Camera1VideoStabilizer camera1VideoStabilizer = this.cameraEngine;
        if (camera1VideoStabilizer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraEngine");
            camera1VideoStabilizer = null;
        }
        return camera1VideoStabilizer.isVideoStabilizationEnabled();
    }

    @Override // com.otaliastudios.cameraview.CameraView
    protected CameraEngine instantiateCameraEngine(Engine engine, CameraEngine.Callback callback) {
        Intrinsics.checkNotNullParameter(engine, "engine");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Camera1VideoStabilizer camera1VideoStabilizer = new Camera1VideoStabilizer(callback);
        this.cameraEngine = camera1VideoStabilizer;
        return camera1VideoStabilizer;
    }
}
