/*
 * Gson fills files from the JSON key "file"; the list defaults to empty and can be changed in
 * place.
 */
package com.brinedex.data.models.mediaset

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ProcessingEntity(
    @SerializedName("file")
    val files: MutableList<File>? = mutableListOf(),
) : Serializable
