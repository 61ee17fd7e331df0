/*
 * Java-serializable record whose specialVideoGuide is read from the JSON key custom_file_url.
 */
package com.brinedex.data.models.video

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class SpecialModel(
    val id: Long = 0,
    val name: String? = "",
    @SerializedName("custom_file_url")
    val specialVideoGuide: String?,
) : Serializable
