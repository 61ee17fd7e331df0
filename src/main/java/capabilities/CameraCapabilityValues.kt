package capabilities

import app.camera6.AfMode
import app.camera6.AntiBandingMode
import app.camera6.CameraResolution
import app.camera6.FlashMode
import app.camera6.FpsRange

/**
 * What one camera offers, in the app's own value types; the selectors of a
 * CustomCameraConfiguration pick from these.
 */
data class CameraCapabilityValues(
    val flashModes: Set<FlashMode>,
    val focusModes: Set<AfMode>,
    val exposureCompensationRange: IntRange,
    val fpsRanges: Set<FpsRange>,
    val antiBandingModes: Set<AntiBandingMode>,
    val sensorSensitivityRange: IntRange,
    val pictureSizes: Set<CameraResolution>,
    val previewSizes: Set<CameraResolution>,
)
