/*
 * Describes a video set to send, serialized by Gson under snake_case keys, and adds the source OS,
 * version and device fields.
 */
package com.brinedex.data.models.video

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Unlike VideoSetModel, videoProductId here is an Int, so a Long id above Int range cannot be sent
 * unchanged.
 */
data class VideoSetModelRequest(
    val name: String?,
    @SerializedName("product_id")
    val videoProductId: Int = 0,
    @SerializedName("original_mediaset_id")
    val originalMediaSetId: Long = 0,
    @SerializedName("collection_id")
    val collectionId: Long?,
    @SerializedName("backdrop_id")
    val backdropId: Long? = null,
    @SerializedName("source_os")
    val sourceOS: String? = null,
    @SerializedName("source_version")
    val sourceVersion : String? = null,
    @SerializedName("source_device")
    val device : String? = null
) : Serializable
