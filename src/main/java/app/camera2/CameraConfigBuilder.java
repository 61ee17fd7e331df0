package app.camera2;

import app.camera.params.CaptureParams;
import app.camera3.CustomCameraConfiguration;
import app.camera6.AfMode;
import app.camera6.AntiBandingMode;
import app.camera6.CameraResolution;
import app.camera6.FlashMode;
import app.camera6.FpsRange;

import capabilities.CameraCapabilityValues;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * Runs each selector of a configuration over what the camera offers and collects the choices
 * into CaptureParams. A selector that finds nothing leaves that setting null (camera default).
 */
public final class CameraConfigBuilder {
    private CameraConfigBuilder() {
    }

    public static CaptureParams build(CameraCapabilityValues capabilities, CustomCameraConfiguration configuration) {
        return new CaptureParams(
                (CameraResolution) select(configuration.getPictureResolution(), capabilities.getPictureSizes()),
                (CameraResolution) select(configuration.getPreviewResolution(), capabilities.getPreviewSizes()),
                (FlashMode) select(configuration.getFlashMode(), capabilities.getFlashModes()),
                (AfMode) select(configuration.getFocusMode(), capabilities.getFocusModes()),
                // The quality selector gets the fixed 1..100 range.
                (Integer) select(configuration.getJpegQuality(), new IntRange(1, 100)),
                (FpsRange) select(configuration.getPreviewFpsRange(), capabilities.getFpsRanges()),
                (AntiBandingMode) select(configuration.getAntiBandingMode(), capabilities.getAntiBandingModes()),
                (Integer) select(configuration.getExposureCompensation(), capabilities.getExposureCompensationRange()),
                1.0f);
    }

    @SuppressWarnings("unchecked")
    private static Object select(Function1 selector, Object offered) {
        return selector.invoke(offered);
    }
}
