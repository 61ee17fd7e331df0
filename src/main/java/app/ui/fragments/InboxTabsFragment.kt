package app.ui.fragments

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.camera.ProductSelectionPresenter
import app.di.FragmentModule
import app.mediaset2.SessionManager
import app.player.ProductFilterBar
import app.player.SearchController
import app.res.DrawableIds
import app.res.IntegerIds
import app.res.ResourceIds
import app.res.StringIds
import app.view.contract.ProductSelectionView as ContentView
import com.brinedex.data.models.product.Product
import app.ui.binding.LinearRowBinding
import com.brinedex.misc.extensions.loadWithCacheKeyAndPlaceholder
import com.brinedex.ui.activities.MainActivity
import javax.inject.Inject

class InboxTabsFragment : BaseBindingSheet<LinearRowBinding>(), ContentView {
    @Inject
    lateinit var presentor: ProductSelectionPresenter

    /**
     * Null before the first selectTab and after onDestroyView, so the first selection has no
     * previous hideToolbar to run.
     */
    private var selectedTab: Tab? = null

    /**
     * True only between onResume and onPause; setDataProviderEnabled changes child fragments only
     * while this is true.
     */
    private var resumed = false
    /**
     * Stays false until showProduct runs; until then, spinner selections always request a refresh.
     */
    private var productSelected = false
    private var userVisible = true
    private val tabs = LinkedHashMap<Int, Tab>()

    /**
     * Product spinner shown in the toolbar while the inbox tab is selected.
     */
    @Inject
    lateinit var spinnerComponent: ProductFilterBar

    /**
     * Search component of the toolbar, used by the todo tab.
     */
    @Inject
    lateinit var searchComponent: SearchController

    /**
     * Provides the cached session attributes (todo-only flag and data provider).
     */
    @Inject
    lateinit var sessionAttributeManager: SessionManager

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> LinearRowBinding =
        LinearRowBinding::inflate

    private val spinnerListener = object : ProductFilterBar.ProductSelectionListener {
        override fun onProductSelected(product: Product, allowRefreshCounter: Boolean) {
            if (userVisible) {
                binding?.bottomRow?.visibility = VISIBLE
            }
            setToolbarTitle(-1)
            // Example: before showProduct, allowRefreshCounter=false still yields true;
            // afterwards, false passes through unchanged.
            val allowRefresh = if (!productSelected) {
                true
            } else {
                allowRefreshCounter
            }
            productFragment?.selectProduct(product, allowRefresh)
        }

        override fun onProductClicked(product: Product) {
            if (userVisible) {
                binding?.bottomRow?.visibility = VISIBLE
            }
            setToolbarTitle(StringIds.c0)
            productFragment?.selectProduct(product)
        }

        override fun onNoProducts() {
            showEmpty()
        }

        // A spinner error does not change tabs; it only resets the inbox content.
        override fun onError(error: Throwable) {
            productFragment?.resetAndLoad()
        }
    }

    /**
     * restoreToolbar for the inbox tab. The spinner is attached only if it is not attached yet, so
     * repeated selections do not attach it twice. The search flag is then turned off.
     */
    private val restoreToolbarAction = {
        if (!spinnerComponent.isAttached()) {
            spinnerComponent.attach(1, toolbar)
        }
        spinnerComponent.setSpinnerVisibility(VISIBLE)
        registerSpinnerCallback()
        searchComponent.setFragmentFlag(false)
    }

    private val hideToolbarAction = {
        registerSpinnerCallback()

        val todoCount = (tabs[0]?.fragment as? TodoListFragment)?.getItemCount() ?: 0
        searchComponent.setFragmentFlag(todoCount > 0)
    }

    private fun registerSpinnerCallback() {
        // Skips attaching this fragment to the search component while an expand is pending.
        if (!searchComponent.isExpandPending()) {
            searchComponent.attachFragment(this@InboxTabsFragment)
        }
    }

    companion object {
        fun newInstance() = InboxTabsFragment()
    }

