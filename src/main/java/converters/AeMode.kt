package converters

import android.hardware.camera2.CameraMetadata
import app.camera6.FlashMode

/**
 * Camera2 auto-exposure mode to the flash mode it gives; modes without a FlashMode (auto flash,
 * red-eye, AE off) give null.
 */
fun toAeMode(androidAeMode: Int): FlashMode? = when (androidAeMode) {
    CameraMetadata.CONTROL_AE_MODE_ON -> FlashMode.Off.INSTANCE
    CameraMetadata.CONTROL_AE_MODE_ON_ALWAYS_FLASH -> FlashMode.On.INSTANCE
    else -> null
}
