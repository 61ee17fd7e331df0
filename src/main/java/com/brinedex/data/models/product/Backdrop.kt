package com.brinedex.data.models.product

import java.io.Serializable

import n6.c_2

/**
 * Serializable because Product, also Serializable, holds a list of these.
 */
data class Backdrop(val id: Long,
                    val name: String?,
                    @c_2("image_url") val imageUrl: String?): Serializable