    /**
     * After hiding the keyboard, each tab title is reset to its string and the toolbar is
     * reattached. The title is set to StringIds.c0 only if the spinner did not update its label
     * and the action text is non-empty.
     */
    override fun hideKeyboard() {
        super.hideKeyboard()
        tabs.forEach { (_, tab) ->
            tab.tabLayout?.findViewById<TextView>(ResourceIds.d3)?.setText(tab.titleId)
        }

        setupToolbar()

        if (!spinnerComponent.updateAllProductLabel() && !binding?.toolbarBar?.actionText?.text.isNullOrEmpty()) {
            setToolbarTitle(StringIds.c0)
        }
    }

    private fun showFragment(fragment: Fragment) {
        val ft = childFragmentManager.beginTransaction()
        tabs.forEach { (_, tab) ->
            val existingFragment = tab.fragment
            if (existingFragment.isAdded) {
                if (existingFragment == fragment) {
                    ft.show(existingFragment)
                } else {
                    ft.hide(existingFragment)
                }
            }
        }
        
        ft.commitAllowingStateLoss()

        childFragmentManager.executePendingTransactions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before the listener assignments below, because the lateinit
        // components are read immediately.
        super.onCreate(savedInstanceState)

        (activity as MainActivity)
            .component
            .module(FragmentModule())
            .inject(this)

        val inboxFragment = InboxFragment()
        spinnerComponent.listener = spinnerListener
        val inboxTab = Tab(
            fragment = inboxFragment,
            titleId = StringIds.C1,
            restoreToolbar = restoreToolbarAction,
            hideToolbar = {
                spinnerComponent.setSpinnerVisibility(GONE)
            }
        )
        tabs[1] = inboxTab

        val todoListFragment = TodoListFragment()
        todoListFragment.setOnLogoUrlListener { url ->
            binding?.icon?.loadWithCacheKeyAndPlaceholder(url, host = todoListFragment.requireActivity())
        }
        searchComponent.listener = todoListFragment.searchListener
        val todoTab = Tab(
            fragment = todoListFragment,
            titleId = StringIds.D2,
            restoreToolbar = hideToolbarAction,
            hideToolbar = {
                searchComponent.setFragmentFlag(false)
            }
        )
        tabs[0] = todoTab

        setHasOptionsMenu(true)

        presentor.attachView(this, true)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        searchComponent.inflateMenu(menu, inflater)
    }

    override fun onDestroyView() {
        // selectedTab is cleared so that, after the view is recreated, selectTab is not
        // short-circuited by its equality check and the tab colors are applied again.
        selectedTab?.hideToolbar?.invoke()
        selectedTab = null
        spinnerComponent.detach()
        super.onDestroyView()
    }

    /**
     * The flag is always stored. Fragments change only when added and resumed; otherwise
     * onViewCreated reads the stored value later.
     */
    override fun setDataProviderEnabled(userVisible: Boolean) {
        this.userVisible = userVisible

        if (isAdded && resumed) {
            if (this.userVisible) {
                todoFragment?.let { todoFragment ->
                    if (!todoFragment.isAdded) {
                        addFragmentIfNeeded(todoFragment)
                        binding?.bottomRow?.visibility = VISIBLE
                        selectTab(tabs[0]!!)
                    }

                    if (todoFragment.isAdded && selectedTab == tabs[0]) {
                        showFragment(todoFragment)
                    }
                }
            } else {
                childFragmentManager.beginTransaction().apply {
                    todoFragment?.let { fragment ->
                        remove(fragment)
                    }
                    commit()
                }
                childFragmentManager.executePendingTransactions()

                if (selectedTab == tabs[0]) {
                    selectTab(tabs[1]!!)
                }
                binding?.bottomRow?.visibility = GONE
            }

        }
    }

    /**
     * Each is null when the tab is absent or its fragment has a different type.
     */
    val productFragment get() = tabs[1]?.fragment as? InboxFragment
    val todoFragment get() = tabs[0]?.fragment as? TodoListFragment

