/*
 * Colors a side menu divider by whether the media set item at the model's index is available for
 * upload, using the injected upload manager wrapper.
 */
package app.holders

import android.content.Context
import app.res.IntegerIds
import app.ui.binding.LinearDividerBinding
import app.upload.UploadPhotoManagerWrapper
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.misc.CameraSideMenuModel
import javax.inject.Inject

class CameraSideMenuStatusHolder(
        context: Context,
        private val binding: LinearDividerBinding
) : BaseHolder(context, binding.root) {

    @Inject
    lateinit var uploadPhotoManagerWrapper: UploadPhotoManagerWrapper

    init {
        (context.applicationContext as PiranhaApplication).appComponent.inject(this)
    }

    fun bindItem(item: CameraSideMenuModel) {
        // The index must lie within mediaSetItems or the lookup throws; there is no uploaded color
        // here, only available or unavailable.
        val mediaSetItemModel = item.mediaSetItems[item.index]

        val statusColorId = if (!uploadPhotoManagerWrapper.isAvailable(item.productId, item.mediaSetId, mediaSetItemModel))
            IntegerIds.statusUnavailable
        else
            IntegerIds.statusAvailable

        val statusColor = getColor(statusColorId)
        binding.dividerView.setBackgroundColor(statusColor)
    }
}
