/*
 * Gson-mapped video with nullable video and preview image URLs; id defaults to 0.
 */
package com.brinedex.data.models.video

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoModel(
    val id: Long = 0,
    @SerializedName("video_url")
    val videoUrl: String?,
    @SerializedName("preview_image_url")
    val previewImageUrl: String?
) : Serializable
