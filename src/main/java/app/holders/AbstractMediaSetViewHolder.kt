/*
 * Binds one media set row: a horizontal strip of item images plus title, id label and image
 * counts. The constructor takes its managers from the application component and the camera
 * launcher from the hosting BaseActivity, and gives the row's list a MediaSetSingleAdapter with a
 * shared view pool. bindMediaSet builds the image model from the set and product, then hands the
 * adapter the load callback and a click handler that stores the set and opens the camera. The
 * context must be a BaseActivity whose application is a PiranhaApplication, or the casts in init
 * throw.
 */
package app.holders

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.camera10.CameraLauncher
import app.input.RecycledViewPoolUtils
import app.mediaset2.MediaSetStateManager
import app.mediaset2.Product360Manager
import app.mediaset2.RemoteConfigManager
import app.mediaset2.SessionManager
import app.mediaset3.MediaSetImageUtils
import app.mediaset3.ProductUtils
import app.mediaset4.MediaSetSingleAdapter
import app.res.RawIds
import app.res.StringIds
import app.ui.binding.ListScreenBinding
import app.video.VideoProductManager
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.mediaset.MediaSetItemImagesModel
import com.brinedex.data.models.mediaset.MediaSetItemLoadImagesModel
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.data.models.product.Product
import javax.inject.Inject

abstract class AbstractMediaSetViewHolder(
        context: Context,
        private val binding: ListScreenBinding
) : BaseHolder(context, binding.root) {

    /**
     * Set on every bindMediaSet call; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaSetItemImagesModel: MediaSetItemImagesModel

    @Inject
    lateinit var sessionAttributesManager: SessionManager

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var product360Manager: Product360Manager

    @Inject
    lateinit var videoProductManager: VideoProductManager

    @Inject
    lateinit var inboxUploadMediaSetManager: MediaSetStateManager

    @Inject
    lateinit var recycledViewPoolUtils: RecycledViewPoolUtils

    /**
     * Copied into the adapter on each bind, so set it before bindMediaSet; a later change only
     * applies on the next bind.
     */
    var adapterCallback: ((ImageView, List<MediaSetItemLoadImagesModel>, MediaSetItemLoadImagesModel) -> Unit)? = null

    var itemLoadListener: ((MediaSetModel) -> Unit)? = null

    private var cameraLauncher: CameraLauncher

    init {
        val application = context.applicationContext as PiranhaApplication
        application.appComponent.inject(this)

        sessionAttributesManager = application.appComponent.sessionManager

        val activity = context as BaseActivity
        cameraLauncher = activity.baseActivityComponent.cameraLauncher
        binding.recyclerView.adapter = MediaSetSingleAdapter(context)
        // Recycling children on detach lets their views return to the shared pool that is set
        // next.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).also { manager -> manager.setRecycleChildrenOnDetach(true) }
        binding.recyclerView.setRecycledViewPool(recycledViewPoolUtils)
        binding.recyclerView.setHasFixedSize(true)

        (activity.applicationContext as PiranhaApplication).appComponent.let { component ->
            remoteConfigManager = component.remoteConfigManager
            product360Manager = component.product360Manager
            videoProductManager = component.videoProductManager
        }
    }

    open fun bindMediaSet(model: MediaSetModel, product: Product?) {
        val imageScale = ProductUtils.getAspectRatio(product)
        mediaSetItemImagesModel = MediaSetImageUtils.buildMediaSetImages(
                mediaSetItemEntity = model,
                context = context2,
                productEntity = product,
                overlayOpacity = imageScale)

        // Drafts use the count from the image model; other statuses prefer the product's
        // specialPhotosCount and fall back to that count when the product or its count is null.
        val maxSpecialImages = if (model.status == "draft") {
            mediaSetItemImagesModel.specialImagesQuantity
        } else {
            product?.specialPhotosCount ?: mediaSetItemImagesModel.specialImagesQuantity
        }

        with(binding.contentPanelBinding) {
            (binding.recyclerView.adapter as? MediaSetSingleAdapter)?.run {
                imageLoadCallback = adapterCallback
                // The model is stored in the state manager first, then the camera opens for the
                // product, the set and the tapped item.
                clickHandler = { item ->
                    inboxUploadMediaSetManager.putMediaSet(model)
                    cameraLauncher.openCamera(model.productId, model.id, item.mediaSetItemId)
                }
                selectItem(model.type, model.id)
                setItems(mediaSetItemImagesModel.mediaSetItemImagesList)
            }

            // Type 3 hides the bottom divider and type 2 the top one; any other type shows both.
            val isMediaSet3 = (model.type == 3)
            val isMediaSet2 = (model.type == 2)

            binding.dividerBottom.visibility = if (isMediaSet3) View.GONE else View.VISIBLE
            binding.dividerTop.visibility = if (isMediaSet2) View.GONE else View.VISIBLE
            titleTextView.text = model.name
            subtitleTextView.text = formatMediaSetLabel(model)
            availabilityTextView.text = """${mediaSetItemImagesModel.originalImagesQuantity}/${mediaSetItemImagesModel.imagesQuantity} ${context2.resources.getQuantityString(RawIds.images, 0)} | """
            // The denominator is maxSpecialImages from above, so a non-draft set with a product
            // shows the product's limit, e.g. 1/4.
            listCountTextView.text = """${mediaSetItemImagesModel.originalSpecialImagesQuantity}/${maxSpecialImages} ${context2.resources.getQuantityString(RawIds.specialImages, 0)} """
        }
    }

    fun getPiranha360Config() = remoteConfigManager.functional360

    fun formatMediaSetLabel(model: MediaSetModel) = getString2(StringIds.mediaSetId) + ":" + model.id

    fun isRemoteFeatureEnabled() = remoteConfigManager.isVideoMediasetsEnabled()

    /**
     * Each check needs the manager to be loaded and to have products; an unloaded manager gives
     * false.
     */
    fun isProduct360Available() = product360Manager.isLoaded() && product360Manager.hasProducts()

    fun isVideoProductAvailable() = videoProductManager.isLoaded() && videoProductManager.hasProducts()

}
