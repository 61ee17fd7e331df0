/*
 * Turns a media set and its items into display models for an image list, one
 * MediaSetItemLoadImagesModel per item, collected in a MediaSetItemImagesModel that also carries
 * per-set counters. buildMediaSetImages passes one shared counters model to buildLoadImagesModel
 * for every item, so counts accumulate across the set. buildLoadImagesModel chooses thumbnail and
 * full-size paths from, in order, the server photo or an active upload, a local file, the upload's
 * photo path, or the cartridge or special sample. buildImagesList takes server photo URLs only,
 * and sortMediaSetItems reorders a set's items in place by position.
 */
package app.mediaset3

import android.content.Context
import app.input.MediaFileManager
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.mediaset.MediaSetItemImagesModel
import com.brinedex.data.models.mediaset.MediaSetItemLoadImagesModel
import com.brinedex.data.models.mediaset.MediaSetItemModel
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.data.models.product.Product
import java.io.File

object MediaSetImageUtils {

/**
 * Increments counters on the caller's mediaSetItemImagesModel as a side effect, so calling it
 * twice for one item counts that item twice.
 */
private fun buildLoadImagesModel(
    context: Context,
    product: Product?,
    mediaSetModel: MediaSetModel,
    mediaSetItemModel: MediaSetItemModel,
    mediaSetItemImagesModel: MediaSetItemImagesModel,
    overlayOpacity: Float
): MediaSetItemLoadImagesModel {
    val appComponent = (context.applicationContext as PiranhaApplication).appComponent
    val appSyncManager = appComponent.appSyncManager()
    appComponent.database()
    val mediaFileManager = appComponent.mediaFileManager()
    var thumbImagePath: String
    var originalImagePath: String
    var uploadProgress = 0
    val isSpecialImage: Boolean
    val isDefaultImage: Boolean
    val isCartridgeModified: Boolean
    val isLocalImage: Boolean

    val uploadParams = appSyncManager.getUpload(mediaSetItemModel.id)
    // An item counts as uploading only while an upload entry exists and its uploadingState equals
    // 1; otherwise upload progress is still copied from any entry found.
    val isUploading = uploadParams != null && 1 == uploadParams.uploadingState
    isCartridgeModified = mediaSetItemModel.cartridge?.isCropped ?: false
    if (uploadParams != null) {
        uploadProgress = uploadParams.progress
    }
    val productId = product?.id ?: 0L
    // Because && binds tighter than ||, an active upload takes this branch even when the item has
    // no original photo.
    if (null != mediaSetItemModel.originalPhoto && MediaSetItemChecks.isPhotoUploaded(mediaSetItemModel) || isUploading) {
        // In this branch an item with no cartridge is counted as special, while the other branch
        // uses MediaSetItemChecks.isSpecial; both the original and displayed counters go up here.
        if (mediaSetItemModel.cartridge == null) {
            isSpecialImage = true

            // counters
            mediaSetItemImagesModel.originalSpecialImagesQuantity = mediaSetItemImagesModel.originalSpecialImagesQuantity + 1
            mediaSetItemImagesModel.specialImagesQuantity = mediaSetItemImagesModel.specialImagesQuantity + 1
        } else {
            isSpecialImage = false

            // counters
            mediaSetItemImagesModel.originalImagesQuantity = mediaSetItemImagesModel.originalImagesQuantity + 1
            mediaSetItemImagesModel.imagesQuantity = mediaSetItemImagesModel.imagesQuantity + 1
        }

        thumbImagePath = mediaSetItemModel.originalPhoto?.imageThumbUrl ?: ""
        originalImagePath = uploadParams?.photoPath ?: ""

        // While uploading, both the thumbnail and the full-size path become the upload's
        // photoPath; otherwise they are the server thumbnail and server URL, and progress is set
        // to 100.
        if (isUploading) {
            thumbImagePath = originalImagePath
        }

        if (!isUploading) {
            originalImagePath = mediaSetItemModel.originalPhoto?.imageUrl ?: ""
        }

        if (!isUploading) {
            uploadProgress = 100
        }

        isLocalImage = false
        isDefaultImage = false
    } else {
        // The cartridge sample image is the fallback thumbnail, replaced by the product's special
        // sample URL for special items.
        thumbImagePath = mediaSetItemModel.cartridge?.sampleImage ?: ""

        if (MediaSetItemChecks.isSpecial(mediaSetItemModel)) {
            thumbImagePath = product?.special?.sampleUrl ?: ""
            isSpecialImage = true

            // counters
            mediaSetItemImagesModel.specialImagesQuantity = mediaSetItemImagesModel.specialImagesQuantity + 1
        } else {
            isSpecialImage = false

            // counters
            mediaSetItemImagesModel.imagesQuantity = mediaSetItemImagesModel.imagesQuantity + 1
        }

        // Check for local path
        originalImagePath = mediaFileManager.getPathFromParams(
            MediaFileManager.PathParams(
                productId,
                mediaSetModel.id,
                mediaSetItemModel.id, "jpg"
            )
        )
        val oupl = uploadParams?.photoPath ?: ""

        // A local file wins: it becomes both thumbnail and full-size path, and only then is the
        // original counter raised. Otherwise a non-empty upload photoPath is used for both paths,
        // and failing that the item is a default image with an empty full-size path.
        if (File(originalImagePath).exists()) {
            if (MediaSetItemChecks.isSpecial(mediaSetItemModel)) {
                mediaSetItemImagesModel.originalSpecialImagesQuantity = mediaSetItemImagesModel.originalSpecialImagesQuantity + 1
            } else {
                mediaSetItemImagesModel.originalImagesQuantity = mediaSetItemImagesModel.originalImagesQuantity + 1
            }
            thumbImagePath = originalImagePath

            isLocalImage = true
            isDefaultImage = false
        } else if (oupl.length > 0) {
            thumbImagePath = oupl
            originalImagePath = thumbImagePath
            isLocalImage = false
            isDefaultImage = false
        } else {
            originalImagePath = ""
            isLocalImage = false
            isDefaultImage = true
        }
    }

    val mediaSetType = mediaSetModel.type

    // for non-zero media set types the server photos are shown, the retouched one preferred
    if (mediaSetType != 0) {
        thumbImagePath = mediaSetItemModel.originalPhoto?.imageThumbUrl ?: ""
        val retouchedThumbUrl = mediaSetItemModel.retouchedPhoto?.imageThumbUrl
        if (retouchedThumbUrl != null) {
            thumbImagePath = retouchedThumbUrl
        }
        originalImagePath = mediaSetItemModel.originalPhoto?.imageUrl ?: ""
        val retouchedUrl = mediaSetItemModel.retouchedPhoto?.imageUrl
        if (retouchedUrl != null) {
            originalImagePath = retouchedUrl
        }
    }

    val sampleImage = mediaSetItemModel.cartridge?.sampleImage ?: ""
    val sampleUrl = product?.special?.sampleUrl ?: ""
    // Rejection reasons are passed on only for non-zero set types; type 0 items always get null.
    val rejectionReason = if (mediaSetType != 0) mediaSetItemModel.rejectionReason else null

    // Only the chosen full-size path goes into the gallery path; the second slot is always empty
    // here.
    val galleryImagesPath = MediaSetItemLoadImagesModel.GalleryImagesPath(originalImagePath, "")
    return MediaSetItemLoadImagesModel(productId,
        mediaSetModel.id,
        mediaSetItemModel.id,
        thumbImagePath,
        sampleImage,
        sampleUrl,
        isDefaultImage,
        isSpecialImage,
        isUploading,
        overlayOpacity,
        isCartridgeModified,
        uploadProgress,
        mediaSetItemImagesModel.type,
        isLocalImage,
        rejectionReason,
        galleryImagesPath,
        MediaSetItemChecks.isCompleted(mediaSetItemModel))
}

@JvmStatic
fun MediaSetItemLoadImagesModel.isSelectableImage(isSelectionMode: Boolean = false): Boolean {
    // Example: a non-cartridge image with a rejection reason is not selectable normally but
    // becomes selectable when isSelectionMode is true; a cartridge image is never selectable.
    return !isCartridgeImage && rejectionReason == null || !isCartridgeImage && isSelectionMode
}

/**
 * Items and type come from the first argument, while the set id placed in each model comes from
 * mediaSetModel. Every item is counted in both the displayed and the original counters, with no
 * local-file or upload checks.
 */
fun buildImagesList(mediaSetItemEntity: MediaSetModel?, productEntity: Product?, mediaSetModel: MediaSetModel): MediaSetItemImagesModel {
    val imagesList = ArrayList<MediaSetItemLoadImagesModel>()
    val mediaSetItemImagesModel = MediaSetItemImagesModel()

    val productId = productEntity?.id ?: 0L
    if (mediaSetItemEntity != null) {
        val mediaSetItems = mediaSetItemEntity.mediaSetItems
        if (mediaSetItems != null) {
            for (mediaSetItemModel in mediaSetItems) {
                // Set on every pass, so a null set or empty item list leaves the counters model's
                // type at its default.
                mediaSetItemImagesModel.type = mediaSetItemEntity.type

                if (MediaSetItemChecks.isSpecial(mediaSetItemModel)) {
                    mediaSetItemImagesModel.specialImagesQuantity = mediaSetItemImagesModel.specialImagesQuantity + 1
                    mediaSetItemImagesModel.originalSpecialImagesQuantity = mediaSetItemImagesModel.originalSpecialImagesQuantity + 1
                } else {
                    mediaSetItemImagesModel.imagesQuantity = mediaSetItemImagesModel.imagesQuantity + 1
                    mediaSetItemImagesModel.originalImagesQuantity = mediaSetItemImagesModel.originalImagesQuantity + 1
                }

                // The retouched URL goes first in the gallery path and the original second; a
                // missing photo gives an empty string.
                val photoOrigFromModel = mediaSetItemModel.originalPhoto?.imageUrl ?: ""
                val photoFromModel = mediaSetItemModel.retouchedPhoto?.imageUrl ?: ""
                val imagesPaths = MediaSetItemLoadImagesModel.GalleryImagesPath(photoFromModel, photoOrigFromModel)

                // add item to list
                imagesList.add(
                    MediaSetItemLoadImagesModel(productId,
                        mediaSetModel.id,
                        mediaSetItemModel.id,
                        mediaSetItemModel.retouchedPhoto?.imageThumbUrl ?: "",
                        mediaSetItemModel.originalPhoto?.imageThumbUrl ?: "",
                        "",
                        false,
                        false,
                        false,
                        ProductUtils.getAspectRatio(productEntity),
                        false,
                        0,
                        mediaSetItemEntity.type,
                        false,
                        mediaSetItemModel.rejectionReason,
                        imagesPaths,
                        MediaSetItemChecks.isCompleted(mediaSetItemModel))
                )
            }
        }
    }

    mediaSetItemImagesModel.mediaSetItemImagesList = imagesList
    return mediaSetItemImagesModel
}

/**
 * Processes items in list order, so callers wanting position order call sortMediaSetItems first.
 */
fun buildMediaSetImages(mediaSetItemEntity: MediaSetModel?, context: Context, productEntity: Product?, overlayOpacity: Float): MediaSetItemImagesModel {
    val imagesList = ArrayList<MediaSetItemLoadImagesModel>()
    val mediaSetItemImagesModel = MediaSetItemImagesModel()

    val appComponent = (context.applicationContext as PiranhaApplication).appComponent
    val localStorage = appComponent.localStorage()
    val localStorageVideos = appComponent.localStorageVideos()
    appComponent.database()

    if (mediaSetItemEntity != null) {
        val mediaSetItems = mediaSetItemEntity.mediaSetItems
        if (mediaSetItems != null) {
            for (mediaSetItemModel in mediaSetItems) {
                mediaSetItemImagesModel.type = mediaSetItemEntity.type
                imagesList.add(buildLoadImagesModel(context, productEntity, mediaSetItemEntity, mediaSetItemModel, mediaSetItemImagesModel, overlayOpacity))
            }
        }
    }

    mediaSetItemImagesModel.mediaSetItemImagesList = imagesList
    // The suggestion shows only for an existing type 0 set when either the stored image products
    // or the stored video products are non-empty.
    mediaSetItemImagesModel.isDisplayAdd360MediasetsSuggestion = mediaSetItemEntity != null &&
            mediaSetItemEntity.type == 0 &&
            (!localStorage.products.isEmpty() || !localStorageVideos.products.isEmpty())

    return mediaSetItemImagesModel
}

/**
 * Sort mediaset items
 *
 * @param mediaSetItems mediaset whose items are sorted
 */
fun sortMediaSetItems(mediaSetItems: MediaSetModel?) {
    // Sorts the set's own list in place, ascending by position; sortWith is stable, so items with
    // equal positions keep their relative order, and null, empty or single-item lists are left
    // untouched.
    val mediaSetItemsList = mediaSetItems?.mediaSetItems as MutableList<MediaSetItemModel>?
    if (mediaSetItemsList != null && mediaSetItemsList.size > 1) {
        // sort images by position
        mediaSetItemsList.sortWith(
            Comparator { mediaSetItem, mediaSetItem2 ->
                compareValues(mediaSetItem.position, mediaSetItem2.position)
            })
    }
}
}
