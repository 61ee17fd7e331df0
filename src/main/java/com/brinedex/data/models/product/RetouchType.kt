/*
 * Serializable retouch type with an Int id defaulting to 0 and a nullable name.
 */
package com.brinedex.data.models.product

import java.io.Serializable

data class RetouchType(val id: Int = 0,
                       var name: String? = null): Serializable
