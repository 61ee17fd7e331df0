/*
 * Holds one media set record decoded from JSON with Gson: @SerializedName maps snake_case keys
 * such as processing_entities onto mediaSetItems and original_zip_url onto retouchedZipUrl, and
 * unannotated properties match keys by their own names. Because every constructor parameter has a
 * default, Kotlin also emits a no-argument constructor, which Gson uses, so keys absent from the
 * payload keep these defaults.
 */
package com.brinedex.data.models.mediaset

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.brinedex.data.models.video.VideoModel
import java.io.Serializable

/**
 * Java serialization of this object succeeds only if each non-null nested value (items,
 * dimensions, collection info, video, collection) is serializable too. For backdrop_id, nullSafe =
 * false passes JSON nulls to BackdropIdAdapter itself rather than Gson returning null.
 */
data class MediaSetModel(
    val id: Long = 0L,
    var type: Int = 0,
    var name: String? = null,

    var status: String? = null,

    @SerializedName("product_id")
    var productId: Long = 0,

    var productName: String? = "",

    @SerializedName("processing_entities")
    val mediaSetItems: List<MediaSetItemModel>? = ArrayList(),

    val time: Long = 0,

    val deliveryTime: Int = 0,

    val photoUrl: String? = "",

    @SerializedName("done_at")
    var doneAt: Long = 0L,

    @SerializedName("delivered_at")
    var deliveredAt: Long = 0L,

    @SerializedName("ordered_at")
    var orderedAt: Long = 0L,

    @SerializedName("custom_id")
    var customId: String? = null,

    @SerializedName("retouch_type")
    var retouchType: String? = null,

    @SerializedName("original_zip_url")
    var retouchedZipUrl: String? = null,

    @SerializedName("created_by")
    var createdBy: String = "",

    @SerializedName("created_at")
    var createdAt: String = "",

    @SerializedName("weekend_hours")
    var weekendHours: Int = 0,

    val abbreviation: String? = null,
    val colour: String? = null,
    val ratio: String? = null,
    val formats: List<String>? = null,
    val dimensions: List<Dimension>? = null,

    @JsonAdapter(BackdropIdAdapter::class, nullSafe = false)
    @SerializedName("backdrop_id")
    val backdropId: Long? = null,

    @SerializedName("extra_time")
    var extraTime: Int = 0,

    @SerializedName("collection_info")
    val collectionInfo: CollectionInfoModel? = null,

    val source: String? = null,

    @SerializedName("v360_exterior_type")
    val v360ExteriorType: String? = null,

    @SerializedName("secure_id")
    val secureId: String? = null,

    @SerializedName("video_file")
    val videoFile: VideoModel? = null,

    var collection: CollectionMediaSetModel? = null
) : Serializable
