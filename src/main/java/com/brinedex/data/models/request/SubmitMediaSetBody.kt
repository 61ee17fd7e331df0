/*
 * Gson request body holding one nullable backdrop id under the key backdrop_id.
 */
package com.brinedex.data.models.request

import com.google.gson.annotations.SerializedName

data class SubmitMediaSetBody(
    @SerializedName("backdrop_id")
    val backdropId: Long?,
)
