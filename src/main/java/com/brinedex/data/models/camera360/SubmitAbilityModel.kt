/*
 * Holds a server reply on whether a set can be submitted, with its id, status and optional error
 * details or media set.
 */
package com.brinedex.data.models.camera360

import com.brinedex.data.models.mediaset.ErrorDataModel
import com.brinedex.data.models.mediaset.MediaSetModel

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class SubmitAbilityModel(
    val id: Long = 0,
    var status: String? = null,
    @SerializedName("error_data")
    val errorData: ErrorDataModel? = null,
    @SerializedName("mediaset")
    val mediaset: MediaSetModel? = null,

    ) : Serializable
