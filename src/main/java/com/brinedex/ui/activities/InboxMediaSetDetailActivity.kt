/*
 * Shows one inbox media set of a product as a list of images. From it the user can rename the set,
 * add photos with the camera, open the gallery at an image, and delete an item or the whole set
 * after a yes/no dialog. On create it injects its dependencies and reads the set id from saved
 * state or the intent extras. It then asks the presenter to load that id, takes the current media
 * set and a matching product from the presenter, and builds the adapter. Presenter callbacks such
 * as onImagesLoaded and showPreview rebuild the images into the existing adapter. onMediaResult
 * handles what the rename and camera screens return.
 */
package com.brinedex.ui.activities

import app.mediaset4.MediaSetImagesAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RelativeListBinding
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.mediaset.MediaSetItemDetailModel
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.data.models.product.Product
import app.view.contract.CameraView2
import app.view.contract.ProductsBasePresenter
import dialogs.DialogManager
import app.injection.PhotoEditModule
import app.camera10.CameraLauncher
import app.camera10.GalleryLauncher
import app.camera10.DividerItemDecoration as ListDividerDecoration
import app.camera10.ActivityNavigator as NavigationWrapper
import app.logging.FileLogger
import app.mediaset2.MediaSetStateManager
import app.navigation.ActivityNavigator
import app.res.StringIds
import app.mediaset3.MediaSetImageUtils
import app.mediaset3.ProductUtils
import javax.inject.Inject

class InboxMediaSetDetailActivity : ToolbarActivity<RelativeListBinding>(), CameraView2 {
    @Inject
    lateinit var presenter: ProductsBasePresenter

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    @Inject
    lateinit var openCameraScreenWrapper: CameraLauncher

    @Inject
    lateinit var wrapper: NavigationWrapper

    @Inject
    lateinit var dialogHelper: DialogManager

    @Inject
    lateinit var inboxUploadMediaSetManager: MediaSetStateManager

    @Inject
    lateinit var analyticsTracker: FileLogger

    /**
     * Defaults to 0 when neither saved state nor intent extras hold INBOX_MEDIASETS_ITEM_ID; it is
     * written back under the same key in onSaveInstanceState.
     */
    private var mediaSetItemId: Long = 0

    /**
     * Assigned in onCreate from presenter.currentMediaSet(); onMediaResult and onSaveInstanceState
     * assume it is already set.
     */
    private lateinit var mediaSetsItem: MediaSetModel
    /**
     * Null when the presenter has no current product or no match is found; then bindMediaSet
     * creates no adapter and refreshImages does nothing.
     */
    private var product: Product? = null
    private var adapter: MediaSetImagesAdapter? = null
    private var resumed: Boolean = false

    /**
     * Acts only when a product is present: it logs the rename screen, then opens it with the
     * product id and the set id and name.
     */
    private val renameListener =
        MediaSetImagesAdapter.ItemSelectedListener {
            product?.let {
                analyticsManager.trackScreen("RenameMediasetScreen")
                activityNavigator.startVinType(
                    wrapper,
                    product!!.id,
                    mediaSetsItem.id,
                    mediaSetsItem.name
                )
            }
        }

    override fun getBindingInflater(): (LayoutInflater) -> RelativeListBinding =
        RelativeListBinding::inflate

    /**
     * isEmpty picks the remove-all wording instead of the single-remove wording; action runs only
     * when the user answers yes.
     */
    private fun showConfirmation(
        isEmpty: Boolean = false,
        action: () -> Unit
    ) {
        val message = getString(if (isEmpty) StringIds.MEDIASET_REMOVE_ALL else StringIds.MEDIASET_REMOVE)
        dialogHelper.showYesNoWithCallbacks(message = message, yesAction = action)
    }

