/*
 * Shows one outbox list whose behaviour depends on type: 1 for in-process, 2 for ready, and
 * anything else for the archive texts. The type comes from the factory's argument bundle or saved
 * state and is fed to the presenter before the base class's onCreate runs. Only type 1 toggles
 * content visibility across pause, resume and stop, using isLoading. The parent pushes products,
 * list mode and refresh state in through the public methods, and onViewCreatedCallback lets the
 * parent run code once this view exists.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import app.camera.MediaSet360Presenter
import app.di.FragmentModule
import app.res.StringIds
import app.view.contract.CountView
import app.view.contract.ProductPresenterBase
import com.brinedex.data.models.product.Product
import com.brinedex.ui.activities.MainActivity
import javax.inject.Inject

open class OutboxListFragment : AbstractMediaSetListFragment(),
    CountView {
    
    @Inject
    open lateinit var outboxPresenter: ProductPresenterBase

    var type: Int = -1

    lateinit var product: Product

    private fun readType(bundle: Bundle?) {
        // Defaults to 3 only when no bundle exists; a bundle without the key yields Bundle's
        // default of 0.
        type = bundle?.getInt("KEY_TYPE") ?: 3
    }

    lateinit var refreshListener: OutboxFragment.OutboxRefreshListener

    /**
     * For the in-process list, content visibility tracks isLoading after each batch of items.
     */
    override fun onItemsSet(items: List<*>) {
        super.onItemsSet(items)
        if (type == 1) {
            setContentVisible(isLoading)
        }
    }

    override fun onPause() {
        super.onPause()
        if (type == 1) {
            setContentVisible(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (type == 1) {
            setContentVisible(isLoading)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun shouldShowToolbar(): Boolean = false

    /**
     * Injection and the presenter setup come before super.onCreate, so the base class already has
     * presenter and the quantity type set when its onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as MainActivity).component.plus(FragmentModule()).inject(this)

        readType(savedInstanceState ?: arguments)

        presenter = outboxPresenter
        presenter.setQuantity(type)
        super.onCreate(savedInstanceState)
    }

    /**
     * The product may have arrived through showProduct before the adapter existed, so it is
     * applied here if set.
     */
    override fun setupList() {
        super.setupList()
        if (::product.isInitialized) {
            adapter?.updateProduct(product)
        }
        adapter?.setMode(type)
    }

    override fun loadData() {
        showCount(type)
    }

    override fun onStop() {
        if (type == 1) {
            setContentVisible(false)
        }
        super.onStop()
    }

    /**
     * Sets state 2, then picks the texts by value: 1 and 2 have their own texts, and null or any
     * other value gets the archive texts.
     */
    override fun showCount(integer: Int?) {
        setState(2)
        when (integer) {
            1 -> {
                bottomBinding?.subtitleText?.setText(StringIds.outboxInProcessSubtitle)
                bottomBinding?.titleText?.setText(StringIds.outboxInProcessTitle)
            }
            2 -> {
                bottomBinding?.subtitleText?.setText(StringIds.outboxReadySubtitle)
                bottomBinding?.titleText?.setText(StringIds.outboxReadyTitle)
            }
            else -> {
                bottomBinding?.subtitleText?.setText(StringIds.outboxArchiveSubtitle)
                bottomBinding?.titleText?.setText(StringIds.outboxArchiveTitle)
            }
        }
    }

    /**
     * Loading is cleared and the refreshing flag reset before the base refresh; setRefreshPending
     * runs only after it.
     */
    fun refreshList(isRefreshed: Boolean) {
        isLoading = false
        setContentVisible(isLoading)
        outboxPresenter.isRefreshing = false
        super.refreshList()
        outboxPresenter.setRefreshPending(isRefreshed)
    }

    /**
     * init becomes isRefreshing. Without needSetLoading, loading stops and pending is set to init.
     * With it, loading starts unless endRefresh is true, so (false, true, true) changes only
     * isRefreshing.
     */
    fun setIsRefresh(init: Boolean, needSetLoading: Boolean = false, endRefresh: Boolean = false) {
        outboxPresenter.isRefreshing = init
        if (!needSetLoading) {
            isLoading = false
            setContentVisible(isLoading)
            outboxPresenter.setRefreshPending(init)
        } else {
            if (!endRefresh) {
                isLoading = true
                setContentVisible(isLoading)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that readType restores the same tab type when the fragment is recreated.
        outState.putInt("KEY_TYPE", type)
    }

    fun setOnRefreshQuantityListener(onRefreshQuantityListener: 
            MediaSet360Presenter.OnRefreshQuantityValueListener) {
        outboxPresenter.attachRefreshListener(onRefreshQuantityListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreatedCallback?.invoke()
    }

    /**
     * adapter may still be null here; setupList applies the stored product later in that case.
     */
    fun showProduct(product: Product) {
        setState(-1)
        this.product = product
        outboxPresenter.showProductDetails(product)
        adapter?.updateProduct(product)

    }

    fun showInitialState() {
        setState(0)
        outboxPresenter.reload()
        showEmptyState()
    }

    var onViewCreatedCallback: (() -> Unit)? = null

    fun reloadList() {
        presenter.retry()
    }

    companion object Factory {

        fun newInstance(type: Int): OutboxListFragment {
            val fragment = OutboxListFragment()
            val bundle = Bundle()
            bundle.putInt("KEY_TYPE", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The type parameter hides the field, so the presenter gets the parent's selected tab, not
     * this list's own type.
     */
    fun setListMode(submitEnabled: Boolean, type: Int) {
        presenter.setQuantity(type)
        outboxPresenter.setSubmitEnabled(submitEnabled)
    }
}
