package app.view.contract

import com.brinedex.data.models.product.Product

/**
 * A screen told by ProductSelectionPresenter which products the session allows: whether product
 * shooting is enabled (off for to-do-only sessions), whether the data provider (to-do list) is
 * enabled, and which product (or combined all-products entry) to show, or that there is none.
 * Every member does nothing unless the screen overrides it.
 */
interface ProductSelectionView {
    fun setProductsEnabled(enabled: Boolean) {}

    fun setDataProviderEnabled(enabled: Boolean) {}

    fun showProduct(product: Product) {}

    fun showEmpty() {}
}
