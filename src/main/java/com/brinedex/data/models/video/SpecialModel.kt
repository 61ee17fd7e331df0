package com.brinedex.data.models.video

import java.io.Serializable
import n6.c_2

/**
 * Serializable for Java serialization. specialVideoGuide has no default, so it must always be
 * passed.
 */
data class SpecialModel(
    val id: Long = 0,
    val name: String? = "",
    @c_2("custom_file_url")
    val specialVideoGuide: String?,
) : Serializable
