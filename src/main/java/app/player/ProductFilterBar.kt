/*
 * Mirrors a product list manager's results into a spinner on a toolbar and reports selections, a
 * single product, an empty list and errors to a listener. attach has to run first, because it
 * stores the toolbar and display mode and subscribes. The listener is lateinit and must be set
 * before the first callback arrives. A selection requested before the spinner exists is kept and
 * applied after the next load.
 */
package app.player

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import app.adapters.StringSpinnerAdapter
import app.mediaset2.ProductListManager
import app.mediaset3.ProductUtils
import app.products.ProductListCallback
import app.res.ResourceIds
import app.res.StringIds
import app.localization.ContextHelper
import com.brinedex.data.models.product.AllProduct
import com.brinedex.data.models.product.Product
import com.brinedex.misc.extensions.setupSpinner

class ProductFilterBar(private val context: Context,
                       private val productsManager: ProductListManager) : ProductListCallback {
    /**
     * Resolved again on every access, so labels follow the current locale.
     */
    private val localContext: Context
        get() = ContextHelper.localized(context)
    lateinit var listener: ProductSelectionListener
    private var products: MutableList<Product> = mutableListOf()
    private var productNames: MutableList<String> = mutableListOf()
    private var selectedProduct: Product? = null
    private var displayMode: Int = 0
    lateinit var toolbar: Toolbar
    private var spinnerContainer: LinearLayout? = null
    private var attached = false

    interface ProductSelectionListener {
        fun onProductSelected(product: Product, fromUser: Boolean)
        fun onProductClicked(product: Product)
        fun onNoProducts()
        fun onError(e: Throwable)
    }

    /**
     * Refills and returns the same shared list, so the spinner's names and products stay aligned
     * by index.
     */
    private fun updateProductNames(products: List<Product>): List<String> {
        productNames.clear()
        products.forEachIndexed { _, product -> productNames.add(product.name as String) }
        return productNames
    }

    /**
     * The old container is removed first so rebuilds do not stack spinners, and the previous
     * visibility is reapplied to the new one.
     */
    private fun setupSpinner(products: List<Product>, visibility: Int) {
        updateProductNames(products)
        removeSpinner()
        toolbar.setupSpinner(productNames,
                object : StringSpinnerAdapter.SelectionListener {
                    override fun onProductSelected(position: Int, fromUser: Boolean) {
                        val product = this@ProductFilterBar.products[position]
                        updateSelection(product, position, fromUser)
                    }
                })
        spinnerContainer = toolbar.findViewById(ResourceIds.toolbarSpinnerContainer)
        spinnerContainer?.let {
            it.visibility = visibility
        }
    }

    private fun removeSpinner() {
        // The index is -1 when there is no container or it is no longer a child of the toolbar,
        // and nothing is removed in either case.
        if (spinnerContainer?.let { toolbar.indexOfChild(it) } ?: -1 != -1)
            toolbar.removeView(spinnerContainer)
    }

    /**
     * The listener is told first; the adapter's own selected position is then set so its highlight
     * matches the spinner.
     */
    private fun updateSelection(product: Product, position: Int, fromUser: Boolean) {
        listener.onProductSelected(product, fromUser)
        toolbar.findViewById<Spinner>(ResourceIds.toolbarSpinner).setSelection(position)
        toolbar.findViewById<Spinner>(ResourceIds.toolbarSpinner).adapter.let {
            (it as? StringSpinnerAdapter)?.setSelectedPosition(position)
        }
    }

    override fun onLoadingChanged(loading: Boolean) {
    }

    fun detach() {
        productsManager.removeListener(this)
    }

    /**
     * In display mode 1 the list is filtered first. The entry with id 0 is relabelled with a
     * localized name.
     */
    override fun onProductsLoaded(loadedProducts: List<Product>) {
        var loadedProducts = loadedProducts
        if (displayMode == 1) {
            loadedProducts = ProductUtils.filter(loadedProducts)
        }
        products.clear()
        products.addAll(loadedProducts)

        if (products.isNotEmpty()) {
            val i = products.indexOfFirst { product -> product.id == 0L }
            if (i > -1) {
                val unownedProduct = products[i]
                unownedProduct.name = localContext.getString(StringIds.unownedProduct)
                products[i] = unownedProduct
            }

            // Keeps the current visibility across rebuilds and defaults to VISIBLE when no spinner
            // exists yet.
            val visibility: Int = spinnerContainer?.visibility ?: View.VISIBLE
            // A single product gets no spinner and is reported straight away as clicked.
            if (products.size == 1) {
                removeSpinner()
                listener.onProductClicked(products[0])
            } else {
                // Added "All" option; -10 and -11 are the ids of the "All" entries
                if (products[0].id != -10L ||
                        products[0].id != -11L) {
                    // The entry's id is -10 in display mode 1 and -11 otherwise. Its map holds the
                    // loaded products by id, so three products appear in the spinner as four
                    // entries with "All" at position 0.
                    val allProduct: AllProduct
                    if (displayMode == 1) {
                        allProduct = AllProduct(-10L,
                                localContext.getString(StringIds.allProducts))
                    } else {
                        allProduct = AllProduct(-11L,
                                localContext.getString(StringIds.allCategories))
                    }
                    loadedProducts.forEach { product -> allProduct.productsMap[product.id] = product }
                    products.add(0, allProduct)
                }
                setupSpinner(products, visibility)
            }
            // Applies a selection that was requested before the spinner existed.
            selectedProduct?.let { selectCurrentProduct(it) }
        } else if (!productsManager.isLoading)
            removeSpinner().also { listener.onNoProducts() }
    }

    fun isAttached(): Boolean = attached

    /**
     * Relabels the leading "All" entry for the current locale and pushes the new names to the
     * adapter. It returns true whenever there are at least two products, even if the first is not
     * an "All" entry.
     */
    fun updateAllProductLabel(): Boolean {
        var updated = false
        if (products.isNotEmpty() && products.size > 1) {
            updated = true
            val product = products[0]
            if (product is AllProduct) {
                when (product.id) {
                    -10L ->
                        product.name = localContext.getString(StringIds.allProducts)
                    -11L ->
                        product.name = localContext.getString(StringIds.allCategories)
                }
                products[0] = product
                val adapter: StringSpinnerAdapter? = toolbar.findViewById<Spinner>(
                        ResourceIds.toolbarSpinner).adapter as? StringSpinnerAdapter
                adapter?.setItems(updateProductNames(products))
            }
        }
        return updated
    }

    fun attach(displayMode: Int, toolbar: Toolbar) {
        this.displayMode = displayMode
        this.toolbar = toolbar
        productsManager.subscribe(this)
        attached = true
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }

    /**
     * Matches by id and takes the first hit, always marked as from the user. Without a container
     * or products the request is kept for onProductsLoaded; otherwise it is cleared even when no
     * id matches.
     */
    fun selectCurrentProduct(product: Product) {
        var selectedProduct: Product? = product
        spinnerContainer?.let {
            if (products.isNotEmpty()) {
                var selectedPosition = -1
                var i = 0
                for (temp in products) {
                    if (temp.id == product.id) {
                        selectedPosition = i
                        break
                    }
                    i++
                }

                if (selectedPosition != -1) {
                    updateSelection(product, selectedPosition, true)
                }
                selectedProduct = null
            }
        }
        this.selectedProduct = selectedProduct
    }

    /**
     * Does nothing until a spinner has been built.
     */
    fun setSpinnerVisibility(spinnerVisibility: Int) {
        spinnerContainer?.visibility = spinnerVisibility
    }
}
