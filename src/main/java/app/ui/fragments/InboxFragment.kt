/*
 * Shows the inbox list on the inherited media-set list screen and sends its actions to an injected
 * presenter, which also becomes the inherited presenter. Work that needs the view goes through
 * runWhenResumed. That method runs the work at once while the view exists and otherwise holds one
 * pending action until onViewCreated.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import app.di.InboxModule
import app.res.StringIds
import app.camera.MediaSetListPresenter as InboxPresenter
import app.view.contract.ProductListView
import com.brinedex.data.models.product.Product
import app.ui.binding.CardItemBinding
import com.brinedex.ui.activities.MainActivity
import javax.inject.Inject

class InboxFragment : AbstractMediaSetListFragment(), ProductListView {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as MainActivity).component.plus(InboxModule()).inject(this)
        presenter = inboxPresenter
        presenter.setQuantity(0)
        super.onCreate(savedInstanceState)
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
    }

    override fun shouldShowToolbar(): Boolean = false

    override fun loadData() {
        bottomBinding?.subtitleText?.text = getString(StringIds.inboxLoadingDescription)
        bottomBinding?.titleText?.text = getString(StringIds.inboxLoadingTitle)
    }

    override fun setupList() {
        super.setupList()
        // A tap does nothing when the fragment has no context; otherwise openMediaSet runs only
        // after the user confirms.
        adapter?.setOnMediaClick { productId ->
            context?.let { ctx ->
                dialogHelper.showYesNoWithCallbacks(
                    message = ctx.getString(StringIds.confirmStartPayout),
                    yesAction = { inboxPresenter.openMediaSet(productId) }
                )
            }
        }
    }

    override fun showLoading() {
        adapter?.notifyDataSetChanged()
    }

    override fun hideLoading() {
        setState(1)
        inboxPresenter.refresh()
        loadData()
    }

    override fun showMessage(message: Int) {
        onItemCountChanged?.invoke(message)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            // Hiding detaches the presenter, and nothing here attaches it again when the fragment
            // becomes visible.
            presenter.detach()
        }
    }

    fun reloadPresenter() {
        presenter.loadProduct()
    }

    fun resetAndLoad() {
        setState(0)
        runWhenResumed {
            inboxPresenter.refresh()
            showEmptyState()
        }
    }

    fun onMessageHandled(productId: Long, endPage: Boolean) {
        runWhenResumed {
            if (endPage) {
                super.onRefresh()
            } else {
                // Refreshes when the id is not -101 and either equals the presenter's product id
                // or that product id is -10; for example, id 5 refreshes with product id 5 but not
                // with product id 7.
                if (productId != -101L && (presenter.product.id == productId || presenter.product.id == -10L)) {
                    super.onRefresh()
                }
            }
        }
    }


    fun selectProduct(product: Product, updateDb: Boolean = true) {
        setState(-1)
        runWhenResumed {
            // With updateDb false, only the adapter row changes and the presenter is not told.
            if (updateDb)
                inboxPresenter.updateProduct(product)

            adapter?.updateProduct(product)
        }
    }

    var onItemCountChanged: ((Int) -> Unit)? = null
    private var isResumed = false
    /**
     * Holds a single action, so a second deferred call before onViewCreated replaces the first.
     */
    private var pendingAction: (() -> Unit)? = null

    @Inject
    lateinit var inboxPresenter: InboxPresenter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is set before the pending action runs, so anything that action defers runs at
        // once.
        isResumed = true
        pendingAction?.invoke()
        pendingAction = null
    }

    override fun onDestroyView() {
        // The flag is cleared before super, so actions that arrive after the view is gone wait for
        // the next onViewCreated.
        isResumed = false
        super.onDestroyView()
    }

    // Runs the action now if the view exists, otherwise keeps it for onViewCreated
    private fun runWhenResumed(action: () -> Unit) {
        if (isResumed) {
            action()
        } else {
            pendingAction = action
        }
    }
}
