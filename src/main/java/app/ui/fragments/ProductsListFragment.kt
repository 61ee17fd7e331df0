/*
 * Shows either a swipe-refreshable list of products or, when created with backdrops, the backdrops
 * of a single product, and hands user actions to an injected presenter. onCreate injects the
 * presenter and reads the arguments; a non-null productId selects product mode. onViewCreated sets
 * up the RecyclerView and posts updateState, which sets up the chosen mode. The presenter then
 * drives the screen through the view callbacks (showItems, onBackdropsLoaded, setRefreshing,
 * hideKeyboard, openCamera), and item clicks go back to the presenter. The vin value is shared
 * between the arguments, the field and the presenter's source name, and the tab and reset hooks
 * clear it.
 */
package app.ui.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.adapters.BackdropClickAdapter
import app.adapters.ProductClickAdapter
import app.camera10.CameraLauncher
import app.camera10.DividerItemDecoration
import app.di.ProductsListModule
import app.navigation.TabAware
import app.navigation.TabFragmentSwitcher
import app.res.IntegerIds
import app.res.StringIds
import app.ui.binding.CardItemBinding
import app.ui.binding.ScrollableContentBinding
import app.camera.ProductDetailsPresenter as ProductsListPresenter
import app.view.contract.ProductDetailsView as ProductsListView

import com.brinedex.data.models.product.Backdrop
import com.brinedex.data.models.product.Product
import com.brinedex.misc.extensions.dpToPxInt
import com.brinedex.ui.activities.MainActivity

import java.io.Serializable

import javax.inject.Inject

