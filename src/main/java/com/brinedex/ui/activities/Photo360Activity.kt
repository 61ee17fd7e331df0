/*
 * Shows one interior 360 photo and, for a local file, lets the user submit it. onBaseCreate
 * restores the path, URL, product data and two flags from the bundle it receives. onCreate injects
 * dependencies, attaches this view to InteriorPreviewPresenter and picks between submit and
 * view-only mode by whether photoUrl is empty. loadPhoto decodes the image through Glide as a
 * bitmap of at most 4096 by 2048 and gives it to the photo view. The presenter is told of each
 * resume and of back presses. Its closePreview callback ends the screen with RESULT_OK, and the
 * presenter is detached in onDestroy.
 */
package com.brinedex.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.camera.InteriorPreviewPresenter
import app.injection.ActivityModule
import app.input.LoggerUtils
import app.input.MediaFileManager
import app.navigation.ActivityResultStore
import app.res.StringIds
import app.ui.binding.Photo360Binding
import app.view.contract.InteriorPreviewView
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.misc.MediaSetProductDataModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import javax.inject.Inject

/**
 * Shows an interior 360 photo. With a local path (from PreviewCameraActivity, request 123) the user
 * confirms it and the presenter creates, uploads and submits the 360 set; with a URL the photo of a
 * submitted set is only viewed.
 */
class Photo360Activity : ToolbarActivity<Photo360Binding>(), InteriorPreviewView {

    companion object {
        private const val TAG = "Photo360Activity"
        // GL textures larger than this are not drawn on many devices.
        private const val MAX_TEXTURE_WIDTH = 4096
    }

    @Inject
    lateinit var presenterHelper: ActivityResultStore

    @Inject
    lateinit var fileUtils: MediaFileManager

    @Inject
    lateinit var loggerUtils: LoggerUtils

    @Inject
    lateinit var photo360Presenter: InteriorPreviewPresenter

    /**
     * An empty string means no value. An empty photoUrl selects the local, confirmable mode, and
     * photoPath is then the file that is loaded and submitted.
     */
    private var photoPath = ""
    private var photoUrl = ""
    private var mediaSetProductDataModel: MediaSetProductDataModel? = null
    private var isFromPreviewCameraScreen = false
    /**
     * When true, closePreview also notifies listeners about the product before finishing.
     */
    private var afterSubmitOriginalMediaSet = false

    override fun getBindingInflater(): (LayoutInflater) -> Photo360Binding = Photo360Binding::inflate

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // getString gives null for a missing key, and the elvis operator keeps the
            // empty-string convention.
            photoPath = savedInstanceState.getString("PHOTO360_PATH_KEY") ?: ""
            photoUrl = savedInstanceState.getString("PHOTO360_URL_KEY") ?: ""
            mediaSetProductDataModel =
                savedInstanceState.getSerializable("_MEDIASET_PRODUCT_DATA_KEY") as? MediaSetProductDataModel
            isFromPreviewCameraScreen = savedInstanceState.getBoolean("IS_FROM_PREVIEW_CAMERA_SCREEN")
            afterSubmitOriginalMediaSet = savedInstanceState.getBoolean("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as PiranhaApplication).appComponent.plus(ActivityModule(this)).inject(this)
        super.onCreate(savedInstanceState)
        // Attached before any presenter call such as submit or onScreenShown; it is paired with
        // detachView in onDestroy.
        photo360Presenter.attachView(this)
        loggerUtils.debug(TAG, "onCreate path = $photoPath url = $photoUrl fromPreview = $isFromPreviewCameraScreen")

        // Without a binding nothing is shown or loaded, but the presenter stays attached.
        val binding = binding ?: return
        binding.titleView.setText(StringIds.interior360)
        binding.subtitleView.text = mediaSetProductDataModel?.nameMediaSet.orEmpty()

        // Only a local photo waits for confirmation; a URL is a photo already submitted.
        if (photoUrl.isEmpty()) {
            binding.actionButton.setText(StringIds.submitLabel)
            binding.actionButton.setOnClickListener {
                loggerUtils.debug(TAG, "submit pressed")
                // The fields are read when the button is pressed, so a path restored from saved
                // state is the one submitted, and a null product model is passed on as null.
                photo360Presenter.submit(mediaSetProductDataModel, photoPath)
            }
        } else {
            binding.actionButton.visibility = View.GONE
        }
        loadPhoto(binding)
    }

