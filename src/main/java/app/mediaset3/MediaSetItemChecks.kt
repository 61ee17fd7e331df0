package app.mediaset3

import com.brinedex.data.models.mediaset.MediaSetItemModel

/**
 * Checks on one processing entity (a photo slot of a media set), read from its fields.
 */
object MediaSetItemChecks {

    /** A special (extra) photo has no cartridge; cartridge slots always carry one. */
    @JvmStatic
    fun isSpecial(item: MediaSetItemModel): Boolean = item.cartridge == null

    /** Same as [isSpecial], false for no item. */
    @JvmStatic
    fun isSpecialItem(item: MediaSetItemModel?): Boolean = item != null && isSpecial(item)

    /** The server holds a photo for this slot. */
    @JvmStatic
    fun isUploaded(item: MediaSetItemModel): Boolean = item.originalPhoto != null

    /** The server photo has an image URL to show. */
    @JvmStatic
    fun isPhotoUploaded(item: MediaSetItemModel): Boolean = !item.originalPhoto?.imageUrl.isNullOrEmpty()

    /** Uploaded, counted as finished in the upload progress. */
    @JvmStatic
    fun isPhotoDone(item: MediaSetItemModel): Boolean = isUploaded(item)

    /**
     * An optional slot still empty: a special photo not yet on the server. Progress and submit
     * do not wait for it.
     */
    @JvmStatic
    fun isPhotoPending(item: MediaSetItemModel): Boolean = isSpecial(item) && !isUploaded(item)

    /** Processing of this slot is finished: the server holds its retouched photo. */
    @JvmStatic
    fun isCompleted(item: MediaSetItemModel): Boolean = item.retouchedPhoto != null
}
