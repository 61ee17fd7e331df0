/*
 * Fills the media set description header from a MediaSetDescriptionModel: id, date, creator, image
 * counts, product name and three optional delivery fields. The manager is injected from the
 * application component in init.
 */
package app.holders

import android.content.Context
import android.view.View
import app.mediaset2.PhotoUploadManager as UploadPhotoManager
import app.res.RawIds
import app.ui.binding.MediaSetDescriptionBinding
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.mediaset.MediaSetDescriptionModel
import javax.inject.Inject

class MediaSetDescriptionViewHolder(context: Context, private val binding: MediaSetDescriptionBinding)
    : BaseHolder(context, binding.root) {

    @Inject
    lateinit var descriptionManager: UploadPhotoManager

    init {
        (context.applicationContext as PiranhaApplication).appComponent.inject(this)
    }

    fun bindDescription(mediaSetDescriptionModel: MediaSetDescriptionModel) {
        binding.mediaSetId.text = mediaSetDescriptionModel.mediaSetId
        // Types 2 and 3 show the order date; every other type shows the creation date.
        binding.dateText.text =
                if (mediaSetDescriptionModel.type == 2 || mediaSetDescriptionModel.type == 3)
                    mediaSetDescriptionModel.mediaSetDateOrdered
                else mediaSetDescriptionModel.mediaSetDateCreated
        binding.createdBy.text = mediaSetDescriptionModel.mediaSetCreatedBy

        mediaSetDescriptionModel.mediaSetItemImagesModel.run {

            // Counts read as original over required, e.g. 2/6 followed by the images label and a
            // separator before the special-image count.
            binding.imagesQuantity.text =
                    """${originalImagesQuantity}/${imagesQuantity} ${context2.resources.getQuantityString(RawIds.images, 0)} | """
            binding.specialImagesQuantity.text =
                    """${originalSpecialImagesQuantity}/${specialImagesQuantity} ${context2.resources.getQuantityString(RawIds.specialImages, 0)}"""
        }

        binding.productName.text = mediaSetDescriptionModel.productName
        // Each optional field becomes INVISIBLE rather than GONE when null, so it keeps its space
        // and the layout does not shift; text is only set when a value exists.
        binding.rmddiImageRatio.visibility = if (mediaSetDescriptionModel.imageRatio == null) View.INVISIBLE else View.VISIBLE
        if (mediaSetDescriptionModel.imageRatio != null) {
            binding.rmddiImageRatio.text = mediaSetDescriptionModel.imageRatio
        }

        binding.rmddiImageDeliveryResolution.visibility = if (mediaSetDescriptionModel.imageDeliveryResolution == null) View.INVISIBLE else View.VISIBLE
        if (mediaSetDescriptionModel.imageDeliveryResolution != null) {
            binding.rmddiImageDeliveryResolution.text = mediaSetDescriptionModel.imageDeliveryResolution
        }

        binding.rmddiDeliveryFileType.visibility = if (mediaSetDescriptionModel.imageDeliveryFileType == null) View.INVISIBLE else View.VISIBLE
        if (mediaSetDescriptionModel.imageDeliveryFileType != null) {
            binding.rmddiDeliveryFileType.text = mediaSetDescriptionModel.imageDeliveryFileType
        }
    }

}
