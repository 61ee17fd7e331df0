/*
 * Carries one 360 media set with product, collection, backdrop and source-set ids; Gson maps the
 * snake_case keys, and Java serialization lets instances be stored or passed whole.
 */
package com.brinedex.data.models.camera360

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class MediaSetCamera360Model(
    val name: String?,
    @SerializedName("product_id")
    val productId: Int = 0,
    @SerializedName("original_mediaset_id")
    val originalMediaSetId: Long = 0,
    var mediaSet360Id: Long = 0,
    val photoPath: String? = null,
    val type:String,
    @SerializedName("collection_id")
    val collectionId: Long?,
    @SerializedName("backdrop_id")
    val backdropId: Long? = null
) : Serializable
