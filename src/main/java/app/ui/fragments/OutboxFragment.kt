/*
 * Hosts three child lists behind a tab strip: in-process (type 1), ready (type 2) and an archive
 * list, all added to one container and switched by show/hide transactions rather than by
 * replacement. onCreate builds the children and defers wiring of the tab views, the product filter
 * bar and the count badges until the archive child's view exists, while onViewCreated adds the
 * children and shows the in-process tab. selectedTab is the shared state: tab clicks,
 * showProductState and trackCurrentScreen read or set it, and showTab pushes it into every child's
 * presenter. A product chosen in the filter bar reaches all three children, and quantity callbacks
 * from their presenters fill the tab badges.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.camera.MediaSet360Presenter
import app.di.FragmentModule
import app.player.ProductFilterBar
import app.player.SearchBarController
import app.res.DrawableIds
import app.res.IntegerIds
import app.res.ResourceIds
import app.res.StringIds
import app.view.contract.EmptyPresenter
import app.view.contract.LoadingView
import com.brinedex.data.models.mediaset.MediaSetQuantityParam
import com.brinedex.data.models.product.Product
import app.ui.binding.LinearContainerBinding
import com.brinedex.ui.activities.MainActivity
import javax.inject.Inject

class OutboxFragment : BaseBindingSheet<LinearContainerBinding>(), LoadingView {


    @Inject
    lateinit var outboxTabPresenter: EmptyPresenter

    @Inject
    lateinit var searchArchiveComponent: SearchBarController

    lateinit var inProcessFragment: OutboxListFragment
    lateinit var readyFragment: OutboxListFragment
    private var inProcessContainer: ViewGroup? = null
    private var readyContainer: ViewGroup? = null
    private var archiveContainer: ViewGroup? = null
    private var inProcessCount: TextView? = null
    private var readyCount: TextView? = null
    private var archiveCount: TextView? = null
    /**
     * Stays 0 until onViewCreated sets it to 1, so before then trackCurrentScreen falls into its
     * else branch and reports the archive screen.
     */
    private var selectedTab: Int = 0 // 1:IN_PROCESS; 2:READY; 3:ARCHIVE
    /**
     * Passed to showTab and switchFragments as an OutboxListFragment, so it must be that type; its
     * onViewCreatedCallback is what triggers setupComponent.
     */
    lateinit var archiveFragment: OutboxFragment2

    private lateinit var component: ProductFilterBar
    lateinit var product: Product

    /**
     * The search bar is shown only when the archive tab (3) is selected, and its query is cleared
     * on every switch. The shown child gets submit enabled, the other two get it disabled, and all
     * three receive selectedTab rather than their own type.
     */
    private fun showTab(toShow: OutboxListFragment, first: OutboxListFragment, second: OutboxListFragment) {
        val visibility = if (selectedTab == 3) View.VISIBLE else View.GONE
        searchArchiveComponent.setContainerVisibility(visibility)
        searchArchiveComponent.setQuery("")
        toShow.setListMode(true, selectedTab)
        first.setListMode(false, selectedTab)
        second.setListMode(false, selectedTab)
        switchFragments(toShow, first, second)
    }

    /**
     * Only children already added are shown or hidden, since show or hide on an unadded fragment
     * would fail. executePendingTransactions after commit makes the switch take effect before this
     * method returns.
     */
    private fun switchFragments(toShow: OutboxListFragment, first: OutboxListFragment, second: OutboxListFragment) {
        val ft = childFragmentManager.beginTransaction()
        if (toShow.isAdded) ft.show(toShow)
        if (first.isAdded) ft.hide(first)
        if (second.isAdded) ft.hide(second)
        ft.commit()
        childFragmentManager.executePendingTransactions()
    }

    /**
     * All three children share the one outboxContainer and stay added, so their state survives tab
     * switches; visibility is handled by switchFragments.
     */
    private fun addFragment(fragment: OutboxListFragment) {
        val ft = childFragmentManager.beginTransaction()
        ft.add(ResourceIds.outboxContainer, fragment)
        ft.commitNow()
        childFragmentManager.executePendingTransactions()
    }

    /**
     * Set to an empty anonymous object in onCreate and handed to each child, because the interface
     * declares no members.
     */
    private lateinit var refreshOutboxListener: OutboxFragment.OutboxRefreshListener

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> LinearContainerBinding = LinearContainerBinding::inflate

    /**
     * The toolbar is reattached and the tab titles reset on each start. The default outbox title
     * is set only when the filter bar reports false from updateAllProductLabel and the footer's
     * action text already holds something.
     */
    override fun onStart() {
        super.onStart()
        binding?.footerLayout?.root?.let { attachToolbar(it) }
        searchArchiveComponent.setHint("")
        updateCounts()
        if (!component.updateAllProductLabel()) {
            if (binding?.footerLayout?.actionText?.text?.isNotEmpty() == true) {
                setToolbarTitle(StringIds.outboxToolbarTitle)
            }
        }
    }


    /**
     * All three tabs are reset to the inactive colour first, so exactly one ends up with the
     * selected drawable even when the previous choice is unknown.
     */
    private fun highlightTab(selectedContainer: ViewGroup?) {
        inProcessContainer?.setBackgroundColor(ContextCompat.getColor(requireContext(), IntegerIds.colorTabInactive))
        readyContainer?.setBackgroundColor(ContextCompat.getColor(requireContext(), IntegerIds.colorTabInactive))
        archiveContainer?.setBackgroundColor(ContextCompat.getColor(requireContext(), IntegerIds.colorTabInactive))
        selectedContainer?.setBackgroundResource(DrawableIds.tabSelected)
    }

    /**
     * Writes only the tab titles; the numbers in the badges come from the quantity listener in
     * setupComponent.
     */
    private fun updateCounts() {
        inProcessContainer?.findViewById<TextView>(ResourceIds.tabTitle)?.text = getString(StringIds.outboxTabInProcess)
        readyContainer?.findViewById<TextView>(ResourceIds.tabTitle)?.text = getString(StringIds.outboxTabReady)
        archiveContainer?.findViewById<TextView>(ResourceIds.tabTitle)?.text = getString(StringIds.outboxTabArchive)
    }

    /**
     * Search drives the archive child only: a submitted query reloads it with filtering on, and a
     * cleared search reloads it with filtering off and no query.
     */
    private fun setupSearch() {
        searchArchiveComponent.setSearchArchiveListener(object : SearchBarController.SearchArchiveListener {
            override fun onSearchSubmitted(query: String) {
                archiveFragment.reloadOutbox(true, query)
            }

            override fun onSearchCleared() {
                archiveFragment.reloadOutbox(false, null)
            }
        })
    }


    /**
     * Runs from the archive child's onViewCreated callback, so view is read at that moment rather
     * than at onCreate, when it is still null. Every view lookup below is null-safe, so a missing
     * tab leaves its field null and its clicks unwired.
     */
    private fun setupComponent(view: View?) {
        component.listener = (object : ProductFilterBar.ProductSelectionListener {
            override fun onProductSelected(product: Product, isCheck: Boolean) {
                // Passes -1 instead of a string id; onProductClicked below sets the outbox title
                // instead.
                setToolbarTitle(-1)
                onProductSelected(product)
            }

            // On an error, as with no products, the product header is hidden and only the
            // in-process child is reset to its initial state.
            override fun onError(e: Throwable) {
                binding?.headerLayout?.root?.visibility = View.GONE
                inProcessFragment.showInitialState()
            }

            override fun onProductClicked(product: Product) {
                setToolbarTitle(StringIds.outboxToolbarTitle)
                onProductSelected(product)
            }

            override fun onNoProducts() {
                setToolbarTitle(StringIds.outboxToolbarTitle)
                binding?.headerLayout?.root?.visibility = View.GONE
                inProcessFragment.showInitialState()
            }

        })
        // Attaches the filter bar with the value 2 and the toolbar.
        component.attach(2, toolbar)

        inProcessContainer = view?.findViewById(ResourceIds.inProcessTab)
        readyContainer = view?.findViewById(ResourceIds.readyTab)
        archiveContainer = view?.findViewById(ResourceIds.archiveTab)
        inProcessCount = inProcessContainer?.findViewById(ResourceIds.tabCount)
        readyCount = readyContainer?.findViewById(ResourceIds.tabCount)
        archiveCount = archiveContainer?.findViewById(ResourceIds.tabCount)
        // Badges start hidden and appear only once a quantity arrives for their tab.
        inProcessCount?.visibility = View.GONE
        readyCount?.visibility = View.GONE
        archiveCount?.visibility = View.GONE
        updateCounts()
        // Marks the first tab directly instead of calling highlightTab, which matches selectedTab
        // being 1 after onViewCreated.
        inProcessContainer?.setBackgroundResource(DrawableIds.tabSelected)
        inProcessContainer?.setOnClickListener { v -> onInProcessTabClick(v) }
        readyContainer?.setOnClickListener {
            onReadyTabClick(it)
        }
        archiveContainer?.setOnClickListener { v -> onArchiveTabClick(v) }

        // One listener serves all three children and routes by the type in the payload: type 1
        // fills the in-process badge and type 2 the ready badge. Any other value goes to the
        // archive badge, so type 3 with quantityMediaSets 5 shows "5" on the archive tab.
        val onRefreshQuantityValueListener = object : MediaSet360Presenter.OnRefreshQuantityValueListener {
            override fun onQuantityValueRefreshed(mediaSetQuantityParam: MediaSetQuantityParam) {
                when (mediaSetQuantityParam.type) {
                    1 -> {
                        inProcessCount?.visibility = View.VISIBLE
                        inProcessCount?.text = mediaSetQuantityParam.quantityMediaSets.toString()

                    }

                    2 -> {
                        readyCount?.visibility = View.VISIBLE
                        readyCount?.text = mediaSetQuantityParam.quantityMediaSets.toString()
                    }

                    else -> {
                        archiveCount?.visibility = View.VISIBLE
                        archiveCount?.text = mediaSetQuantityParam.quantityMediaSets.toString()
                    }
                }
            }
        }
        // Each child forwards the listener to its own presenter through attachRefreshListener.
        inProcessFragment.setOnRefreshQuantityListener(onRefreshQuantityValueListener)
        readyFragment.setOnRefreshQuantityListener(onRefreshQuantityValueListener)
        archiveFragment.setOnRefreshQuantityListener(onRefreshQuantityValueListener)
    }

    /**
     * A click on the tab that is already selected returns early, so the screen is tracked again
     * and the transaction re-run only on a real change.
     */
    private fun onInProcessTabClick(view: View) {
        if (selectedTab == 1)
            return
        selectedTab = 1
                analyticsManager.trackScreen("InProcessScreen")
        highlightTab(inProcessContainer)
        showTab(inProcessFragment, archiveFragment, readyFragment)
    }

    private fun onReadyTabClick(view: View) {
        if (selectedTab == 2) return

        selectedTab = 2
        analyticsManager.trackScreen("ReadyScreen")

        highlightTab(readyContainer)
        showTab(readyFragment, inProcessFragment, archiveFragment)
    }

    private fun onArchiveTabClick(view: View) {
        if (selectedTab == 3) return

        selectedTab = 3
        analyticsManager.trackScreen("ArchiveScreen")

        highlightTab(archiveContainer)
        showTab(archiveFragment, readyFragment, inProcessFragment)
    }

    /**
     * LoadingView callback from outboxTabPresenter; only the in-process list is refreshed and
     * scrolled back to the top.
     */
    override fun onLoading(needSetLoading: Boolean) {
        inProcessFragment.refreshList(needSetLoading)
        inProcessFragment.scrollToTopDeferred()
    }

    /**
     * Children are created here, before any view exists, so the lateinit fields are set before
     * onViewCreated adds them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).component.plus(FragmentModule()).inject(this)
        component = (activity as MainActivity).component.productFilterBar()
        refreshOutboxListener = object : OutboxRefreshListener {}

        val factory = OutboxListFragment.Factory
        inProcessFragment = factory.newInstance(1)
        archiveFragment = OutboxFragment2.create()
        readyFragment = factory.newInstance(2)
        inProcessFragment.refreshListener = refreshOutboxListener
        archiveFragment.refreshListener = refreshOutboxListener
        readyFragment.refreshListener = refreshOutboxListener

        // The lambda reads this fragment's view when it is invoked, which is after the archive
        // child's view has been created inside this fragment's container.
        archiveFragment.onViewCreatedCallback = { setupComponent(view) }
    }

    /**
     * Looks up the products spinner in the filter bar's toolbar and passes it with the touch event
     * to the search controller's outside-touch handling.
     */
    fun dispatchSearchTouch(event: MotionEvent?) {
        val productsSpinner = component.toolbar.findViewById<Spinner>(ResourceIds.productsSpinner)
        searchArchiveComponent.handleOutsideTouch(event, productsSpinner)
    }

    /**
     * Always forces the in-process tab, even if it is already selected. With no product, a reload
     * either starts the loading state, or, when performSync is true, only clears the refreshing
     * flag, since setIsRefresh skips loading when endRefresh is set. With a product, loading
     * starts before the filter bar selects it.
     */
    fun showProductState(product: Product?, needReload: Boolean, performSync: Boolean) {
        selectedTab = 1

        analyticsManager.trackScreen("InProcessScreen")
        highlightTab(inProcessContainer)
        if (product == null) {
            if (needReload) {
                inProcessFragment.setIsRefresh(init = false, needSetLoading = true, endRefresh = performSync)
            }
        } else {
            inProcessFragment.setIsRefresh(init = false, needSetLoading = true)
            component.selectCurrentProduct(product)
        }
        inProcessFragment.scrollToTopDeferred()
        showTab(inProcessFragment, archiveFragment, readyFragment)
    }

    /**
     * Presenter and filter bar are detached before super.onDestroyView, while the binding is still
     * present.
     */
    override fun onDestroyView() {
        outboxTabPresenter.detach()
        component.detach()
        super.onDestroyView()
    }

    /**
     * Any value other than 1 or 2, including the initial 0, is reported as the archive screen.
     */
    fun trackCurrentScreen() {
        when (selectedTab) {
            1 ->
                analyticsManager.trackScreen("InProcessScreen")

            2 ->
                analyticsManager.trackScreen("ReadyScreen")

            else ->
                analyticsManager.trackScreen("ArchiveScreen")
        }
    }

    fun reloadInProcess() {
        inProcessFragment.reloadList()
    }

    /**
     * Stores the product and passes it to all three children. Badges are hidden again until fresh
     * quantities arrive through the listener wired in setupComponent.
     */
    fun onProductSelected(product: Product) {
        searchArchiveComponent.setQuery("")
        this.product = product
        binding?.headerLayout?.root?.visibility = View.VISIBLE
        inProcessFragment.showProduct(product)
        archiveFragment.showProduct(product)
        readyFragment.showProduct(product)
        inProcessCount?.visibility = View.GONE
        readyCount?.visibility = View.GONE
        archiveCount?.visibility = View.GONE
    }

    /**
     * Children are added in a fixed order and selectedTab is set to 1 before showTab, so the
     * in-process list is shown first and the others get submit disabled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        outboxTabPresenter.attach(this)
        binding?.let { attachToolbar(it.footerLayout.root) }
        addFragment(inProcessFragment)
        addFragment(archiveFragment)
        addFragment(readyFragment)
        selectedTab = 1

        // The search bar is inflated hidden; showTab makes it visible only on the archive tab.
        binding?.rightFrame?.let { searchArchiveComponent.inflateInto(it, View.GONE) }
        setupSearch()
        showTab(inProcessFragment, archiveFragment, readyFragment)
    }

    /**
     * Declares no members; it only types the refreshListener shared by the children.
     */
    interface OutboxRefreshListener
}
