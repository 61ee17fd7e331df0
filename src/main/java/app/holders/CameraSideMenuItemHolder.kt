/*
 * Binds one entry of the camera side menu. It places the info block toward one side, shows a
 * two-digit position, shows or hides the cartridge type, and tints the background by upload
 * status. The upload manager wrapper, injected in init from the application component, decides
 * availability.
 */
package app.holders

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.mediaset3.MediaSetItemChecks
import app.res.DrawableIds
import app.res.IntegerIds
import app.ui.binding.CameraSideMenuItemBinding
import app.upload.UploadPhotoManagerWrapper
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.misc.CameraSideMenuModel
import com.brinedex.misc.extensions.dpToPxInt
import javax.inject.Inject

class CameraSideMenuItemHolder(
        context: Context,
        private val binding: CameraSideMenuItemBinding
) : BaseHolder(context, binding.root) {

    @Inject
    lateinit var uploadPhotoManagerWrapper: UploadPhotoManagerWrapper

    init {
        (context.applicationContext as PiranhaApplication).appComponent.inject(this)
    }

    fun bindItem(item: CameraSideMenuModel?, isRightAllign: Boolean) {
        item ?: return
        val mediaSetItemModel = item.mediaSetItemModel

        val cartridgeType: String? = item.cartridgeType
        val marginInDp: Int = 24
        val infoContainerLayoutParams: ConstraintLayout.LayoutParams = binding.rcoiInfoContainer.layoutParams as ConstraintLayout.LayoutParams
        val margin = itemView.context.dpToPxInt(marginInDp)

        // When right aligned, the info block sits at bias 0 with a 24 dp start margin; otherwise
        // it sits at bias 1 with a 24 dp end margin.
        infoContainerLayoutParams.horizontalBias = if (isRightAllign) 0.0f  else 1.0f
        infoContainerLayoutParams.marginStart = if (isRightAllign) margin else 0
        infoContainerLayoutParams.marginEnd = if (isRightAllign) 0 else margin
        binding.rcoiInfoContainer.layoutParams = infoContainerLayoutParams

        // The index is zero based, so index 0 shows 01 and index 11 shows 12.
        binding.number.text = String.format("%02d", item.index + 1)

        //nazwa kasety
        cartridgeType.let {
            // A null cartridge type hides its container and clears the text.
            binding.rcoiCartridgeTypeContainer.visibility = if (cartridgeType == null) View.GONE else View.VISIBLE
            binding.cartridgeType.text = it ?: ""
        }
        // ewentualne kolorowanie statusu
        var statusColorId = IntegerIds.statusAvailable
        // Unavailable wins over uploaded; an available item that is not uploaded keeps the
        // available color.
        if (!uploadPhotoManagerWrapper.isAvailable(item.productId, item.mediaSetId, mediaSetItemModel)) {
            statusColorId = IntegerIds.statusUnavailable
        } else if (MediaSetItemChecks.isUploaded(mediaSetItemModel)) {
            statusColorId = IntegerIds.statusUploaded
        }

        // selected item

        val root = binding.root
        if (item.isSelected) {
            root.setBackgroundResource(DrawableIds.selectedItemBackground)
        } else {
            root.setBackgroundResource(DrawableIds.itemBackground)
        }


        // mutate keeps the tint from reaching other views that share the same drawable state.
        binding.backgroundView.background.mutate().setTint(getColor(statusColorId))
    }


}
