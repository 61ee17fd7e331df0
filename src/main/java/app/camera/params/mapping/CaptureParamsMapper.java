/*
 * Copies a CaptureParams into camera setup through three independent calls. applyToImageCapture
 * and applyToPreview fill the CameraX use case builders and return them for chaining.
 * applyToCamera2Control sends focus, anti-banding, frame rate and exposure as camera2 request
 * options. Each null setting is skipped, and the setting classes are mapped to camera2 constants
 * by instanceof checks.
 */
package app.camera.params.mapping;

import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.util.Range;
import android.util.Size;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;

import app.camera.params.CaptureParams;
import app.camera6.AfMode;
import app.camera6.AntiBandingMode;
import app.camera6.CameraResolution;
import app.camera6.FlashMode;
import app.camera6.FpsRange;

/**
 * Writes CaptureParams into the CameraX builders and the camera2 request options. Settings that
 * are null are left out, so the camera's default applies.
 */
public final class CaptureParamsMapper {
    private CaptureParamsMapper() {
    }

    public static ImageCapture.Builder applyToImageCapture(CaptureParams params, ImageCapture.Builder builder) {
        CameraResolution picture = params.getPictureResolution();
        if (picture != null) {
            // CameraResolution width and height become the target Size, which CameraX treats as a
            // target rather than a guaranteed output size.
            builder.setTargetResolution(new Size(picture.width, picture.height));
        }
        if (params.getJpegQuality() != null) {
            builder.setJpegQuality(params.getJpegQuality());
        }
        if (params.getFlashMode() != null) {
            // Only FlashMode.On turns the flash on; every other flash mode sets FLASH_MODE_OFF.
            builder.setFlashMode(params.getFlashMode() instanceof FlashMode.On ? ImageCapture.FLASH_MODE_ON : ImageCapture.FLASH_MODE_OFF);
        }
        return builder;
    }

    public static Preview.Builder applyToPreview(CaptureParams params, Preview.Builder builder) {
        CameraResolution preview = params.getPreviewResolution();
        if (preview != null) {
            builder.setTargetResolution(new Size(preview.width, preview.height));
        }
        return builder;
    }

    public static void applyToCamera2Control(CaptureParams params, Camera2CameraControl control) {
        // A fresh options set is built on each call and holds only the settings that are not null.
        CaptureRequestOptions.Builder options = new CaptureRequestOptions.Builder();
        AfMode focusMode = params.getFocusMode();
        if (focusMode != null) {
            options.setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE, toAndroidAfMode(focusMode));
        }
        AntiBandingMode antiBandingMode = params.getAntiBandingMode();
        if (antiBandingMode != null) {
            options.setCaptureRequestOption(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, toAndroidAntiBandingMode(antiBandingMode));
        }
        FpsRange fps = params.getPreviewFpsRange();
        if (fps != null) {
            // FpsRange min and max become the camera2 Range; for example, 15 and 30 give [15, 30].
            options.setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(fps.getMin(), fps.getMax()));
        }
        if (params.getExposureCompensation() != null) {
            options.setCaptureRequestOption(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, params.getExposureCompensation());
        }
        // Runs even when every setting is null; setCaptureRequestOptions replaces the options set
        // earlier through this control, so in that case it clears them.
        control.setCaptureRequestOptions(options.build());
    }

    private static int toAndroidAfMode(AfMode mode) {
        if (mode instanceof AfMode.ContinuousFocusPicture) return CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
        if (mode instanceof AfMode.Auto) return CameraMetadata.CONTROL_AF_MODE_AUTO;
        // Fixed, and any mode not matched above, turns autofocus off.
        return CameraMetadata.CONTROL_AF_MODE_OFF;
    }

    private static int toAndroidAntiBandingMode(AntiBandingMode mode) {
        if (mode instanceof AntiBandingMode.HZ50) return CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_50HZ;
        if (mode instanceof AntiBandingMode.HZ60) return CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_60HZ;
        if (mode instanceof AntiBandingMode.None) return CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_OFF;
        // Auto, and any mode not matched above, gives camera2's automatic anti-banding.
        return CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_AUTO;
    }
}
