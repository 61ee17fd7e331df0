/*
 * Holds one session's chosen camera settings as an immutable value. CameraConfigBuilder fills it
 * from the configuration's selectors, and CaptureParamsMapper reads it back through the getters to
 * set up the CameraX use cases and camera2 request options. Every setting except zoom is an object
 * that may be null, which leaves the camera default; zoom is a primitive float and so always
 * carries a value.
 */
package app.camera.params;

import app.camera6.AfMode;
import app.camera6.AntiBandingMode;
import app.camera6.CameraResolution;
import app.camera6.FlashMode;
import app.camera6.FpsRange;

/**
 * The settings chosen for one camera session. A null value means the camera keeps its own
 * default for that setting.
 */
public final class CaptureParams {
    private final CameraResolution pictureResolution;
    private final CameraResolution previewResolution;
    private final FlashMode flashMode;
    private final AfMode focusMode;
    /**
     * Boxed so that null can stand for the camera's default quality; the value comes from a
     * selector that is handed the range 1..100.
     */
    private final Integer jpegQuality;
    private final FpsRange previewFpsRange;
    private final AntiBandingMode antiBandingMode;
    /**
     * Boxed for the same reason; the mapper passes it as the camera2 exposure compensation value,
     * which counts in the camera's compensation steps.
     */
    private final Integer exposureCompensation;
    /**
     * Primitive, so it has no null case; CameraConfigBuilder always passes 1.0.
     */
    private final float zoom;

    public CaptureParams(CameraResolution pictureResolution, CameraResolution previewResolution, FlashMode flashMode,
                         AfMode focusMode, Integer jpegQuality, FpsRange previewFpsRange,
                         AntiBandingMode antiBandingMode, Integer exposureCompensation, float zoom) {
        this.pictureResolution = pictureResolution;
        this.previewResolution = previewResolution;
        this.flashMode = flashMode;
        this.focusMode = focusMode;
        this.jpegQuality = jpegQuality;
        this.previewFpsRange = previewFpsRange;
        this.antiBandingMode = antiBandingMode;
        this.exposureCompensation = exposureCompensation;
        this.zoom = zoom;
    }

    public CameraResolution getPictureResolution() {
        return pictureResolution;
    }

    public CameraResolution getPreviewResolution() {
        return previewResolution;
    }

    public FlashMode getFlashMode() {
        return flashMode;
    }

    public AfMode getFocusMode() {
        return focusMode;
    }

    public Integer getJpegQuality() {
        return jpegQuality;
    }

    public FpsRange getPreviewFpsRange() {
        return previewFpsRange;
    }

    public AntiBandingMode getAntiBandingMode() {
        return antiBandingMode;
    }

    public Integer getExposureCompensation() {
        return exposureCompensation;
    }

    /** Zoom ratio; 1 is no zoom. */
    public float getZoom() {
        return zoom;
    }

    @Override
    public String toString() {
        // Text form for logs; null settings print as null.
        return "CaptureParams(pictureResolution=" + pictureResolution + ", previewResolution=" + previewResolution
                + ", flashMode=" + flashMode + ", focusMode=" + focusMode + ", jpegQuality=" + jpegQuality
                + ", previewFpsRange=" + previewFpsRange + ", antiBandingMode=" + antiBandingMode
                + ", exposureCompensation=" + exposureCompensation + ", zoom=" + zoom + ")";
    }
}
