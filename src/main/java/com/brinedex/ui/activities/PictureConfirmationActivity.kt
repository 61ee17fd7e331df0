package com.brinedex.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.camera10.ActivityNavigator as ActivityWrapper
import app.injection.PictureConfirmationModule
import app.input.LoggerUtils
import app.input.MediaFileManager
import app.ui.binding.ButtonPanelBinding
import app.view.contract.ConfirmationPresenter
import app.view.contract.ConfirmationView
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.mediaset.CartridgeModel
import com.brinedex.data.models.product.Product
import com.brinedex.misc.extensions.hideStatusBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import javax.inject.Inject

/**
 * Shows the photo just taken in CameraActivity (request 1). The presenter checks it for dark, blur
 * or glare and warns; confirm hands the item id and rotation back to CameraActivity with RESULT_OK,
 * retake closes the screen without a result so the same position is shot again.
 */
class PictureConfirmationActivity : ToolbarActivity<ButtonPanelBinding>(), ConfirmationView {

    companion object {
        private const val TAG = "PictureConfirmationActivity"
        private const val KEY_RESULT_MEDIA_SET_ITEM_ID = "KEY_RESULT_MEDIA_SET_ITEM_ID"
        private const val KEY_RESULT_DISPLAY_ROTATION = "KEY_RESULT_DISPLAY_ROTATION"
    }

    @Inject
    lateinit var fileUtils: MediaFileManager

    @Inject
    lateinit var loggerUtils: LoggerUtils

    @Inject
    lateinit var presenter: ConfirmationPresenter

    @Inject
    lateinit var wrapper: ActivityWrapper

    private var pathParams: MediaFileManager.PathParams? = null
    private var cartridge: CartridgeModel? = null
    private var product: Product? = null
    private var displayRotation = 0
    private var isSpecialItem = false

    override fun getBindingInflater(): (LayoutInflater) -> ButtonPanelBinding =
        ButtonPanelBinding::inflate

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            pathParams = savedInstanceState.getSerializable("KEY_PATH_PARAMS") as? MediaFileManager.PathParams
            cartridge = savedInstanceState.getSerializable("KEY_CARTRIDGE") as? CartridgeModel
            product = savedInstanceState.getSerializable("KEY_PRODUCT") as? Product
            displayRotation = savedInstanceState.getInt("KEY_RESULT_DISPLAY_ROTATION")
            isSpecialItem = savedInstanceState.getBoolean("KEY_IS_SPECIAL_ITEM")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as PiranhaApplication).appComponent.plus(PictureConfirmationModule(this)).inject(this)
        super.onCreate(savedInstanceState)

        val pathParams = pathParams
        val product = product
        // The presenter reads the path params when the view attaches, so both must be present.
        if (pathParams == null || product == null) {
            finish()
            return
        }
        presenter.setPathParamsModel(pathParams)
        presenter.setProduct(product)

        binding?.apply {
            messageText.text = cartridge?.name.orEmpty()
            // The sample of the position is shown next to the photo; special photos have none.
            val sample = cartridge?.sampleImage
            if (isSpecialItem || sample.isNullOrEmpty()) {
                imageEnd.visibility = View.GONE
            } else {
                Glide.with(this@PictureConfirmationActivity).load(sample).into(imageEnd)
            }
            primaryButton.setOnClickListener {
                loggerUtils.log(TAG, "confirm pressed")
                presenter.onScreenShown()
            }
            secondaryButton.setOnClickListener { retake() }
            closeIcon.setOnClickListener { retake() }
        }

        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        hideStatusBar(this)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("KEY_PATH_PARAMS", pathParams)
        outState.putSerializable("KEY_CARTRIDGE", cartridge)
        outState.putSerializable("KEY_PRODUCT", product)
        outState.putInt("KEY_RESULT_DISPLAY_ROTATION", displayRotation)
        outState.putBoolean("KEY_IS_SPECIAL_ITEM", isSpecialItem)
    }

    private fun retake() {
        loggerUtils.log(TAG, "retake pressed")
        presenter.onRedoPressed()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Called by the presenter once the photo is accepted: CameraActivity uploads it for the item.
     */
    override fun retakePhoto() {
        val data = Intent()
        data.putExtra(KEY_RESULT_MEDIA_SET_ITEM_ID, pathParams?.mediaSetItemId ?: 0L)
        data.putExtra(KEY_RESULT_DISPLAY_ROTATION, displayRotation)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun showImage(path: String) {
        val imageView = binding?.imageStart ?: return
        // The cached photo path is reused for every shot of the item, so no cache is kept.
        Glide.with(this)
            .load(File(path))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView)
    }

    /**
     * The quality check failed: the user decides, so retake is offered.
     */
    override fun showRetake() {
        binding?.secondaryButton?.visibility = View.VISIBLE
    }
}
