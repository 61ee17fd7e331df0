/*
 * Serializable backdrop record whose JSON key image_url is mapped onto imageUrl through Gson.
 */
package com.brinedex.data.models.product

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Backdrop(val id: Long,
                    val name: String?,
                    @SerializedName("image_url") val imageUrl: String?): Serializable
