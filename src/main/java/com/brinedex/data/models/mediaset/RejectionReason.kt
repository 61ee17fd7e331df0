/*
 * Describes a rejection reason; the created and updated timestamps stay raw strings, and
 * translationKey comes from translation_key.
 */
package com.brinedex.data.models.mediaset

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class RejectionReason(
    val id: Long,
    val description: String?,
    val title: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,

    @SerializedName("translation_key") val translationKey: String?,
) : Serializable
