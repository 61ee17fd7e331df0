/*
 * Base fragment for media set lists, built on a `RecyclerView` with `ProductMediaAdapter` and
 * swipe-to-refresh, which sends user actions to `presenter` and receives results through the
 * `ProductListView` callbacks. Injection in `onCreate` needs a `MainActivity` host, the presenter
 * is attached in `onViewCreated` and detached in `onDestroyView`, and the list is built in
 * `setupList`. For paging, a scroll listener calls `loadMore` near the end of the list, using
 * `adapter.isHeaderEnabled` as an in-flight flag that `showItems` clears. Subclasses supply
 * `loadData` and, through `setState`, choose what `showEmpty` does.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.ProductMediaAdapter
import app.camera10.ActivityNavigator as CameraWrapper
import app.camera10.GalleryLauncher
import app.di.FragmentModule
import app.navigation.ActivityNavigator
import app.res.IntegerIds
import app.res.StringIds
import app.ui.binding.CardItemBinding
import app.ui.binding.RefreshableListBinding
import app.view.contract.ProductDetailPresenter
import app.view.contract.ProductListView
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.ui.activities.MainActivity

abstract class AbstractMediaSetListFragment : BaseDataFragment<MediaSetModel, RefreshableListBinding, CardItemBinding>(),
    ProductListView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in `setupList`, so it stays null until the view exists; every use goes through a
     * safe call.
     */
    var adapter: ProductMediaAdapter? = null
        private set
    lateinit var presenter: ProductDetailPresenter
    /**
     * Cleared on each pull-to-refresh.
     */
    var isLoading: Boolean = false

    // 0 shows the empty state, 1 and 2 load data
    private var state: Int = -1
    lateinit var cache: ActivityNavigator
    lateinit var wrapper: CameraWrapper

    companion object {
        /**
         * Number of items from the end at which the next page is requested. For example, with 40
         * items and item 35 last visible, 40 <= 35 + 5, so `loadMore` runs.
         */
        private const val THRESHOLD_OFFSET = 5
    }

    override fun getTopInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, RefreshableListBinding> =
        RefreshableListBinding::inflate

    abstract fun loadData()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The host must be a `MainActivity`, or this cast throws. Injection here fills
        // `presenter`, `cache` and `wrapper` before any view code uses them.
        val parentActivity = activity as MainActivity
        parentActivity.component.plus(FragmentModule()).inject(this)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // If the top binding is not a `RefreshableListBinding`, setup stops here; the presenter is
        // then never attached and the list is never built.
        val binding = topBinding as? RefreshableListBinding ?: return

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Paired with presenter.detach() in onDestroyView.
        presenter.attach(this)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeResources(
            IntegerIds.refreshColorStart,
            IntegerIds.refreshColorMiddle,
            IntegerIds.refreshColorEnd
        )
        // Runs last because `setupList` reads the layout manager set above.
        setupList()
    }

    open fun setupList() {
        val context = requireActivity()
        adapter = ProductMediaAdapter(context, ArrayList<MediaSetModel>())

        topBinding?.recyclerView?.adapter = adapter
        // Captured once, so the scroll listener keeps using the manager installed in
        // `onViewCreated`.
        val layoutManager = topBinding?.recyclerView?.layoutManager as? LinearLayoutManager

        topBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A true `isHeaderEnabled` means a page request is already in flight, which stops
                // repeated scroll events from asking again.
                val isHeaderEnabled = adapter?.isHeaderEnabled ?: false
                val totalItemCount = layoutManager?.itemCount ?: 0
                val lastVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: 0

                // Request the next page once the end of the list comes close
                if (!isHeaderEnabled && totalItemCount <= lastVisibleItem + THRESHOLD_OFFSET) {
                    loadMore()
                }
            }
        })

        adapter?.setOnSetClick { mediaSet ->
            presenter.addMediaSet(mediaSet as MediaSetModel)
        }

        // Tapping an image opens the gallery at that item, passing the fragment's
        // `analyticsManager` along.
        adapter?.setListener { image, mediaItems, item ->
            GalleryLauncher.INSTANCE.openGalleryAtItem(
                wrapper,
                mediaItems,
                item,
                false, image,
                analyticsManager
            )
        }
    }

    override fun showItems(data: List<MediaSetModel>) {
        super.showItems(data)
        adapter?.setItems2(data)
        // Clearing the flag after the items arrive lets the scroll listener request the next page
        // again.
        adapter?.isHeaderEnabled = false
        onItemsSet(data)
    }

    /** Called after each batch of items is shown. */
    open fun onItemsSet(items: List<*>) {}

    override fun highlightItem(index: Int) {
        topBinding?.recyclerView?.scrollToPosition(index)
    }

    /**
     * Goes through `showEmpty`, so the current `state` decides whether the empty texts show or
     * data reloads.
     */
    override fun resetCount() {
        showEmpty()
    }

    override fun showNoMediaSets() {
        showEmptyState()
    }

    override fun hideLoading() {
        adapter?.hideLoading()
    }

    // Only the inbox list receives a message (the media set count); other lists ignore it.
    override fun showMessage(messageId: Int) {}

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun showEmptyState() {
        bottomBinding?.subtitleText?.setText(StringIds.emptyListSubtitle)
        bottomBinding?.titleText?.setText(StringIds.emptyListTitle)
    }

    override fun refreshList() {
        adapter?.notifyDataSetChanged()
    }

    override fun finishView() {
        adapter?.hideLoading()
    }

    /**
     * Hides the content, turns the refresh spinner on through a posted call, and then asks the
     * presenter to submit.
     */
    override fun onRefresh() {
        isLoading = false
        setContentVisible(false)
        setEnabled(true)
        presenter.submit()
    }

    override fun showEmpty() {
        super.showEmpty()
        // With the initial state -1, or any value other than 0, 1 or 2, nothing more happens
        // before `refreshList`.
        when (state) {
            0 -> showEmptyState()
            1, 2 -> loadData()
        }
        refreshList()
    }

    override fun notifyItemChanged(id: Int) {
        // A non-null payload makes `RecyclerView` use the payload form of `onBindViewHolder`, so
        // the adapter can update the row in place.
        adapter?.notifyItemChanged(id, Any())
    }

    override fun notifyItemRemoved(id: Int) {
        adapter?.notifyItemRemoved(id)
    }

    override fun setEnabled(enabled: Boolean) {
        // Posting defers the change to the refresh layout's message queue instead of applying it
        // during the current call.
        topBinding?.refreshLayout?.post {
            setRefreshingState(enabled)
        }
    }

    private fun setRefreshingState(enabled: Boolean) {
        val refreshLayout = (topBinding as? RefreshableListBinding)?.refreshLayout
        refreshLayout?.setRefreshing(enabled)
    }

    /**
     * Does nothing unless `presenter.isFavorite()` returns true.
     */
    private fun loadMore() {
        if (!presenter.isFavorite()) {
            return
        }

        // The loading row is shown only when the adapter has a non-empty item list, so an empty
        // list gets no footer spinner.
        if (adapter == null
            || adapter?.items == null
            || !adapter!!.items.isEmpty()) {
            adapter?.showLoading()
        }

        // Set before calling the presenter so that scroll events arriving meanwhile do not call
        // `loadMore` again until `showItems` clears the flag.
        adapter?.isHeaderEnabled = true
        presenter.toggleFavorite()
    }

    /**
     * Only 0, 1 and 2 have an effect in `showEmpty`.
     */
    protected fun setState(state: Int) {
        this.state = state
    }

    fun selectItem(productId: Long) {
        presenter.selectProduct(productId)
    }

    fun scrollToTopDeferred() {
        // Posting runs the scroll after work already queued on the view, such as a pending layout
        // from an adapter change.
        topBinding?.recyclerView?.post(::scrollToTop)
    }

    private fun scrollToTop() {
        topBinding?.recyclerView?.scrollToPosition(0)
    }
}
