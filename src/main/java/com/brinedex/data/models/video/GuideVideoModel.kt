/*
 * Java-serializable guide video record that can carry a nested EffectModel.
 */
package com.brinedex.data.models.video

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads the snake_case keys through SerializedName. imagePreviewUrl has no default, so Kotlin
 * callers must always pass it.
 */
data class GuideVideoModel(
    val id: Long = 0,
    val name: String? = "",
    @SerializedName("photo_position")
    val photoPosition: Int = 0,
    @SerializedName("processing_position")
    val processingPosition: Int = 0,
    val duration: Int? = null,
    @SerializedName("custom_file_url")
    var videoGuideUrl: String? = null,
    @SerializedName("image_preview_url")
    val imagePreviewUrl: String?,
    @SerializedName("custom_sample_url")
    val sampleUrl: String? = null,
    val effect: EffectModel? = null,
) : Serializable
