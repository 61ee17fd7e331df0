/*
 * Hosts a list screen inside a RelativeProgressBinding layout and switches among a content frame
 * (frameTwo), an empty frame (frameThree), a progress include and a label. In onCreateView, a
 * subclass-supplied top binding is inflated into frameTwo and bottomInflater, CardItemBinding by
 * default, fills frameThree. Both bindings are dropped in onDestroyView. The DataView callbacks
 * only toggle visibility, mostly through showView, which hides every state view before revealing
 * one. Dialog progress and errors go through a DialogManager taken from the host activity's
 * component in onCreate.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.svg.export.Logger
import app.ui.binding.CardItemBinding
import app.ui.binding.RelativeProgressBinding
import dialogs.DialogManager
import app.view.contract.DataView
import javax.inject.Inject

abstract class BaseDataFragment<T, A : ViewBinding, B : ViewBinding> :
    BaseBindingSheet<RelativeProgressBinding>(), DataView<T> {

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> RelativeProgressBinding =
        RelativeProgressBinding::inflate
    protected open val bottomInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding = CardItemBinding::inflate
    private var _topBinding: ViewBinding? = null
    private var _bottomBinding: ViewBinding? = null

    /**
     * `as?` yields null before onCreateView, after onDestroyView, or when the inflated binding is
     * not really an A, so callers must handle null.
     */
    @Suppress("UNCHECKED_CAST")
    protected val topBinding: A?
        get() = _topBinding as? A

    @Suppress("UNCHECKED_CAST")
    protected val bottomBinding: B?
        get() = _bottomBinding as? B

    /**
     * Leaves frameOne and progressBar untouched; only setContentVisible changes those.
     */
    private fun hideAllViews() {
        binding?.progressBinding?.apply {
            frameTwo.visibility = View.GONE
            frameThree.visibility = View.GONE
            includedBinding.root.visibility = View.GONE
            labelText.visibility = View.GONE
        }
    }

    private fun showView(view: View) {
        Logger.debugf("showView")
        hideAllViews()
        view.visibility = View.VISIBLE
    }

    abstract fun shouldShowToolbar(): Boolean

    abstract fun getTopInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding

    /**
     * The list itself is ignored here; this only makes frameTwo the sole visible state view, so
     * subclasses must fill their own list.
     */
    override fun showItems(items: List<T>) {
        binding?.progressBinding?.apply {
            showView(frameTwo)
        }
    }

    /**
     * Unlike showView, this leaves the progress include's visibility as it was.
     */
    override fun showLoading() {
        binding?.progressBinding?.apply {
            frameTwo.visibility = View.VISIBLE
            frameThree.visibility = View.GONE
            labelText.visibility = View.GONE
        }
    }

    override fun showEmpty() {
        binding?.progressBinding?.apply {
            frameThree.visibility = View.VISIBLE
            includedBinding.root.visibility = View.GONE
            frameTwo.visibility = View.GONE
            labelText.visibility = View.GONE
        }
    }

    override fun showError(e: Throwable) {
        dialogHelper.showThrowable(e)
    }

    @Inject
    lateinit var dialogHelper: DialogManager

    /**
     * The cast throws if the host is not a BaseActivity. dialogHelper must be set here before
     * showError or showProgress run, or the lateinit access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as BaseActivity).baseActivityComponent.provideDialogManager().let {
            dialogHelper = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding?.nestedBinding?.root?.apply {
            visibility = if (shouldShowToolbar()) View.VISIBLE else View.GONE
        }
        // Each binding is inflated with attachToRoot false, using the frame as parent so layout
        // params are generated, then added explicitly. If binding is null, the parent is null,
        // addView is skipped, and the binding is still kept.
        _topBinding = getTopInflater()(inflater, binding?.progressBinding?.frameTwo, false)
        binding?.progressBinding?.frameTwo?.addView(_topBinding?.root)
        _bottomBinding = bottomInflater(inflater, binding?.progressBinding?.frameThree, false)
        binding?.progressBinding?.frameThree?.addView(_bottomBinding?.root)

        return view
    }

    /**
     * The bindings are cleared before super so the child views are not held past the view's
     * lifetime.
     */
    override fun onDestroyView() {
        _topBinding = null
        _bottomBinding = null
        super.onDestroyView()
    }

    override fun showProgress() {
        dialogHelper.showProgress()
    }

    override fun showProgressDialog() {
        Logger.debugf("showProgressDialog")
        binding?.progressBinding?.includedBinding?.root?.let { showView(it) }
    }

    /**
     * showItems hides frameThree through showView, so its earlier visibility is saved and
     * restored. For example, if frameThree was VISIBLE, frameTwo, frameThree and labelText all end
     * up visible.
     */
    override fun showEmptyList() {
        val canShow = binding?.progressBinding?.frameThree?.visibility ?: View.GONE
        showItems(mutableListOf())
        binding?.progressBinding?.frameThree?.visibility = canShow
        binding?.progressBinding?.labelText?.visibility = View.VISIBLE
    }

    /**
     * Shows the error dialog, then keeps frameTwo up; frameThree is left as it was.
     */
    override fun showLoadingError(error: Throwable) {
        Logger.debugf("showLoadingErrorView")
        showError(error)
        binding?.progressBinding?.apply {
            frameTwo.visibility = View.VISIBLE
            includedBinding.root.visibility = View.GONE
            labelText.visibility = View.GONE
        }
    }

    override fun hideProgressFrame() {
        binding?.progressBinding?.apply {
            includedBinding.root.visibility = View.GONE
        }
    }

    override fun hideProgress() {
        dialogHelper.dismissProgress()
    }

    /**
     * The presenters' list contract (app.products.ProductListView) on this screen: the products go
     * to showItems and the empty state is showEmpty. Hiding the empty state and showing the
     * content both leave the list frame as the one visible view.
     */
    open fun showProducts(products: List<T>) {
        showItems(products)
    }

    open fun showEmptyState() {
        showEmpty()
    }

    open fun hideEmptyState() {
        binding?.progressBinding?.frameTwo?.let { showView(it) }
    }

    open fun showContent() {
        binding?.progressBinding?.frameTwo?.let { showView(it) }
    }

    /**
     * frameOne and progressBar always share one visibility.
     */
    protected fun setContentVisible(visible: Boolean) {
        binding?.progressBinding?.apply {
            frameOne.visibility = if (visible) View.VISIBLE else View.GONE
            progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The toolbar is only attached when shown; when hidden, onCreateView has already set it to
     * GONE.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (shouldShowToolbar()) {
            binding?.nestedBinding?.root?.let { attachToolbar(it) }
        }
    }
}
