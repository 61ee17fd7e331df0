/*
 * Serializable holder for an optional message string read from message.
 */
package com.brinedex.data.models.mediaset

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class File(
    @SerializedName("message")
    val message: String? = null
) : Serializable
