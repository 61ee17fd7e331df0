/*
 * Serializable error payload, where a nullable File under unknown_error carries a message.
 */
package com.brinedex.data.models.mediaset

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Gson fills processingEntities from either processing_entities or the alternate archive key; each
 * list item maps strings to ProcessingEntity objects.
 */
data class ErrorDataModel(
    @SerializedName(value = "processing_entities", alternate = ["archive"])
    val processingEntities: List<Map<String, ProcessingEntity>>? = ArrayList(),
    @SerializedName("unknown_error")
    val unknownError: File? = null
) : Serializable
