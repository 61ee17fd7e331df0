/*
 * Serializable width and height pair, with a nullable limitation type read from the
 * limitation_type key.
 */
package com.brinedex.data.models.mediaset

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Dimension(
    @SerializedName("limitation_type")
    val limitationType: String?,
    val width: Int,
    val height: Int
) : Serializable
