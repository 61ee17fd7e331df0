/*
 * Holds one video set as read by Gson from JSON, with each snake_case key mapped onto its
 * camelCase property.
 */
package com.brinedex.data.models.video

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * videoSetId and videoPath are var, so they can be changed after the object is built; Serializable
 * allows Java serialization.
 */
data class VideoSetModel(
    val name: String?,
    @SerializedName("product_id")
    val videoProductId: Long = 0,
    @SerializedName("original_mediaset_id")
    val originalMediaSetId: Long = 0,
    var videoSetId: Long = 0,
    var videoPath: String?,
    val type: String,
    @SerializedName("preview_image")
    val previewImage: String?,
    @SerializedName("collection_id")
    val collectionId: Long?,
    @SerializedName("backdrop_id")
    val backdropId: Long? = null,
) : Serializable