    /**
     * Builds a new image wrapper from the current set and the product's aspect ratio, then swaps
     * both the wrapper and its flat list into the existing adapter and redraws every row.
     */
    private fun refreshImages() {
        if (product != null) {
            val collageImages = MediaSetImageUtils.buildMediaSetImages(mediaSetsItem, this@InboxMediaSetDetailActivity, product!!, ProductUtils.getAspectRatio(product!!))
            adapter?.mediaSetItemImages = collageImages
            adapter?.items = collageImages.mediaSetItemImagesList
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Creates a fresh adapter each call and wires its click handlers; without a product only the
     * field is updated and the list keeps its old adapter.
     */
    private fun bindMediaSet(mediaSetsItem: MediaSetModel) {
        this.mediaSetsItem = mediaSetsItem

        product?.let {
            val detailModel = MediaSetItemDetailModel(mediaSetsItem, it, renameListener)
            val imagesWrapper = MediaSetImageUtils.buildMediaSetImages(mediaSetsItem, this@InboxMediaSetDetailActivity, product!!, ProductUtils.getAspectRatio(product!!))
            adapter = MediaSetImagesAdapter(this@InboxMediaSetDetailActivity, imagesWrapper, detailModel, mediaSetsItem.id)

            // The title click opens the camera for this product and set, passing along the value
            // the adapter supplies.
            adapter?.titleClickHandler =
                { openCameraScreenWrapper.openCamera(mediaSetsItem.productId, mediaSetsItem.id, it) }

            // The header click deletes the given item, but only after the remove-all confirmation.
            adapter?.headerClickHandler =
                { id ->
                    showConfirmation(true) { presenter.deleteItem(id) }
                }

            // The footer click deletes the whole set by id after the single-remove confirmation.
            adapter?.footerClickHandler =
                { mediaSetId ->
                    showConfirmation { presenter.deleteMediaSet(mediaSetId) }
                }

            // Opens the gallery on the given items, starting at position startFrom.
            adapter?.imageLoadCallback =
                { image, items, startFrom ->
                    GalleryLauncher.INSTANCE.openGalleryAtItem(wrapper, items, startFrom, false, image, analyticsManager)
                }

            if (binding is RelativeListBinding)
                (binding as RelativeListBinding).list?.adapter = adapter
        }
    }

    override fun showError(error: Throwable) {
        dialogHelper.showThrowable(error)
    }

    /**
     * Code 2 carries the new name in the currentName extra, empty when missing; it is applied
     * locally, then sent to the presenter. An OK for code 4 refreshes the images. Any other result
     * for code 4 is stored for back navigation, and the screen finishes with result 101.
     */
    override fun onMediaResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            val productName = data?.getStringExtra("currentName") ?: ""

            mediaSetsItem.name = productName

            adapter?.notifyDataSetChanged()
            presenter.renameMediaSet(productName)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            showPreview()
        } else if (requestCode == 4) {
            backNavigationHandler.storeResult(requestCode, resultCode, data)
            setResult(101)
            finish()
        }
    }

    /**
     * Receives saved state after recreation, otherwise the launching intent's extras, as chosen in
     * onCreate.
     */
    override fun onBaseCreate(savedInstanceState: Bundle?) {
        mediaSetItemId = savedInstanceState?.getLong("INBOX_MEDIASETS_ITEM_ID") ?: 0
    }

    override fun refreshViews() {
        super.refreshViews()
        if (binding is RelativeListBinding) {
            setToolbarTitleRes(StringIds.NEW_MEDIASET_TOOLBAR_TITLE, (binding as RelativeListBinding).header)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun setRefreshing(refreshing: Boolean) {
    }

    /**
     * The preview shows as the refreshed image list.
     */
    override fun showPreview() {
        refreshImages()
    }

    /**
     * Closing the camera preview closes this screen.
     */
    override fun hideCameraPreview() {
        finish()
    }

    override fun showProgress() {
        dialogHelper.showProgress()
    }

    override fun onBackNavigation() = onBackPressed()

    override fun hideProgress() {
        dialogHelper.dismissProgress()
    }

    override fun onImagesLoaded() {
        refreshImages()
    }

    /**
     * Injection must come first, because every later step uses the presenter or the state manager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (applicationContext as PiranhaApplication).appComponent.plus(PhotoEditModule(this)).inject(this)

        // The presenter is told about restoration only when the activity is being recreated.
        if (savedInstanceState != null) {
            presenter.onStateRestored()
        }

        inboxUploadMediaSetManager.restoreState(savedInstanceState)

        val selectedImages = savedInstanceState ?: intent?.extras

        onBaseCreate(selectedImages)

        // Without a list binding, the rest of setup, including loading the set, is skipped.
        val listBinding = if (binding is RelativeListBinding) binding as RelativeListBinding else return
        val toolbar = listBinding.header.root as? Toolbar

        setupToolbar(toolbar)
        setToolbarTitleRes(StringIds.NEW_MEDIASET_TOOLBAR_TITLE, listBinding.header)

        listBinding.list?.addItemDecoration(ListDividerDecoration(this))
        listBinding.list?.layoutManager = LinearLayoutManager(this)

        presenter.loadItem(mediaSetItemId)

        presenter.attachView(this)

        // Read after loadItem and attachView, so it reflects the id just requested.
        mediaSetsItem = presenter.currentMediaSet()

        // The presenter's product is narrowed to the one that matches this media set.
        product = presenter.currentProduct()?.let {
            ProductUtils.findMatchingProduct(it, mediaSetsItem)
        }

        bindMediaSet(mediaSetsItem)

        resumed = true
    }

    override fun onDestroy() {
        presenter.detachView()
        adapter?.detach()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * The presenter resumes before the base onResume, and the screen view is logged on every
     * resume.
     */
    override fun onResume() {
        presenter.resume()
        resumed = true
        super.onResume()
        analyticsManager.trackScreen("DraftsDetailScreen")
    }

    /**
     * The id key must match the one read in onBaseCreate; the state manager also stores the
     * current media set in the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("INBOX_MEDIASETS_ITEM_ID", mediaSetItemId)
        inboxUploadMediaSetManager.saveState(outState, mediaSetsItem)
    }

    companion object

}
