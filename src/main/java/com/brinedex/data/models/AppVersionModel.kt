/*
 * Version thresholds parsed as floats: latest and minimum valid versions, kept separately for the
 * usual variant and the 360 variant.
 */
package com.brinedex.data.models

import com.google.gson.annotations.SerializedName as JsonName

data class AppVersionModel (
        @JsonName("latest_version_android")
        val latestVersionUsual: Float,

        @JsonName("min_valid_version_android")
        val minValidVersionUsual: Float,

        @JsonName("latest_version_360_android")
        val latestVersion360: Float,

        @JsonName("min_valid_version_360_android")
        val minValidVersion360: Float
)
