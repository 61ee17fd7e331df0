/*
 * Holds camera feature switches read by Gson, each a nullable Boolean that defaults to false when
 * the model is built in code. toString renders them as JSON-like text, and zoomCanBeActivated
 * combines the zoom switch with what the device's back cameras report.
 */
package com.brinedex.data.models

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.google.gson.annotations.SerializedName as JsonName

data class AdvancedFeaturesModel(
    @JsonName("zoom")
    val zoom: Boolean? = false,

    @JsonName("flash")
    val flash: Boolean? = false,

    @JsonName("exposure")
    val exposure: Boolean? = false,

    @JsonName("wide_angle")
    val wideAngle: Boolean? = false,

    @JsonName("display_tilt_angle")
    val displayTiltAngle: Boolean? = false,

    @JsonName("deactivate_angle_validation")
    val deactivateAngleValidation: Boolean? = false) {

    /**
     * Keys match the serialized names; a null flag prints as null.
     */
    override fun toString(): String {
        return """{
        "zoom" : $zoom,
        "flash" : $flash,
        "exposure" : $exposure,
        "wide_angle" : $wideAngle,
        "display_tilt_angle" : $displayTiltAngle,
        "deactivate_angle_validation" : $deactivateAngleValidation
        }"""
    }
}

/**
 * Zoom is offered only when the session allows it and a back camera of this device can zoom
 * digitally; a device whose cameras cannot be read counts as unable to zoom.
 */
fun AdvancedFeaturesModel.zoomCanBeActivated(context: Context): Boolean {
    // Only an explicit true passes; null and false both return false.
    if (zoom != true) return false
    val manager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager ?: return false
    return try {
        manager.cameraIdList.any { id ->
            val characteristics = manager.getCameraCharacteristics(id)
            // Example: a back camera reporting maximum digital zoom 4.0 qualifies, while one
            // reporting nothing falls back to 1 and does not.
            characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK &&
                (characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) ?: 1f) > 1f
        }
    } catch (e: Exception) {
        false
    }
}
