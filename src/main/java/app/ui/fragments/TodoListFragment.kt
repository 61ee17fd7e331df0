/*
 * Shows a refreshable list of car items, fed by a presenter that pushes items, counts, a logo URL
 * and empty state back through the view interface. The presenter is attached in onViewCreated and
 * detached in onDestroyView, and most entry points check isAdded so nothing reaches the presenter
 * or views while detached. Pull-to-refresh, showing the fragment and reloadData all end in
 * presenter.refresh. A searchActive flag, set from search controller callbacks and setSearchQuery,
 * picks which empty-state texts are shown. Count and logo updates go to callbacks the owner sets.
 */
package app.ui.fragments

import app.adapters.CarAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brinedex.data.models.todo.CarModel
import com.brinedex.ui.activities.MainActivity
import app.ui.binding.ThumbnailTextBinding
import app.ui.binding.RefreshableListBinding
import app.di.TodoListModule
import java.util.ArrayList
import javax.inject.Inject
import app.camera.TodoListPresenter as ProductPresenter
import app.view.contract.TodoListView as ProductView
import app.res.IntegerIds
import app.res.StringIds
import app.player.SearchController
import app.camera10.DividerItemDecoration as ItemDivider

class TodoListFragment :
    BaseDataFragment<CarModel, RefreshableListBinding, ThumbnailTextBinding>(),
    ProductView,
    SwipeRefreshLayout.OnRefreshListener {

    @Inject lateinit var presenter: ProductPresenter
    @Inject lateinit var searchComponent: SearchController

    /**
     * Null until setupAdapter runs with a context, so every use goes through a safe call.
     */
    private var adapter: CarAdapter? = null
    /**
     * True while a non-empty query is in effect; it selects the search-specific empty texts.
     */
    private var searchActive = false
    private var onCountChanged: ((Int) -> Unit)? = null
    private var onLogoUrlChanged: ((String) -> Unit)? = null

    override fun getTopInflater(): (LayoutInflater, ViewGroup?, Boolean) -> RefreshableListBinding =
        RefreshableListBinding::inflate
    override val bottomInflater: (LayoutInflater, ViewGroup?, Boolean) -> ThumbnailTextBinding =
        ThumbnailTextBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).component.todoListComponent(TodoListModule()).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A pull gesture calls onRefresh on this fragment.
        topBinding?.refreshLayout?.setOnRefreshListener(this)
        topBinding?.refreshLayout?.setColorSchemeResources(
            IntegerIds.refreshColorPrimary,
            IntegerIds.refreshColorSecondary,
            IntegerIds.refreshColorTertiary
        )

        topBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        topBinding?.recyclerView?.addItemDecoration(ItemDivider(requireActivity()))
        // Starts with an empty list; showItems fills it later.
        setupAdapter(ArrayList())

        // Pin the progress view to the top of its frame
        val params = binding?.progressBinding?.frameThree?.layoutParams as? FrameLayout.LayoutParams
        params?.gravity = Gravity.TOP
        binding?.progressBinding?.frameThree?.layoutParams = params

        // Attached after the views are set up so presenter callbacks find them, then the loading
        // state is shown.
        presenter.attachView(this)
        showLoading()
    }

    override fun onResume() {
        super.onResume()
        updateEmptyText()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            reloadData()
        }
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    fun getItemCount(): Int {
        // Yields 0 whenever isAdded is false instead of asking the presenter.
        return if (isAdded) presenter.getItemCount() else 0
    }

    override fun setSearchQuery(search: String) {
        if (isAdded) {
            searchActive = search.isNotEmpty()
            searchComponent.setQueryText(search, false)
            searchComponent.collapseIfEmpty()
        }
    }

    override fun setLoading(refreshing: Boolean) {
        if (isAdded) {
            // The change is posted to the refresh layout's queue rather than set directly, so it
            // runs on the UI thread after pending work there.
            topBinding?.refreshLayout?.post {
                topBinding?.refreshLayout?.isRefreshing = refreshing
            }
        }
    }

    fun reloadData() {
        if (isAdded) {
            // The spinner is turned on first, then the presenter is asked to refresh.
            setLoading(true)
            onRefresh()
        }
    }

    fun setOnCountChangedListener(listener: (Int) -> Unit) {
        onCountChanged = listener
    }

    fun setOnLogoUrlListener(listener: (String) -> Unit) {
        onLogoUrlChanged = listener
    }

    override fun showLogo(url: String) {
        // Dropped when no listener has been set; the same holds for showCount.
        onLogoUrlChanged?.invoke(url)
    }

    override fun showCount(count: Int) {
        onCountChanged?.invoke(count)
    }

    override fun onRefresh() {
        if (isAdded) {
            presenter.refresh()
        }
    }

    override fun showItems(list: List<CarModel>) {
        // Replaces all adapter items and redraws the whole list.
        super.showItems(list)
        adapter?.setItems(list)
        adapter?.notifyDataSetChanged()
    }

    override fun showEmpty() {
        // Texts are updated before super shows the empty view so it shows texts matching the
        // current search state.
        updateEmptyText()
        super.showEmpty()
    }

    override fun shouldShowToolbar(): Boolean = false

    private fun setupAdapter(items: MutableList<CarModel>) {
        // With no context no adapter is created, the click listener is not set and the recycler
        // gets a null adapter.
        context?.let { adapter = CarAdapter(it, items) }
        adapter?.setClickListener { item ->
            val host = activity
            if (host is MainActivity) {
                // Taps open the camera for the item only when the host is MainActivity.
                host.requestCamera(item.id, true)
            }
        }
        topBinding?.recyclerView?.adapter = adapter
    }

    private fun updateEmptyText() {
        // Example: with searchActive true both lines use the empty-search strings; with false they
        // use the plain empty strings.
        val title = resources.getString(if (searchActive) StringIds.emptySearchTitle else StringIds.emptyTitle)
        val subtitle = resources.getString(if (searchActive) StringIds.emptySearchSubtitle else StringIds.emptySubtitle)
        bottomBinding?.title?.text = title
        bottomBinding?.subtitle?.text = subtitle
    }

    val searchListener = object : SearchController.SearchListener {
        override fun onOpen() {}

        override fun onQueryChanged(query: String) {}

        override fun onFocusLost(emptyQuery: Boolean) {
            // Losing focus with an empty query counts as no search.
            searchActive = !emptyQuery
            updateEmptyText()
        }

        override fun onSubmit(query: String) {
            // Ignored when detached; otherwise a non-empty query turns on search mode, an empty
            // one turns it off, and the presenter filters by the query in both cases.
            if (context == null) return

            searchActive = query.isNotEmpty()
            updateEmptyText()

            presenter.filter(query)
        }

        override fun onClose() {
            // Closing search resets to the plain empty texts and asks the presenter for the full
            // list.
            searchActive = false
            updateEmptyText()

            presenter.showAll()
        }
    }
}
