package com.brinedex.data.models.misc

import com.brinedex.data.models.mediaset.MediaSetItemModel

/**
 * index is used to pick the item from mediaSetItems, so it must be a valid position in that list,
 * or both getters throw.
 */
data class CameraSideMenuModel(override val index: Int,
                               override var isSelected: Boolean,
                               var productId: Long,
                               var mediaSetId: Long,
                               val mediaSetItems: List<MediaSetItemModel>,
                               val tolerance: Float
): SideMenuModel() {
    val mediaSetItemModel: MediaSetItemModel
        get() = mediaSetItems[index]

    val cartridgeType: String
        get() = mediaSetItems[index].cartridgeType
}
