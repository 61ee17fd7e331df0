package com.brinedex.data.models

import json.JsonName

/**
 * Each flag defaults to false when omitted in the constructor, but the types still allow null.
 */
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
     * Prints JSON-like text keyed by the JSON names; null flags print as null.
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