    private fun loadPhoto(binding: Photo360Binding) {
        binding.statusView.setText(StringIds.loading)
        binding.statusView.visibility = View.VISIBLE
        // asBitmap because photoView.setImage receives a Bitmap.
        val request = Glide.with(this).asBitmap()
        val source = if (photoUrl.isNotEmpty()) {
            request.load(photoUrl)
        } else {
            // The camera writes every interior photo to the same file name, so nothing is cached.
            request.load(File(photoPath)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
        }
        // The size is capped at 4096 wide and half that high. CENTER_INSIDE scales down to fit
        // both limits while keeping the aspect ratio, and never scales up. For example, an 8192 by
        // 4096 source decodes at about 4096 by 2048, while a 2000 by 1000 source stays at 2000 by
        // 1000.
        source.override(MAX_TEXTURE_WIDTH, MAX_TEXTURE_WIDTH / 2)
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The binding is read again with safe calls because the load may finish after
                    // the activity's views are gone.
                    this@Photo360Activity.binding?.statusView?.visibility = View.GONE
                    this@Photo360Activity.binding?.photoView?.setImage(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Logs whichever source was tried: the URL, or the path when the URL is empty.
                    loggerUtils.log(TAG, "photo could not be loaded: ${photoUrl.ifEmpty { photoPath }}")
                    // The status view stays visible and shows the error in place of the loading
                    // text.
                    this@Photo360Activity.binding?.statusView?.setText(StringIds.errorMessage)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // The photo view follows the activity's lifecycle: it is resumed here after super and
        // paused in onPause before super.
        binding?.photoView?.onResume()
        // Runs on every resume, including a return from another screen.
        photo360Presenter.onScreenShown()
    }

    override fun onPause() {
        binding?.photoView?.onPause()
        super.onPause()
    }

    override fun onBackPressed() {
        // Leaving an unconfirmed photo goes back to the camera preview to take it again.
        if (photoUrl.isEmpty()) {
            // Called before super.onBackPressed so the presenter acts while the activity is still
            // current.
            photo360Presenter.onRedoPressed()
        }
        super.onBackPressed()
    }

    /**
     * The 360 set is being created and submitted in the background: the capture screens close.
     */
    override fun closePreview() {
        loggerUtils.debug(TAG, "closePreview()")
        // The empty intent carries no data; the caller only gets RESULT_OK.
        setResult(Activity.RESULT_OK, Intent())
        if (afterSubmitOriginalMediaSet) {
            // Without product data, no notification is sent, but the activity still finishes with
            // RESULT_OK.
            mediaSetProductDataModel?.let { navigationHelper.notifyListeners(it.productID.toLong(), false) }
        }
        finish()
    }

    override fun onDestroy() {
        // Pairs with attachView in onCreate and runs before super.onDestroy.
        photo360Presenter.detachView()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onBaseCreate, or the restored values fall back to
        // empty strings and false.
        outState.putString("PHOTO360_PATH_KEY", photoPath)
        outState.putString("PHOTO360_URL_KEY", photoUrl)
        outState.putSerializable("_MEDIASET_PRODUCT_DATA_KEY", mediaSetProductDataModel)
        outState.putBoolean("IS_FROM_PREVIEW_CAMERA_SCREEN", isFromPreviewCameraScreen)
        outState.putBoolean("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET", afterSubmitOriginalMediaSet)
    }
}
