/*
 * Retry button for one media set item. bind shows it according to the model's showRepeatButton
 * flag and keeps the item's ids. A click resolves the item's jpg path, starts an upload through
 * the application's upload manager, hides the button, and clears the flag so a later bind keeps it
 * hidden.
 */
package com.brinedex.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.input.MediaFileManager
import app.res.DrawableIds
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.mediaset.MediaSetItemLoadImagesModel
import com.brinedex.data.models.request.UploadPhotoParamsModel

class RepeatView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    private var model: ItemIds? = null
    private var hideAction: (() -> Unit)? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        setBackgroundDrawable(ContextCompat.getDrawable(context, DrawableIds.repeatButtonBackground))
        val icon = ImageView(context)
        icon.setImageResource(DrawableIds.repeatButtonIcon)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        icon.layoutParams = params
        addView(icon)
        isClickable = true
        setOnClickListener {
            uploadPhoto()
        }
    }

    private fun uploadPhoto() {
        // Requires the application context to be PiranhaApplication; before bind the model is null
        // and a click does nothing.
        val app = context.applicationContext as PiranhaApplication
        val uploadPhotoManager = app.appComponent.getUploadPhotoManager()
        val photoStorage = app.appComponent.getMediaFileManager()
        model?.let {
            val filePath = photoStorage.getPathFromParams(
                MediaFileManager.PathParams(
                    it.productId,
                    it.mediaSetId,
                    it.mediaSetItemId, "jpg"
                )
            )
            val params = UploadPhotoParamsModel(it.productId, it.mediaSetId, it.mediaSetItemId, filePath)
            uploadPhotoManager.startUpload(params)
            visibility = GONE
            hideAction?.invoke()
        }
    }

    private fun setModel(model: ItemIds?) {
        this.model = model
    }

    fun bind(model: MediaSetItemLoadImagesModel) {
        visibility = if (model.showRepeatButton) VISIBLE else GONE
        setModel(ItemIds(model.productId, model.mediaSetId, model.mediaSetItemId))
        // Captures the bound model, so the flag is cleared on that same object when an upload
        // starts.
        hideAction = { model.showRepeatButton = false }
    }

    /**
     * Holds just the three ids that the path lookup and the upload params need.
     */
    class ItemIds(val productId: Long, val mediaSetId: Long, val mediaSetItemId: Long)
}
