/*
 * Models a product as Gson reads it, with @SerializedName mapping snake_case JSON keys onto the
 * Kotlin property names. Every constructor parameter except name has a default: -9999 for id and
 * null for the rest. The class is open and Serializable. It defines equality, hashing and a
 * multi-line text form by hand over its fields.
 */
package com.brinedex.data.models.product

import com.brinedex.data.models.mediaset.CartridgeModel
import com.brinedex.data.models.mediaset.SpecialModel

import java.io.Serializable

import com.google.gson.annotations.SerializedName

open class Product(
    var id: Long = -9999,
    var name: String?,
    val dimensions: String? = null,

    @SerializedName("delivery_time") val deliveryTime: Int? = null,
    @SerializedName("format") val ratio: String? = null,
    @SerializedName("cartridge_photos_count") val cartridgePhotosCount: Int? = null,
    @SerializedName("need_retouch_cartridge_photos_count") val needRetouchCartridgePhotosCount: Int? = null,
    @SerializedName("special_photos_count") val specialPhotosCount: Int? = null,
    @SerializedName("need_retouch_special_photos") val needRetouchSpecialPhotos: Boolean? = null,
    @SerializedName("retouch_type") val retouchType: String? = null,
    val tolerance: Float? = null,
    val backdrops: List<Backdrop>? = null,
    val cartridges: List<CartridgeModel>? = null,
    val special: SpecialModel? = null,
    val extensions: List<String>? = null,
    @SerializedName("is_360") val is360: Boolean? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        // Any non-Product argument, including null, returns false. Subclass instances pass this
        // cast, so they can equal a plain Product whose compared fields match.
        val other = other as? Product ?: return false

        // Fields are compared with structural ==, so lists match element by element. is360 is
        // never compared, so two products that differ only in is360 are equal.
        if (id           != other.id)           return false
        if (name         != other.name)         return false
        if (dimensions   != other.dimensions)   return false
        if (deliveryTime != other.deliveryTime) return false
        if (ratio        != other.ratio)        return false

        if (cartridgePhotosCount           != other.cartridgePhotosCount)           return false
        if (needRetouchCartridgePhotosCount != other.needRetouchCartridgePhotosCount) return false
        if (specialPhotosCount             != other.specialPhotosCount)             return false
        if (needRetouchSpecialPhotos       != other.needRetouchSpecialPhotos)       return false

        if (retouchType != other.retouchType) return false
        if (tolerance   != other.tolerance)   return false
        if (backdrops   != other.backdrops)   return false
        if (cartridges  != other.cartridges)  return false
        if (special     != other.special)     return false
        if (extensions  != other.extensions)  return false

        return true
    }

    /**
     * Hashes the same fifteen fields that equals compares, so equal products give equal hashes.
     * Two products differing only in is360 therefore share one hash code.
     */
    override fun hashCode(): Int {
        return listOf(
            id, name, dimensions, deliveryTime, ratio,
            cartridgePhotosCount, needRetouchCartridgePhotosCount, specialPhotosCount, needRetouchSpecialPhotos,
            retouchType, tolerance, backdrops, cartridges, special, extensions
        ).hashCode()
    }

    /**
     * Labels renamed fields by their JSON keys and leaves deliveryTime out. It wraps backdrops in
     * literal braces. trimIndent drops the blank first and last lines and strips the common
     * indentation, which leaves one trailing newline.
     */
    override fun toString(): String {
        return """
            Product = {
            id = $id
            name = $name
            dimensions = $dimensions
            format = $ratio
            cartridge_photos_count = $cartridgePhotosCount
            need_retouch_cartridge_photos_count = $needRetouchCartridgePhotosCount
            special_photos_count = $specialPhotosCount
            need_retouch_special_photos = $needRetouchSpecialPhotos
            retouch_type = $retouchType
            tolerance = $tolerance
            backdrops = {$backdrops}
            cartridges = ${cartridges}
            special = ${special}
            extensions = ${extensions}
            is360 = ${is360}}
            
        """.trimIndent()
    }
}
