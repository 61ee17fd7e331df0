package app.view.contract

import com.brinedex.data.models.product.Backdrop

/**
 * A product list that can switch to the backdrops of one product: ProductsListFragment2 and its
 * 360 and video subclasses, driven by a ProductCameraPresenter.
 */
interface VideoListView<T> {

    fun onProductsLoaded(products: List<T>)

    fun onError(e: Throwable)

    /** Loading has ended; the list stops its refresh indicator. */
    fun setEnabled(enabled: Boolean)

    /** Switches the screen to the backdrop state of the selected product (header and titles). */
    fun hideKeyboard()

    fun onBackdropsLoaded(backdrops: List<Backdrop>)

    /** A product was chosen to shoot; only the 360 list opens a camera from here. */
    fun onProductItemClick(
        productId: Int,
        dimensions: String?,
        photoCount: Int,
        horizontalDegrees: Int?,
        backdropId: Long?
    ) {
    }
}
