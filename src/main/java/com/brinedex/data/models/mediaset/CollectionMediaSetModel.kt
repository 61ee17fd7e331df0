package com.brinedex.data.models.mediaset

import java.io.Serializable

/**
 * The collection a media set belongs to, as sent in the media set's "collection" object.
 */
data class CollectionMediaSetModel(
    val id: Long = 0L,
    val name: String? = null,
) : Serializable
