/*
 * Drives a list screen made of a recycler, a pull-to-refresh layout, a summary card and an empty
 * layout, and hands data work to an injected ProductCameraPresenter. The mode is chosen by
 * mediaSetId when the posted setup in onViewCreated runs. A set id binds one product with
 * pull-to-refresh off, while null attaches the presenter and wires refresh. Presenter callbacks
 * store products and backdrops, and updateEmptyState then chooses between the content, the summary
 * card and the empty view with support contacts.
 */
package app.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.BackdropClickAdapter
import app.camera10.DividerItemDecoration
import app.input.IntentUtils
import app.logging.LogExporter
import app.mediaset2.SessionManager
import app.res.IntegerIds
import app.res.StringIds
import app.view.contract.ProductCameraPresenter
import app.view.contract.VideoListView
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.data.models.product.Backdrop
import app.ui.binding.CardItemBinding
import app.ui.binding.ProfileFragmentBinding
import app.ui.binding.RelativeProgressBinding
import app.base.BaseActivity
import javax.inject.Inject

open class ProductsListFragment2<T> : BaseDataFragment<T, ProfileFragmentBinding, CardItemBinding>(), VideoListView<T>,
    SwipeRefreshLayout.OnRefreshListener {

    protected var categoryId: String? = null
    /**
     * Lets the summary hide only on the first single-product update: one product hides it, and a
     * later update with one product shows it again.
     */
    private var singleItemHidden = false
    /**
     * A non-null value selects the single-product mode in onViewCreated and the empty-set titles
     * in hideKeyboard.
     */
    protected var mediaSetId: Long? = null
    protected open val products: MutableList<T> = mutableListOf()
    protected var mediaSet: MediaSetModel? = null
    protected var loading = false
    /**
     * Passed unchanged to setImageResource in showEmptyView, while emptyTitle and emptyMessage
     * fill that view's two texts.
     */
    protected var emptyIconRes = -1
    protected var emptyTitle = ""
    protected var emptyMessage = ""

    @Inject lateinit var attributesManager: SessionManager
    @Inject open lateinit var presenter: ProductCameraPresenter
    @Inject lateinit var intentUtils: IntentUtils
    @Inject lateinit var reportManager: LogExporter

    var sortOrder = ""

    override fun getTopInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ProfileFragmentBinding = ProfileFragmentBinding::inflate

    /**
     * Each call builds a new adapter that replaces the recycler's current one. A click passes the
     * backdrop along with mediaSet, loading, sortOrder and categoryId as they are at click time.
     */
    private fun showBackdrops(backdrops: List<Backdrop>) {
        topBinding?.let { fragmentBinding ->
            val context = requireContext()
            val adapter = BackdropClickAdapter(context, backdrops)
            adapter.setClickListener { backdrop ->
                presenter.selectBackdrop(backdrop, mediaSet, loading, sortOrder, categoryId)
            }
            fragmentBinding.recyclerView.adapter = adapter
        }
    }

    private fun setHeaderEnabled(enabled: Boolean) {
        topBinding?.root?.isEnabled = enabled
    }

    /**
     * Besides hiding the keyboard, this disables the header, shows the empty texts, sets titles by
     * mode and then redraws the recycler.
     */
    override fun hideKeyboard() {
        super.hideKeyboard()
        setHeaderEnabled(false)
        topBinding?.let { binding ->
            binding.secondaryText.text = emptyTitle
            binding.countText.text = emptyMessage
        }
        if (mediaSetId != null) {
            setToolbarTitle(StringIds.empty)

            topBinding?.summaryBinding?.titleText?.setText(StringIds.empty)
            topBinding?.summaryBinding?.subtitleText?.setText(StringIds.emptySet)
        } else {
            setToolbarTitle(StringIds.mediaSetsTitle)

        }

        topBinding?.recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    /**
     * Swaps the included progress view for the error frame; nothing in this class swaps them back.
     */
    override fun onError(e: Throwable) {
        binding?.progressBinding?.includedBinding?.root?.visibility = View.GONE
        binding?.progressBinding?.frameThree?.visibility = View.VISIBLE
    }

    /**
     * A pull does not reload anything, and the spinner keeps showing until setEnabled posts
     * stopRefreshing.
     */
    override fun onRefresh() {

    }

    override fun onPause() {
        (requireActivity() as BaseActivity).presentScreenHelper.notifyListeners(true)
        super.onPause()
    }

    override fun onBackdropsLoaded(backdrops: List<Backdrop>) {
        showBackdrops(backdrops)
    }

    override fun setEnabled(enabled: Boolean) {
        // The enabled argument is not read; any call just stops the spinner on the layout's next
        // message-queue pass.
        topBinding?.refreshLayout?.post {
            stopRefreshing()
        }
    }

    protected open fun updateEmptyState() {
        // The content is first made visible and the empty layout hidden, so each branch changes
        // only what differs; zero products hide the content again and show the empty view with
        // contacts.
        topBinding?.let { binding ->
            binding.contentLayout.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            // A single product hides the summary the first time only
            if (products.size == 1 && !singleItemHidden) {
                binding.summaryBinding.root.visibility = View.GONE
                singleItemHidden = true
                return
            } else if (products.isEmpty()) {
                binding.contentLayout.visibility = View.GONE
                showEmptyView()
                bindEmptyContact()
                return
            } else {

                binding.summaryBinding.root.visibility = View.VISIBLE

            }
        }
    }

    protected open fun showEmptyView() {
        topBinding?.let { binding ->
            binding.emptyLayout.visibility = View.VISIBLE
            binding.iconView.setImageResource(emptyIconRes)
            binding.secondaryText.text = emptyTitle
            binding.countText.text = emptyMessage
        }
    }

    private fun bindEmptyContact() {
        topBinding?.let { binding ->
            val (phone, email) = attributesManager.getCompanySupportContacts()
            val phoneValue = phone ?: getString(StringIds.label_support_phone)
            val emailValue = email ?: getString(StringIds.label_support_email_address)

            binding.titleText.text = phoneValue
            binding.primaryText.text = emailValue

            binding.titleText.setOnClickListener { view -> callPhone(phoneValue, view) }
            binding.primaryText.setOnClickListener { view -> sendEmail(emailValue, view) }
        }
    }

    private fun callPhone(number: String, view: View) {
        intentUtils.dialNumber(number)
    }

    private fun sendEmail(email: String, view: View) {
        intentUtils.sendEmail(email, reportManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (context == null) return

        topBinding?.let { binding ->
            binding.recyclerView.isNestedScrollingEnabled = false
            binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext()))
            binding.recyclerView.layoutManager = LinearLayoutManager(context)

            setupToolbar(toolbar, true)
            setToolbarTitle(StringIds.mediaSetsTitle)

            (requireActivity() as BaseActivity).presentScreenHelper.notifyListeners(false)

            // Content setup runs on the next main-loop pass
            Handler(Looper.getMainLooper()).post {
                // mediaSetId is read when the post runs, so a value assigned later in the same
                // main-thread pass still chooses the mode.
                if (mediaSetId != null) {
                    binding.refreshLayout.isEnabled = false
                    setToolbarTitle(StringIds.empty)
                    presenter.bindProduct(this, mediaSetId!!)

                    binding.summaryBinding.titleText.text = getString(StringIds.empty)
                    binding.summaryBinding.titleText.setTextColor(ContextCompat.getColor(binding.summaryBinding.titleText.context, IntegerIds.black))
                    binding.summaryBinding.subtitleText.text = getString(StringIds.emptySet)

                    // SRC_IN tints the summary background's drawn pixels with the theme color.
                    binding.summaryBinding.root.background?.setColorFilter(ContextCompat.getColor(requireContext(), IntegerIds.theme), PorterDuff.Mode.SRC_IN)

                } else {
                    // Only this mode registers the refresh listener and spinner colors, so pulls
                    // reach onRefresh in list mode only.
                    binding.refreshLayout.setOnRefreshListener(this)
                    setToolbarTitle(StringIds.mediaSetsTitle)
                    binding.refreshLayout.setColorSchemeResources(IntegerIds.primary, IntegerIds.accent, IntegerIds.error)

                    presenter.attach(this)
                }
            }

        }

    }

    /**
     * Replaces the contents of the stored list in place; the views change only when
     * updateEmptyState runs.
     */
    override fun onProductsLoaded(products: List<T>) {
        this.products.clear()
        this.products.addAll(products)
    }

    private fun stopRefreshing() {
        topBinding?.refreshLayout?.isRefreshing = false
    }
}
