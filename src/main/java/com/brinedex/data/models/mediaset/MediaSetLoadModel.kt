/*
 * Wraps a list of media sets with Meta; either may be null.
 */
package com.brinedex.data.models.mediaset

import java.io.Serializable

data class MediaSetLoadModel(
    val meta: Meta?,
    val mediasets: List<MediaSetModel>?
) : Serializable