    private fun applyTodoOnlyFilter() {
        val isTodoOnly = sessionAttributeManager.getCachedSession()?.todoOnly ?: false
        val dataProvider = sessionAttributeManager.getCachedSession()?.dataProvider

        if (isTodoOnly && dataProvider != null) {
            productFragment?.reloadPresenter()
        }

        if (dataProvider != null) {
            todoFragment?.reloadData()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On becoming visible, the toolbar is reattached and the selected tab's toolbar setup runs
        // again before the filters are reapplied. On hiding, the search field loses focus.
        if (!hidden) {
            binding?.toolbarBar?.root?.let {
                attachToolbar(it)
            }

            selectedTab?.restoreToolbar?.invoke()

            applyTodoOnlyFilter()
        } else {
            searchComponent.hideKeyboardAndClearFocus()
        }
    }

    fun selectProductTab() {
        selectTab(tabs[1]!!)
    }
        
    fun refreshTodoOnly() {
        if (!userVisible) return

        val isTodoOnly = sessionAttributeManager.getCachedSession()?.todoOnly ?: false

        if (isTodoOnly && selectedTab != tabs[0]) {
            selectTab(tabs[0]!!)
        }
        
        if (isTodoOnly && selectedTab == tabs[0]) {
            todoFragment?.reloadData()
        }
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun showEmpty() {
        if (userVisible) {
            // Clicking the inbox header runs onTabClicked, which selects the inbox tab.
            tabs[1]?.tabLayout?.performClick()
        }
        setToolbarTitle(StringIds.c0)
        binding?.bottomRow?.visibility = GONE
        productFragment?.resetAndLoad()
    }

    /**
     * Adds the fragment into container u5 and executes the transaction at once, so isAdded is true
     * on return. Already-added fragments are ignored.
     */
    private fun addFragmentIfNeeded(fragment: Fragment) {
        if (!fragment.isAdded) {
            val ft = childFragmentManager.beginTransaction()
            ft.add(ResourceIds.u5, fragment)
            ft.commit()
            childFragmentManager.executePendingTransactions()
        }
    }

    override fun showProduct(product: Product) {
        // Marked true before forwarding, so later spinner selections honour their own refresh
        // flag.
        productSelected = true
        productFragment?.selectProduct(product)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        tabs.entries.forEach { tab ->
            if (!(tab.value == tabs[0] && !userVisible)) {
                addFragmentIfNeeded(tab.value.fragment)
            }
            tab.value.tabLayout = getTabContainer(tab.key)
            bindTab(tab.value)
        }

        if (userVisible) {
            selectTab(tabs[0]!!)
            presentor.loadProducts()
        } else {
            binding?.bottomRow?.visibility = GONE
            selectTab(tabs[1]!!)
        }
    }

    override fun setProductsEnabled(isOnline: Boolean) {
        super.setProductsEnabled(isOnline)
    }

    /**
     * Reselecting the current tab does nothing. Otherwise the old tab's hideToolbar runs before
     * the new tab's restoreToolbar, so for example the spinner is hidden before the search flag is
     * set.
     */
    private fun selectTab(tab: Tab) {
        if (selectedTab == tab) return
        selectedTab?.hideToolbar?.invoke()
        selectedTab = tab
        applyTabColors(selectedTab?.tabLayout)
        showFragment(tab.fragment)
        tab.restoreToolbar()
    }

    private fun setBadgeCount(tabView: ViewGroup?, count: Int) {
        tabView ?: return
        val badge = tabView.findViewById<TextView>(ResourceIds.a3) ?: return

        // A count of 0 hides the badge. Any other count shows it, and the alignment is posted 100
        // ms later on the main looper and then again on the title view, so the title has its
        // laid-out width when it is measured.
        if (count == 0) {
            badge.visibility = GONE
        } else {
            badge.visibility = VISIBLE
            badge.text = count.toString()

            Handler(Looper.getMainLooper()).postDelayed({
                postBadgeUpdate(tabView, badge)
            }, 100)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun postBadgeUpdate(tabView: ViewGroup, badge: TextView) {
        postBadgeAlignment(tabView, badge)
    }

    private fun postBadgeAlignment(tabView: ViewGroup?, badge: TextView) {
        val text = tabView?.findViewById<TextView>(ResourceIds.d3)
        text?.postDelayed({ alignBadgeText(text, badge) }, 0L)
    }

    // Shifts the badge left when the longest line of the tab title is narrower than its view.
    private fun alignBadgeText(text: TextView, badge: TextView) {
        text.measure(0, 0)
        val bounds = Rect() // Rect to store actual bounds
        val lines: MutableList<CharSequence> = ArrayList()
        // Wraps the title at its current width to recover the lines as they are displayed.
        val layout = StaticLayout(
            text.text, text.paint, text.width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true
        )
        for (lineNumber in 0 until layout.lineCount) {
            val start = layout.getLineStart(lineNumber)
            val end = layout.getLineEnd(lineNumber)

            lines.add(text.text.subSequence(start, end))
        }
        // Picks the line with the most characters, not the widest in pixels; ties keep the earlier
        // line.
        val longestLine: String = lines.fold("") { acc, charSequence ->
            if (charSequence.length > acc.length) charSequence.toString() else acc
        }

        // Get the actual text bounds
        text.paint.getTextBounds(longestLine, 0, longestLine.length, bounds)

        // Adjust rect position based on actual text baseline and starting X position of text
        val baselineY = text.baseline
        val startX = text.paddingStart.toFloat() // x position where the text starts

        bounds.top += baselineY
        bounds.bottom += baselineY
        bounds.left += startX.toInt()
        // The right edge comes from measureText, so width() is startX plus the measured width,
        // minus the adjusted left edge.
        bounds.right = (startX + text.paint.measureText(longestLine, 0, longestLine.length)).toInt()

        // Example: a 200 px title whose longest line has a left edge of 0 and a right edge of 120
        // gives an offset of 40, so the badge moves 40 px left. A line as wide as the view leaves
        // translationX as it was.
        if (bounds.width() < text.width) {
            val positionOffset = ((text.width) - (bounds.width())) / 2
            badge.translationX = (-positionOffset).toFloat()
        }
    }

    private fun applyTabColors(selectedTabLayout: ViewGroup?) {
        // Both headers get colour IntegerIds.l first, then only the selected header gets drawable
        // j.
        binding?.secondItem?.tabLayout?.setBackgroundColor(ContextCompat.getColor(requireContext(), (IntegerIds.l)))
        binding?.firstItem?.tabLayout?.setBackgroundColor(ContextCompat.getColor(requireContext(), (IntegerIds.l)))
        selectedTabLayout?.setBackgroundResource((DrawableIds.j))
    }

    private fun setupToolbar() {
        // Needs the view binding to exist, so it is only called while the view is alive.
        attachToolbar(binding?.toolbarBar?.root!!)
        toolbar.setContentInsetsAbsolute(0, 0)
        toolbar.setContentInsetsRelative(0, 0)
    }

    private fun bindTab(tab: Tab) {
        tab.tabLayout?.findViewById<TextView>(ResourceIds.d3)?.setText(tab.titleId)
        // Badges start hidden until a child reports a count.
        tab.tabLayout?.findViewById<TextView>(ResourceIds.a3)?.visibility = GONE
        tab.tabLayout?.setOnClickListener { onTabClicked(tab, it) }

        if (tab.fragment is InboxFragment) {
            tab.fragment.onItemCountChanged = {
                setBadgeCount(tab.tabLayout, it)
            }
        } else if (tab.fragment is TodoListFragment) {
            tab.fragment.setOnCountChangedListener { count ->
                setBadgeCount(tab.tabLayout, count)
                
                if (count > 0 && selectedTab == tabs[0]) {
                    searchComponent.setFragmentFlag(true)
                }
            }
        }
    }

    private fun getTabContainer(index: Int) =
        (if (index == 0) binding?.secondItem?.tabLayout else binding?.firstItem?.tabLayout) as ViewGroup

    private fun onTabClicked(selected: Tab, v: View) {
        selectTab(selected)
    }

    /**
     * selectTab compares tabs with ==. As a data class, that compares every field, including the
     * lambdas and the mutable tabLayout.
     */
    private data class Tab(
        val fragment: Fragment,
        val titleId: Int,
        var tabLayout: ViewGroup? = null,
        val restoreToolbar: () -> Unit,
        val hideToolbar: () -> Unit,
    )
}
