/*
 * Gson-mapped overlay asset timed by offset and duration; only the file URL is mutable.
 */
package com.brinedex.data.models.video

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoOverlayAsset(
    val id: Long = 0,
    val name: String?,
    val offset: Int?,
    val duration: Int?,
    @SerializedName("custom_file_url")
    var customFileUrl: String
) : Serializable
