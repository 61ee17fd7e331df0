package converters

import android.hardware.camera2.CameraMetadata
import app.camera6.AfMode

/** Camera2 autofocus mode to AfMode; modes the app does not use give null. */
fun toAfMode(androidAfMode: Int): AfMode? = when (androidAfMode) {
    CameraMetadata.CONTROL_AF_MODE_OFF -> AfMode.Fixed.INSTANCE
    CameraMetadata.CONTROL_AF_MODE_AUTO -> AfMode.Auto.INSTANCE
    CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE -> AfMode.ContinuousFocusPicture.INSTANCE
    else -> null
}
