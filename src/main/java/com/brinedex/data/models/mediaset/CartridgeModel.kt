/*
 * Serializable record mapped from JSON, where SerializedName ties snake_case keys such as
 * sample_image and angle_from to camelCase fields.
 */
package com.brinedex.data.models.mediaset

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * angleValidationEnabled has no default, so every constructor call must pass it; the other fields
 * default to 0, empty strings or false.
 */
data class CartridgeModel(
    val id: Long = 0,
    val name: String? = "",
    @SerializedName("sample_image")
    val sampleImage: String? = "",
    @SerializedName("svg_image")
    val svgImage: String? = "",
    @SerializedName("angle_from")
    val angleFrom: Int = 0,
    @SerializedName("angle_to")
    val angleTo : Int = 0,
    @SerializedName("angle_validation_enabled")
    val angleValidationEnabled : Boolean,
    @SerializedName("is_cropped")
    val isCropped : Boolean? = false
) : Serializable
