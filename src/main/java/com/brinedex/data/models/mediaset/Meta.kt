/*
 * Carries optional pagination details and can be Java-serialized with them.
 */
package com.brinedex.data.models.mediaset

import java.io.Serializable

data class Meta(
    val pagination: Pagination?
) : Serializable