class ProductsListFragment :
    BaseDataFragment<Product, ScrollableContentBinding, CardItemBinding>(),
    ProductsListView, SwipeRefreshLayout.OnRefreshListener, TabAware {

    companion object {
        /**
         * The presence of BACKDROPS_KEY is what onCreate later uses to switch into product mode.
         * The backdrops list must be a Serializable implementation, or the cast throws
         * ClassCastException.
         */
        fun newInstance(
            productId: Long,
            backdrops: List<Backdrop>,
            vin: String?
        ): ProductsListFragment {
            return ProductsListFragment().apply {
                arguments = Bundle().apply {
                    putLong("PRODUCT_ID_KEY", productId)
                    putSerializable("BACKDROPS_KEY", backdrops as Serializable)
                    putString("VIN_KEY", vin)
                }
            }
        }
    }

    @JvmField
    var router: TabFragmentSwitcher? = null

    /**
     * Stays null in list mode and is set only in onCreate when backdrops were passed; it falls
     * back to -1 if PRODUCT_ID_KEY is absent.
     */
    private var productId: Long? = null
    private var backdrops: List<Backdrop>? = null
    private var vin: String? = null
    @Inject lateinit var presenter: ProductsListPresenter
    @Inject lateinit var openCameraScreenWrapper: CameraLauncher

    override fun getTopInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ScrollableContentBinding = ScrollableContentBinding::inflate


    override fun onTabShown() {
        clearVin()
    }

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    /**
     * The update is posted to the refresh layout, so it runs later on the UI thread, and it also
     * shrinks the empty view while refreshing and grows it back afterwards.
     */
    override fun setRefreshing(refreshing: Boolean) {
        topBinding?.refreshLayout?.post {
            topBinding?.refreshLayout?.isRefreshing = refreshing
            animateEmptyView(refreshing)
        }
    }

    override fun showCount(count: Int) {
        topBinding?.refreshLayout?.visibility = View.VISIBLE
    }

    override fun refreshList() {
        topBinding?.recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * The completion callback only records a result when the host activity is a MainActivity,
     * storing RESULT_OK with the product id under the fixed key 2 in its backNavigationHandler.
     */
    override fun openCamera(id: Long, skipToItemId: Long) {
        openCameraScreenWrapper.openCamera(
            id,
            skipToItemId,
            -1L,
            {
                val baseActivity = activity as? MainActivity
                if (baseActivity != null) {
                    val intent = Intent()
                    intent.putExtra("productId", id)
                    baseActivity.backNavigationHandler.storeResult(2, Activity.RESULT_OK, intent)
                }
            }
        )
    }

    override fun onBackdropsLoaded(backdrops: List<Backdrop>) {
        showBackdrops(backdrops)
    }

    override fun onFinish() {
        setRefreshing(false)
    }

    /**
     * Besides the base behaviour, this stops the refresh spinner and re-applies the mode-specific
     * titles the same way updateState does, then redraws the current adapter.
     */
    override fun hideKeyboard() {
        super.hideKeyboard()
        setRefreshing(false)
        if (productId == null) {
            bottomBinding?.subtitleText?.text = getString(StringIds.emptyProductsSubtitle)
            bottomBinding?.titleText?.text = getString(StringIds.emptyProductsTitle)
            setToolbarTitle(StringIds.productsTitle)
        } else {
            setToolbarTitle(StringIds.backdropsTitle)
            topBinding?.headerBinding?.titleText?.text = getString(StringIds.backdropsTitle)
            topBinding?.headerBinding?.subtitleText?.text = getString(StringIds.backdropsSubtitle)
        }
        refreshList()
    }

    override fun showItems(items: List<Product>) {
        super.showItems(items)
        showProducts(items)
        // With more than one item the header is shown here; showProducts hides it for exactly one
        // item, and an empty list leaves its visibility unchanged.
        if (items.size > 1) {
            topBinding?.headerBinding?.contentLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Each call replaces the adapter, and nothing is shown while the fragment has no context.
     */
    private fun showBackdrops(backdrops: List<Backdrop>) {
        showCount(backdrops.size)
        context?.let { context ->
            topBinding?.recyclerView?.apply {
                adapter = BackdropClickAdapter(context, backdrops).apply {
                    setClickListener { backdrop ->
                        presenter.selectBackdrop(backdrop)
                    }
                }
            }
        }
    }

    /**
     * Each call builds a new adapter and attaches it before setting the click listener; the
     * refresh indicator is repositioned by item count first.
     */
    override fun showProducts(products: List<Product>) {
        if (products.size == 1) {
            topBinding?.headerBinding?.contentLayout?.visibility = View.GONE
        }
        positionRefreshIndicator(products.size)
        showCount(products.size)
        context?.apply {
            val adapter = ProductClickAdapter(this, products)
            topBinding?.recyclerView?.apply {
                this.adapter = adapter
            }
            adapter.setClickListener { product ->
                presenter.selectProduct(product)
            }
        }
    }

    override fun onRefresh() {
        presenter.reloadProducts()
    }

    fun setVin(vin: String?) {
        this.vin = vin
        // Before the fragment is added, the vin is stored and also written to the arguments.
        // onCreate then reads the vin from the arguments.
        if (this.isAdded) {
            // Once the fragment is added, the presenter receives the value directly and the
            // arguments are left untouched.
            presenter.setSourceName(vin)
        } else {
            arguments = (arguments ?: Bundle()).apply { putString("VIN_KEY", vin) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context, none of the list setup or the posted updateState runs.
        if (context == null) return
        positionRefreshIndicator(0)
        topBinding?.recyclerView?.isNestedScrollingEnabled = false
        topBinding?.recyclerView?.addItemDecoration(
            DividerItemDecoration(requireContext()))
        topBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // updateState runs on a later main-thread message rather than inside onViewCreated.
        Handler(
            Looper.getMainLooper()).post {
            updateState()
        }
    }

    private fun updateState() {
        if (productId == null) {
            // In list mode the view is attached to the presenter here, while product mode attaches
            // through bindProduct.
            presenter.attachView(this)
            topBinding?.refreshLayout?.setOnRefreshListener(this)
            // The inner layout starts collapsed to zero scale around its bottom edge, so
            // animateEmptyView can grow it once refreshing ends.
            topBinding?.innerLayout?.pivotY = topBinding?.innerLayout?.bottom?.toFloat() ?: 0f
            topBinding?.innerLayout?.scaleX = 0f
            topBinding?.innerLayout?.scaleY = 0f
            topBinding?.refreshLayout?.setColorSchemeResources(
                IntegerIds.refreshColorPrimary,
                IntegerIds.refreshColorSecondary,
                IntegerIds.refreshColorTertiary)

            bottomBinding?.subtitleText?.text = getString(StringIds.emptyProductsSubtitle)
            bottomBinding?.titleText?.text = getString(StringIds.emptyProductsTitle)
            setToolbarTitle(StringIds.productsTitle)

        } else {
            setupToolbar(this.toolbar, true)
            presenter.bindProduct(
                this,
                productId!!,
                backdrops,
                vin
            )
            getBinding()?.progressBinding?.frameThree?.visibility = View.GONE
            // Swipe-to-refresh is disabled in product mode, so onRefresh is reached only from the
            // list.
            topBinding?.refreshLayout?.isEnabled = false

            setToolbarTitle(StringIds.backdropsTitle)
            topBinding?.headerBinding?.titleText?.apply {
                text = getString(StringIds.backdropsTitle)
                setTextColor(ContextCompat.getColor(this.context, IntegerIds.headerTitleColor))
            }
            topBinding?.headerBinding?.subtitleText?.text = getString(StringIds.backdropsSubtitle)
            // SRC_IN replaces the colour of the header background with the header colour but keeps
            // its shape and alpha.
            topBinding?.headerBinding?.contentLayout?.background?.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    IntegerIds.headerBackgroundColor),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * The start and end offsets depend on whether the header is shown. For example, if
     * dpToPxInt(64) is 128 and dpToPxInt(84) is 168, then for three items the indicator moves from
     * 168 to 296. For one item or none it starts at minus the circle diameter, just above the top,
     * and ends at 128.
     */
    private fun positionRefreshIndicator(size: Int) {
        topBinding?.refreshLayout?.apply {
            val fragmentContext = this@ProductsListFragment.context
            val paddingTop = fragmentContext?.dpToPxInt(64) ?: 0
            val headerHeight = if (size > 1) fragmentContext?.dpToPxInt(84) ?: 0 else 0
            val noResultsMarginTop = if (size > 1) headerHeight else -progressCircleDiameter
            val endOffset = if (size > 1) paddingTop + noResultsMarginTop else paddingTop
            topBinding?.refreshLayout?.setProgressViewOffset(false, noResultsMarginTop, endOffset)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).component
            .plus(ProductsListModule())
            .inject(this)

        if (arguments?.getSerializable("BACKDROPS_KEY") != null) {
            productId = requireArguments().getLong("PRODUCT_ID_KEY", -1)
            backdrops = requireArguments().getSerializable("BACKDROPS_KEY") as List<Backdrop>
        }

        // vin is read in both modes, but a null value is not passed to the presenter.
        vin = arguments?.getString("VIN_KEY")
        vin?.let { presenter.setSourceName(it) }
    }

    fun reset() {
        clearVin()
    }

    override fun onDestroy() {
        // The presenter is detached before the base teardown, so it stops calling back into this
        // fragment.
        presenter.detach()
        super.onDestroy()
    }

    /**
     * Called both when the tab is shown and from reset, so returning to the tab drops any vin and
     * clears the presenter's source name.
     */
    private fun clearVin() {
        vin = null
        presenter.setSourceName(null)
    }

    private fun animateEmptyView(refreshing: Boolean) {
        topBinding?.innerLayout?.apply {
            pivotY = bottom.toFloat()
            if (refreshing) {
                // Both directions animate over 250 ms around the bottom pivot that is set just
                // above.
                animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(250)
                    .start()
            } else {
                animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(250)
                    .start()
            }
        }
    }
}
