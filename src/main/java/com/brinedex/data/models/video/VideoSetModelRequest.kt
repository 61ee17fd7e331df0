package com.brinedex.data.models.video

import java.io.Serializable

import n6.c_2

/**
 * videoProductId is Int here but Long in VideoSetModel, so larger ids need narrowing before they
 * fit.
 */
data class VideoSetModelRequest(
    val name: String?,
    @c_2("product_id")
    val videoProductId: Int = 0,
    @c_2("original_mediaset_id")
    val originalMediaSetId: Long = 0,
    @c_2("collection_id")
    val collectionId: Long?,
    @c_2("backdrop_id")
    val backdropId: Long? = null,
    @c_2("source_os")
    val sourceOS: String? = null,
    @c_2("source_version")
    val sourceVersion : String? = null,
    @c_2("source_device")
    val device : String? = null
) : Serializable
