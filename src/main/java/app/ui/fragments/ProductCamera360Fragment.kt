/*
 * Shows a list of 360 products, filtered by a product type and an exterior subtype taken from its
 * arguments, and starts a camera flow when one is picked. newInstance packs those values into a
 * Bundle. onCreate injects the dependencies and then copies the Bundle into inherited state. The
 * presenter hands loaded products to onProductsLoaded, which filters them and rebuilds the
 * adapter. Item clicks either open an interior camera preview or, after device and permission
 * checks, an exterior capture activity. Both launches use request code 123, and a successful
 * result with that code makes the presenter reload.
 */
package app.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.adapters.Camera360Adapter2
import app.base.BaseActivity
import app.camera10.ActivityNavigator as ActivityWrapper
import app.camera10.CameraOpenHelper
import app.camera10.CameraWifiConnection
import app.camera10.PhotoType
import app.flavor.AppEnvironment
import app.navigation.ActivityNavigator
import app.permissions.CameraPermissionRequest
import app.res.DrawableIds
import app.res.StringIds
import app.ui.binding.ProfileFragmentBinding
import app.ui.binding.RelativeProgressBinding
import app.view.contract.ProductCameraPresenter
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.data.models.misc.MediaSetProductDataModel
import com.brinedex.data.models.product.ProductCamera360Model
import com.brinedex.misc.extensions.hasRotationSensor
import com.brinedex.ui.activities.ExteriorAr360Activity
import com.brinedex.ui.activities.ExteriorCamera360Activity
import com.brinedex.ui.activities.ProductCamera360Activity
import java.io.Serializable
import javax.inject.Inject

class ProductCamera360Fragment : ProductsListFragment2<ProductCamera360Model>() {

    @Inject
    lateinit var cameraOpenHelper: CameraOpenHelper

    @Inject
    lateinit var cameraWifiManager: CameraWifiConnection

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    @Inject
    lateinit var activityWrapper: ActivityWrapper

    @Inject
    override lateinit var presenter: ProductCameraPresenter

    /**
     * Backing list for the products override, so the base class and the adapter built in
     * updateEmptyState refer to this same list object.
     */
    private var products2 = mutableListOf<ProductCamera360Model>()
    private lateinit var adapter: Camera360Adapter2

    override val products: MutableList<ProductCamera360Model> get() = products2

    /**
     * The host must be a ProductCamera360Activity, or the cast fails. Injection runs before
     * super.onCreate and readArguments, so the lateinit fields are set before either uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as ProductCamera360Activity).component.plus(CameraPermissionRequest())
            .inject(this)
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
    }

    /**
     * Only code 123 with RESULT_OK reloads. A cancelled camera session leaves the current list as
     * it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A finished camera session reloads the product list
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            presenter.reloadProducts()
        }
    }

    /**
     * Does nothing unless topBinding is a ProfileFragmentBinding, including the super call.
     * Otherwise it hides the progress view and builds a fresh adapter on each call. The click
     * listener forwards the current mediaSet, sortOrder and categoryId to the presenter.
     */
    override fun updateEmptyState() {
        (topBinding as ProfileFragmentBinding?)?.let { binding ->
            this.binding?.progressBinding?.includedBinding?.root?.visibility =
                View.GONE
            adapter = Camera360Adapter2(requireContext(), products, categoryId)
            adapter.setClickListener { selectedProduct ->
                presenter.selectProduct(
                    selectedProduct,
                    mediaSet,
                    sortOrder = sortOrder,
                    categoryId = categoryId
                )
            }
            binding.recyclerView.adapter = adapter
            super.updateEmptyState()
        }
    }

    /**
     * Launches the preview through the wrapper, passing the current camera Wi-Fi state, the
     * loading flag and result code 123. It then notifies the screen-helper listeners with true.
     */
    private fun submitMediaSet(model: MediaSetProductDataModel) {
        activityNavigator.startCameraPreview(
            activityWrapper,
            cameraWifiManager.isConnectedToCamera(),
            model,
            loading,
            123
        )
        (requireActivity() as BaseActivity).presentScreenHelper.notifyListeners(true)
    }

