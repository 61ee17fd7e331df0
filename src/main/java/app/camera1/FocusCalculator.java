package app.camera1;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.SizeF;

/**
 * Converts a lens focal length to its 35mm-film equivalent, using the diagonal of the camera's
 * physical sensor (a full-frame diagonal is 43.27 mm).
 */
public final class FocusCalculator {
    private static final double FULL_FRAME_DIAGONAL_MM = 43.27;

    private FocusCalculator() {
    }

    /**
     * When the sensor size is not reported, the focal length is returned unchanged.
     */
    public static float equivalentFocalLength(CameraManager manager, float focalLength, String cameraId) {
        SizeF sensorSize;
        try {
            sensorSize = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        } catch (CameraAccessException e) {
            sensorSize = null;
        }
        if (sensorSize == null || sensorSize.getWidth() <= 0f || sensorSize.getHeight() <= 0f) {
            return focalLength;
        }
        double diagonal = Math.hypot(sensorSize.getWidth(), sensorSize.getHeight());
        return (float) (focalLength * FULL_FRAME_DIAGONAL_MM / diagonal);
    }
}
