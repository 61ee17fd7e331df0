/*
 * Shows loading progress for one video product on a sheet hosted by VideoProductCameraActivity.
 * newInstance packs InstanceParams into arguments, and onCreate injects the presenter, attaches it
 * and reads those arguments back. onViewCreated then asks the presenter to load the product. The
 * presenter reports back through the ProductContentView callbacks, which update the title, the
 * spinner, the status text and the loading bar.
 */
package ui.videoproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.ProductContentModule
import app.res.StringIds
import app.ui.fragments.BaseBindingSheet
import app.view.contract.ProductContentPresenter
import app.view.contract.VideoDownloadView as ProductContentView
import com.brinedex.data.models.mediaset.MediaSetModel
import app.ui.binding.VideoProductContentBinding
import com.brinedex.ui.activities.VideoProductCameraActivity
import javax.inject.Inject

class VideoProductContentFragment : BaseBindingSheet<VideoProductContentBinding>(), ProductContentView {

    companion object {
        fun newInstance(
            instanceParams: VideoProductListFragment.InstanceParams,
        ): VideoProductContentFragment {
            val fragment = VideoProductContentFragment()
            val args = Bundle().apply {
                putString(TYPE_PRODUCT_KEY_ARG, instanceParams.type)
                putSerializable(MEDIASET_KEY_ARG, instanceParams.mediaSetModel)
                putBoolean(KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET_ARG, instanceParams.afterSubmitOriginalMediaSet)
                // A null selectedProductId is stored as -1L, so this key is always present for
                // readArguments.
                putLong(ID_PRODUCT_KEY_ARG, instanceParams.selectedProductId ?: -1L)
                // backdropId is written only when it is non-null, so readArguments can use
                // containsKey to tell "absent" apart from a real id.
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

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VideoProductContentBinding =
        VideoProductContentBinding::inflate

    @Inject
    lateinit var presenter: ProductContentPresenter

    /**
     * These defaults stay in effect for any argument that readArguments does not find.
     */
    private var mediaSetModel: MediaSetModel? = null
    private var afterSubmitOriginalMediaSet = false
    private var productType = ""
    private var productId = -1L
    private var backdropId: Long? = null

    /**
     * Drives the spinner and the percentage text together; for example, 42 shows "42%".
     */
    private fun updateProgress(progress: Int) {
        binding?.spinner?.setProgress(progress)
        binding?.statusText?.text = "$progress%"
    }

    override fun showProgress(numberRaw: Int, progress: Int) {
        binding?.titleText?.text = "${getString(StringIds.videoProductProgressLabel)} $numberRaw"
        updateProgress(progress)
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
        setToolbarTitle(StringIds.videoProductContentTitle)
    }

    /**
     * The incoming progress becomes the number shown in the title. The spinner, status text and
     * loading bar are all reset to 0.
     */
    override fun onProgressStarted(mediaSetId: Int, progress: Int) {
        showProgress(progress, 0)
        setLoadingProgress(0)
    }

    override fun setLoadingProgress(progress: Int) {
        binding?.loadingBar?.progress = progress
    }

    /**
     * One progress value feeds both the loading bar and the spinner with its percentage text.
     */
    override fun onProgressChanged(progress: Int) {
        setLoadingProgress(progress)
        updateProgress(progress)
    }

    /**
     * Injection happens before super.onCreate and attachView, because presenter is lateinit. The
     * cast throws if the host activity is not VideoProductCameraActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as VideoProductCameraActivity).component
            .plusContentModule(ProductContentModule())
            .inject(this)

        super.onCreate(savedInstanceState)
        presenter.attachView(this)
        // The fields must be filled here, before onViewCreated passes them to loadProduct.
        readArguments()
    }

    override fun onDestroy() {
        // The view is detached before the presenter's own onDestroy, so that teardown can no
        // longer call back into this fragment.
        presenter.detachView()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no binding, neither the toolbar setup nor the product load happens.
        binding?.let { b ->
            attachToolbar(b.header.root)
            setToolbarTitle(StringIds.videoProductContentTitle)
            setupToolbar(toolbar, true)

            presenter.loadProduct(
                productId = productId,
                mediaSetModel = mediaSetModel,
                backdropId = backdropId,
                afterSubmitOriginalMediaSet = afterSubmitOriginalMediaSet,
            )
        }
    }

    private fun readArguments() {
        productType = arguments?.getString(TYPE_PRODUCT_KEY_ARG).orEmpty()
        // A missing key reads as false.
        afterSubmitOriginalMediaSet = arguments?.getBoolean(KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET_ARG) == true
        mediaSetModel = arguments?.getSerializable(MEDIASET_KEY_ARG) as MediaSetModel?
        productId = arguments?.getLong(ID_PRODUCT_KEY_ARG) ?: -1L
        // The containsKey check is required because getLong alone would turn a missing backdrop
        // into 0.
        backdropId = if (arguments?.containsKey(BACK_DROP_ID_KEY_ARG) == true) {
            arguments?.getLong(BACK_DROP_ID_KEY_ARG)
        } else {
            null
        }
    }
}
