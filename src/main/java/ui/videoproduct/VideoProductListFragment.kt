/*
 * Lists video products inside VideoProductCameraActivity and forwards the user's pick to the
 * injected presenter. newInstance packs InstanceParams into arguments, and onCreate injects
 * dependencies and then reads those arguments into inherited fields. When products arrive,
 * onProductsLoaded shows the list and hides the progress views. It then calls updateEmptyState,
 * which builds a new adapter over the shared products list and wires clicks to
 * presenter.selectProduct. Errors hide the list and show a dialog.
 */
package ui.videoproduct

import android.os.Bundle
import android.view.View
import app.adapters.VideoProductAdapter
import app.di.ProductListModule
import app.res.DrawableIds
import app.res.StringIds
import app.ui.fragments.ProductsListFragment2
import app.video.VideoProductManager
import app.view.contract.ProductCameraPresenter
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.data.models.video.VideoProductModel
import com.brinedex.ui.activities.VideoProductCameraActivity
import javax.inject.Inject

class VideoProductListFragment : ProductsListFragment2<VideoProductModel>() {

    companion object {
        fun newInstance(
            instanceParams: InstanceParams,
        ): VideoProductListFragment {
            val fragment = VideoProductListFragment()
            val args = Bundle().apply {
                putString(TYPE_PRODUCT_KEY_ARG, instanceParams.type)
                putSerializable(MEDIASET_KEY_ARG, instanceParams.mediaSetModel)
                putBoolean(KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET_ARG, instanceParams.afterSubmitOriginalMediaSet)
                // Unlike the content fragment, this one omits the key when there is no selected
                // product, so readArguments yields a null mediaSetId.
                if (instanceParams.selectedProductId != null) {
                    putLong(ID_PRODUCT_KEY_ARG, instanceParams.selectedProductId)
                }
                if (instanceParams.backdropId != null) {
                    putLong(BACK_DROP_ID_KEY_ARG, instanceParams.backdropId)
                }
            }
            fragment.arguments = args
            return fragment
        }

        private const val TYPE_PRODUCT_KEY_ARG = "TYPE_PRODUCT_KEY"
        private const val MEDIASET_KEY_ARG = "MEDIASET_KEY"
        private const val KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET_ARG = "KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET"
        private const val ID_PRODUCT_KEY_ARG = "ID_PRODUCT_KEY"
        private const val BACK_DROP_ID_KEY_ARG = "BACK_DROP_ID_KEY"
    }

    /**
     * The same parameters are also passed to VideoProductContentFragment.newInstance.
     */
    data class InstanceParams(
        val type: String?,
        val mediaSetModel: MediaSetModel?,
        val selectedProductId: Long? = null,
        val backdropId: Long? = null,
        val afterSubmitOriginalMediaSet: Boolean = false,
    )

    @Inject
    lateinit var presenter3: ProductCameraPresenter
    /**
     * The presenter property delegates to the injected presenter3. Any use before inject throws,
     * because presenter3 is lateinit.
     */
    override var presenter: ProductCameraPresenter
        get() = presenter3
        set(value) { presenter3 = value }
    @Inject
    lateinit var imageLoader: VideoProductManager

    private val products3 = mutableListOf<VideoProductModel>()
    /**
     * Always returns the same list instance, which is the list the adapter is built over.
     */
    override val products: MutableList<VideoProductModel>
        get() = products3

    private var adapter: VideoProductAdapter? = null
    private var backdropId: Long? = null
    override fun hideKeyboard() {
        // The empty-state texts are set before super.hideKeyboard runs.
        emptyTitle = getString(StringIds.videoProductListEmptyTitle)
        emptyMessage = getString(StringIds.videoProductListEmptyMessage)
        super.hideKeyboard()
    }

    override fun onError(throwable: Throwable) {
        // The list is hidden before the base error handling runs, and the throwable is then also
        // shown in a dialog.
        topBinding?.recyclerView?.visibility = View.GONE
        super.onError(throwable)
        dialogHelper.showThrowable(throwable)
    }

    override fun onRefresh() {
        presenter.reloadProducts()
    }

    /**
     * Injection comes before super.onCreate, and readArguments runs only after that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as VideoProductCameraActivity).component
            .plusListModule(ProductListModule())
            .inject(this)

        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun onDetach() {
        presenter.detach()
        super.onDetach()
    }

    protected override fun showEmptyView() {
        emptyIconRes = DrawableIds.videoProductListEmptyIcon
        // A missing context leaves both texts empty instead of failing.
        emptyTitle = context?.getString(StringIds.videoProductListEmptyTitle) ?: ""
        emptyMessage = context?.getString(StringIds.videoProductListEmptyMessage) ?: ""
        super.showEmptyView()
    }

    protected fun readArguments() {
        // The type argument goes into sortOrder, the after-submit flag into loading, and the
        // selected product id into mediaSetId. loading is later passed to selectProduct.
        mediaSet = arguments?.getSerializable(MEDIASET_KEY_ARG) as MediaSetModel?
        sortOrder = arguments?.getString(TYPE_PRODUCT_KEY_ARG) ?: ""
        loading = arguments?.getBoolean(KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET_ARG) ?: false
        // mediaSetId is null both when the key is missing and when arguments is null.
        mediaSetId = arguments?.let {
            if (it.containsKey(ID_PRODUCT_KEY_ARG)) {
                it.getLong(ID_PRODUCT_KEY_ARG)
            } else null
        }

        backdropId = if (arguments?.containsKey(BACK_DROP_ID_KEY_ARG) == true) {
            arguments?.getLong(BACK_DROP_ID_KEY_ARG)
        } else {
            null
        }
    }

    override fun updateEmptyState() {
        binding?.progressBinding?.includedBinding?.root?.visibility = View.GONE

        // A fresh adapter is created on every call. Each click sends the product, mediaSet and
        // loading to the presenter.
        adapter = VideoProductAdapter(requireContext(), products)
            .apply {
                setClickListener { product ->
                    presenter.selectProduct(product, mediaSet, loading)
                }
            }
        topBinding?.recyclerView?.adapter = adapter

        super.updateEmptyState()
    }

    /**
     * The list is shown and both progress views are hidden before super stores the products.
     * updateEmptyState then installs a new adapter over them.
     */
    override fun onProductsLoaded(products: List<VideoProductModel>) {
        topBinding?.recyclerView?.visibility = View.VISIBLE
        binding?.progressBinding?.frameThree?.visibility = View.GONE
        binding?.progressBinding?.includedBinding?.root?.visibility = View.GONE
        super.onProductsLoaded(products)

        updateEmptyState()
    }
}
