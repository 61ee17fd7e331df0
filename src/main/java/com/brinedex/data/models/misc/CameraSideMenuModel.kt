/*
 * Adapts one media-set entry to the Java SideMenuModel contract. The index and selection flag come
 * from constructor properties, and setSelected writes the same flag that isSelected reads. The
 * item lookups read mediaSetItems at that index.
 */
package com.brinedex.data.models.misc

import com.brinedex.data.models.mediaset.MediaSetItemModel

data class CameraSideMenuModel(private val itemIndex: Int,
                               private var selected: Boolean,
                               var productId: Long,
                               var mediaSetId: Long,
                               val mediaSetItems: List<MediaSetItemModel>,
                               val tolerance: Float
): SideMenuModel() {
    // SideMenuModel is Java, so its getters are overridden as functions.
    override fun getIndex(): Int = itemIndex

    override fun isSelected(): Boolean = selected

    override fun setSelected(isSelected: Boolean) {
        selected = isSelected
    }

    /**
     * Indexes by getIndex(), so an itemIndex outside mediaSetItems throws
     * IndexOutOfBoundsException; cartridgeType repeats this lookup on every read.
     */
    val mediaSetItemModel: MediaSetItemModel
        get() = mediaSetItems[index]

    val cartridgeType: String?
        get() = mediaSetItems[index].cartridgeType
}