    /**
     * Example with sortOrder "Exterior" and categoryId "video": a product of type "Exterior" with
     * exterior types ["video"] is kept. One with a null type list is dropped, and so is one of
     * type "Interior". For any other sortOrder, only an exact type match counts. An empty input
     * passes an empty list on.
     */
    override fun onProductsLoaded(loadedProducts: List<ProductCamera360Model>) {
        val models = mutableListOf<ProductCamera360Model>()
        loadedProducts.forEach { products360Model ->
            // Exterior products must also support the selected exterior type
            val add = if (sortOrder == "Exterior") {
                if (products360Model.type == sortOrder) {
                    products360Model.v360ExteriorTypes?.contains(categoryId) ?: false
                } else false
            } else {
                products360Model.type == sortOrder
            }
            if (add) models.add(products360Model)
        }
        super.onProductsLoaded(models)
        updateEmptyState()
    }

    /**
     * Sets the generic icon and texts first, and the Exterior branch then replaces them. Any
     * categoryId other than "video" gets the AR variant. With no attached context the texts become
     * empty strings.
     */
    override fun showEmptyView() {
        emptyIconRes = DrawableIds.emptyProductsIcon
        emptyTitle = context?.getString(StringIds.emptyProductsTitle) ?: ""
        emptyMessage = context?.getString(StringIds.emptyProductsMessage) ?: ""
        if (sortOrder == "Exterior") {
            if (categoryId == "video") {
                emptyIconRes = DrawableIds.emptyVideo360Icon
                emptyTitle = context?.getString(StringIds.emptyExteriorVideoTitle) ?: ""
                emptyMessage = context?.getString(StringIds.emptyExteriorVideoMessage) ?: ""
            } else {
                emptyIconRes = DrawableIds.emptyAr360Icon
                emptyTitle = context?.getString(StringIds.emptyExteriorArTitle) ?: ""
                emptyMessage = context?.getString(StringIds.emptyExteriorArMessage) ?: ""
            }
        }
        super.showEmptyView()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    /**
     * Only "Interior" and "Exterior" are handled, so any other sortOrder makes a click do nothing.
     * For Interior, a null mediaSet gives id 0 and an empty name.
     */
    override fun onProductItemClick(
        productId: Int,
        dimensions: String?,
        photoCount: Int,
        horizontalDegrees: Int?,
        backdropId: Long?
    ) {
        when (sortOrder) {
            "Interior" -> {
                submitMediaSet(
                    MediaSetProductDataModel(
                        productId,
                        dimensions,
                        mediaSet?.id ?: 0L,
                        mediaSet?.name ?: "",
                        mediaSet?.collection?.id,
                        backdropId,
                    )
                )
            }
            "Exterior" -> {
                // Any categoryId other than "video" follows the AR path below, even if it is not
                // "AR".
                val isVideo = categoryId == "video"
                // AR capture is refused before Nougat or on an HMS build, with only a message
                // dialog shown.
                if (categoryId == "AR"
                    && (!AppEnvironment.INSTANCE.isNougatOrAbove || AppEnvironment.INSTANCE.isHmsBuild)
                ) {
                    dialogHelper.showMessageDialog(
                        getString(StringIds.arUnavailableMessage),
                        getString(StringIds.unsupportedTitle),
                        getString(StringIds.dialogButton)
                    )
                } else if (isVideo && !hasRotationSensor(activityWrapper.getActivity())) {
                        dialogHelper.showMessageDialog(
                            getString(StringIds.video360UnavailableMessage),
                            getString(StringIds.unsupportedTitle),
                            getString(StringIds.dialogButton)
                        )

                } else {
                    val photoType = if (isVideo) PhotoType.VIDEO_360 else PhotoType.AR_360

                    // Passes the media set serialized in the arguments rather than the mediaSet
                    // property. It runs only from the permission-granted callback below.
                    fun submitExterior() {
                        startActivityForResult(
                            createIntent(
                                productId.toLong(),
                                photoCount,
                                dimensions,
                                horizontalDegrees,
                                arguments?.getSerializable("MEDIASET_KEY"),
                                categoryId,
                                backdropId
                            ),
                            123
                        )
                    }

                    // Camera2 is requested only for video. The dimensions string serves as the
                    // condition message.
                    cameraOpenHelper.checkCameraConditions(
                        message = dimensions,
                        title = "Exterior",
                        cameraConditionType = photoType,
                        useCamera2 = isVideo,
                        doOnPermissionGranted = {
                            submitExterior()
                        }
                    )
                }
            }
        }

    }

    /**
     * Example: type "video" opens ExteriorCamera360Activity, and "AR" or any other value opens
     * ExteriorAr360Activity. The backdrop id extra is added only when it is non-null.
     */
    private fun createIntent(
        productId: Long,
        photoCount: Int,
        dimensions: String?,
        horizontalTilt: Int?,
        mediaSet: Serializable?,
        type: String?,
        backdropId: Long?,
    ): Intent {
        val innerActivity = if (type == "video") {
            ExteriorCamera360Activity::class.java
        } else {
            ExteriorAr360Activity::class.java
        }
        return Intent(activity, innerActivity).apply {
            putExtra("ID_PRODUCT_KEY", productId)
            putExtra("COUNT_IMAGE_KEY", photoCount)
            putExtra("DIMENSIONS_MEDIASET_KEY", dimensions)
            putExtra("HORIZONTAL_TILT_KEY", horizontalTilt)
            putExtra("MEDIASET_KEY", mediaSet)
            putExtra("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET", loading)
            backdropId?.let { putExtra("BACK_DROP_ID_KEY", it) }
        }
    }

    override fun onRefresh() {
        presenter.reloadProducts()
    }

    /**
     * Sets the same empty-state texts as showEmptyView but leaves the icon unchanged.
     */
    override fun hideKeyboard() {
        if (sortOrder == "Exterior") {
            if (categoryId == "video") {
                emptyTitle = getString(StringIds.emptyExteriorVideoTitle) ?: ""
                emptyMessage = getString(StringIds.emptyExteriorVideoMessage) ?: ""
            } else {
                emptyTitle = getString(StringIds.emptyExteriorArTitle) ?: ""
                emptyMessage = getString(StringIds.emptyExteriorArMessage) ?: ""
            }
        } else {
            emptyTitle = getString(StringIds.emptyProductsTitle)
            emptyMessage = getString(StringIds.emptyProductsMessage)
        }
        super.hideKeyboard()
    }

    /**
     * Missing keys fall back to "" or false. mediaSetId is assigned only when ID_PRODUCT_KEY is
     * present, so otherwise it keeps its earlier value.
     */
    protected fun readArguments() {
        mediaSet = arguments?.getSerializable("MEDIASET_KEY") as MediaSetModel?
        sortOrder = arguments?.getString("TYPE_PRODUCT_KEY") ?: ""
        categoryId = arguments?.getString("EXTERIOR_TYPE_PRODUCT_KEY") ?: ""
        loading = arguments?.getBoolean("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET") ?: false
        if (arguments?.containsKey("ID_PRODUCT_KEY") == true) {
            mediaSetId = arguments?.getLong("ID_PRODUCT_KEY")
        }
    }

    companion object {
        /**
         * sortOrder is stored under TYPE_PRODUCT_KEY and type under EXTERIOR_TYPE_PRODUCT_KEY, the
         * keys readArguments reads back. A null productId leaves ID_PRODUCT_KEY out entirely.
         */
        fun newInstance(
            sortOrder: String?,
            type: String?,
            mediaSet: MediaSetModel?,
            productId: Long? = null,
            isLoading: Boolean = false,
        ): ProductCamera360Fragment {
            return ProductCamera360Fragment().apply {
                arguments = Bundle().apply {
                    if (productId != null)
                        putLong("ID_PRODUCT_KEY", productId)
                    putBoolean("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET", isLoading)
                    putString("TYPE_PRODUCT_KEY", sortOrder)
                    putString("EXTERIOR_TYPE_PRODUCT_KEY", type)
                    putSerializable("MEDIASET_KEY", mediaSet)
                }
            }
        }

    }
}
