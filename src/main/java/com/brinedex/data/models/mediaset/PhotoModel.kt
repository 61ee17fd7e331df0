/*
 * One photo's record: Gson maps the snake_case JSON keys for URLs, uploader, creation time and
 * size through @SerializedName.
 */
package com.brinedex.data.models.mediaset

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Fields after fileSize have defaults, so Kotlin callers may omit id, dimensions and extension.
 */
data class PhotoModel(
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("image_thumb_url") val imageThumbUrl: String?,
    @SerializedName("uploaded_by") val uploadedBy: String?,
    @SerializedName("time_create") val timeCreate: Long,
    @SerializedName("file_size") val fileSize: Long,

    val id: Long = 0,
    val width: Int = 0,
    val height: Int = 0,
    val extension: String? = "",
) : Serializable
