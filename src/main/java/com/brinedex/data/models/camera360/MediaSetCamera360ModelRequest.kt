/*
 * Request body for a 360 media set, sharing the name and id fields of MediaSetCamera360Model but
 * dropping local path and type while adding an exterior type.
 */
package com.brinedex.data.models.camera360

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class MediaSetCamera360ModelRequest(
    val name: String?,
    @SerializedName("product_id")
    val productId: Int = 0,
    @SerializedName("original_mediaset_id")
    val originalMediaSetId: Long = 0,
    @SerializedName("collection_id")
    val collectionId: Long?,
    @SerializedName("backdrop_id")
    val backdropId: Long? = null,
    @SerializedName("v360_exterior_type")
    val exteriorType: String? = null
) : Serializable
