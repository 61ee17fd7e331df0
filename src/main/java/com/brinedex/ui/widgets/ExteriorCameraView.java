package com.brinedex.ui.widgets;

import Z6.e_2;

import a7.d_2;

import app.camera8.Camera1VideoStabilizer;

import R9.m_2;

import android.content.Context;
import android.util.AttributeSet;

import com.otaliastudios.cameraview.CameraView;

public final class ExteriorCameraView extends CameraView {
    /**
     * Set only in y. isAvailable must not be called before the engine has been created.
     */
    private Camera1VideoStabilizer cameraEngine;

    public ExteriorCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_2.g(context, "context");
    }

    public final boolean isAvailable() {
        Camera1VideoStabilizer camera1VideoStabilizer = this.cameraEngine;
        if (camera1VideoStabilizer == null) {
            m_2.w("cameraEngine");
            camera1VideoStabilizer = null;
        }
        return camera1VideoStabilizer.isVideoStabilizationEnabled();
    }

    @Override // com.otaliastudios.cameraview.CameraView
    protected d_2 y(e_2 engine, d_2.l_2 callback) {
        m_2.g(engine, "engine");
        m_2.g(callback, "callback");
        Camera1VideoStabilizer camera1VideoStabilizer = new Camera1VideoStabilizer(callback);
        this.cameraEngine = camera1VideoStabilizer;
        return camera1VideoStabilizer;
    }
}
