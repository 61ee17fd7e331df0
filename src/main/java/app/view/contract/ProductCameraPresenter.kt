package app.view.contract

import app.camera.BaseVideoPresenter
import app.input.NetworkUtils
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.data.models.product.Backdrop

/**
 * Presenter of a product list that leads to a camera (360 products, video products). It keeps the
 * product whose backdrops are shown and forwards the manager's results to the attached
 * VideoListView.
 */
abstract class ProductCameraPresenter(networkUtils: NetworkUtils) : BaseVideoPresenter(networkUtils) {

    /** The product chosen in bindProduct; selectBackdrop looks it up again. */
    var productId: Long = 0

    var backdrops: List<Backdrop>? = null

    /** Attaches the view and shows the backdrops of one product. */
    abstract fun bindProduct(view: VideoListView<*>, productId: Long)

    abstract fun selectProduct(
        product: Any?,
        mediaSet: MediaSetModel?,
        loading: Boolean = false,
        sortOrder: String = "",
        categoryId: String? = null
    )

    abstract fun selectBackdrop(
        backdrop: Backdrop,
        mediaSet: MediaSetModel?,
        loading: Boolean,
        sortOrder: String,
        categoryId: String?
    )

    abstract fun reloadProducts()

    /** Only lists inside a navigator step back; the others have nothing to do. */
    open fun onBackClicked() {
    }

    @Suppress("UNCHECKED_CAST")
    private fun listView(): VideoListView<Any?>? = view as? VideoListView<Any?>

    fun handleLoadedProducts(products: List<*>) {
        listView()?.setEnabled(false)
        listView()?.onProductsLoaded(products)
    }

    fun handleError(e: Throwable) {
        listView()?.setEnabled(false)
        listView()?.onError(e)
    }
}
