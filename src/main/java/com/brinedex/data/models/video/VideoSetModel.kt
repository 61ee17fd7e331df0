package com.brinedex.data.models.video

import java.io.Serializable

import n6.c_2

/**
 * videoSetId and videoPath are var, so they can change after construction. Ids default to 0 when
 * the constructor omits them.
 */
data class VideoSetModel(
    val name: String?,
    @c_2("product_id")
    val videoProductId: Long = 0,
    @c_2("original_mediaset_id")
    val originalMediaSetId: Long = 0,
    var videoSetId: Long = 0,
    var videoPath: String?,
    val type: String,
    @c_2("preview_image")
    val previewImage: String?,
    @c_2("collection_id")
    val collectionId: Long?,
    @c_2("backdrop_id")
    val backdropId: Long? = null,
) : Serializable
