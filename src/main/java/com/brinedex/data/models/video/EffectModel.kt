/*
 * Java-serializable effect whose id defaults to 0 and whose name is optional.
 */
package com.brinedex.data.models.video

import java.io.Serializable

data class EffectModel(
    val id: Long = 0,
    val name: String? = null
) : Serializable
