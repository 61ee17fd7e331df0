/*
 * Holds one media set entry read from JSON, where @SerializedName maps snake_case keys to fields,
 * pairing original and retouched photos with status and rejection details.
 */
package com.brinedex.data.models.mediaset

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Only originalPhoto is a var, so it can be replaced after construction while every other field
 * stays fixed.
 */
data class MediaSetItemModel(
    val id: Long = 0,
    @SerializedName("display_name") val displayName: String? = "",
    val position: Int = 0,
    @SerializedName("photo_position") val photoPosition: Int = 0,
    @SerializedName("rejection_reason") val rejectionReason: RejectionReason?,
    val status: String? = "",
    val cartridge: CartridgeModel? = null,
    @SerializedName("original_photo") var originalPhoto: PhotoModel? = null,
    @SerializedName("retouched_photo") val retouchedPhoto: PhotoModel? = null,
    @SerializedName("cartridge_type") val cartridgeType: String? = null,
) : Serializable
