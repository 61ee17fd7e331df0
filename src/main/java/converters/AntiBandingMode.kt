/*
 * One when expression pairs each of the four camera2 anti-banding constants with an
 * AntiBandingMode singleton. OFF becomes None, and 50 Hz, 60 Hz and AUTO keep their names.
 */
package converters

import android.hardware.camera2.CameraMetadata
import app.camera6.AntiBandingMode

/** Camera2 anti-banding mode to AntiBandingMode; unknown values give null. */
fun toAntiBandingMode(androidAntiBandingMode: Int): AntiBandingMode? = when (androidAntiBandingMode) {
    CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_OFF -> AntiBandingMode.None.INSTANCE
    CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_50HZ -> AntiBandingMode.HZ50.INSTANCE
    CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_60HZ -> AntiBandingMode.HZ60.INSTANCE
    CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_AUTO -> AntiBandingMode.Auto.INSTANCE
    else -> null
}
