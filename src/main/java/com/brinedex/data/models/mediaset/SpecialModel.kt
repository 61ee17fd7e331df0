/*
 * Every field has a default, so SpecialModel() yields id 0 with empty name and sample URL.
 */
package com.brinedex.data.models.mediaset

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class SpecialModel(
    val id: Long = 0,
    val name: String? = "",
    @SerializedName("sample_url") val sampleUrl: String? = "",
) : Serializable
