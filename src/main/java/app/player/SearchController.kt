/*
 * Sets up a SearchView that lives in a fragment's options menu and forwards search events to a
 * SearchListener. The expected order is attachFragment first, which stores the fragment and sets
 * expandPending, and then inflateMenu, which inflates the menu, finds the SearchView and wires the
 * icons, text field and query listener. setQueryText does nothing until both have run. The last
 * submitted text is kept in query, and a later inflateMenu puts it back into the view. The focus
 * handler, the clear button and inflateMenu all call collapseIfEmpty, which only collapses the
 * view when the text field is empty.
 */
package app.player

import android.app.Activity
import android.graphics.Color
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import app.input.KeyboardHelper
import app.res.DrawableIds
import app.res.IntegerIds
import app.res.MenuIds
import app.res.ResourceIds
import app.res.StringIds
import com.brinedex.misc.extensions.getColor
import javax.inject.Inject

class SearchController @Inject constructor(
    private val keyboardUtils: KeyboardHelper,
    private val context: Activity
){
    /**
     * Every callback goes through a safe call, so events are dropped while no listener is set.
     */
    var listener: SearchListener? = null
    var clearButton: ImageView? = null
        private set
    /**
     * Holds the last submitted text; it starts empty and becomes null if a null query is
     * submitted.
     */
    var query: String? = ""

    /**
     * Assigned in inflateMenu; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var searchView: SearchView
    lateinit var fragment: Fragment

    private var menu: Menu? = null
    private var searchMenuItem: MenuItem? = null

    private var searchText: AutoCompleteTextView? = null
    private var backButton: ImageView? = null

    /**
     * Set to true by attachFragment and never reset in this class; it gates setQueryText.
     */
    private var expandPending = false

    fun isExpandPending(): Boolean = expandPending

    /**
     * Needs attachFragment to have run first, because fragment is lateinit.
     */
    fun setFragmentFlag(value: Boolean) {
        fragment.setHasOptionsMenu(value)
    }

    // A missing text field yields "null" and therefore counts as non-empty.
    private fun isQueryEmpty(): Boolean =
        searchText?.text.toString().isEmpty()

    /**
     * Reads the AppCompat text field out of searchView, so it must run after inflateMenu has
     * assigned searchView.
     */
    private fun setupSearchText() {
        searchText = searchView.findViewById<AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)

        searchText?.setHintTextColor(getColor(context, IntegerIds.searchHintColor))
        searchText?.setTextColor(getColor(context, IntegerIds.searchTextColor))
        searchText?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchText?.isFocusableInTouchMode = true

        // Gaining focus opens the search and keeps the view expanded. Losing focus first tries to
        // collapse, then reports whether the text is empty.
        searchText?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                listener?.onOpen()
                searchView.setIconifiedByDefault(false)
                clearButton?.visibility = View.VISIBLE
            } else {
                collapseIfEmpty()
                listener?.onFocusLost(isQueryEmpty())
            }
        }
    }

    private fun setupIcons() {
        // The cast throws if the close button is not found, because the cast is not a safe cast.
        clearButton = searchView.findViewById<View>(androidx.appcompat.R.id.search_close_btn) as ImageView
        clearButton?.setImageResource(DrawableIds.searchClearIcon)

        // The search_button view is given the close icon, as is the magnifier icon below.
        backButton = searchView.findViewById<View>(androidx.appcompat.R.id.search_button) as ImageView
        backButton?.setImageResource(DrawableIds.searchCloseIcon)

        val closeButton = searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)
        closeButton.setImageResource(DrawableIds.searchCloseIcon)

        val plate = searchView.findViewById<View>(androidx.appcompat.R.id.search_plate)
        plate.setBackgroundColor(Color.TRANSPARENT)

        searchView.setOnSearchClickListener {
            clearButton?.visibility = View.VISIBLE
        }

        // Clears the typed text first; only an already empty field collapses the search.
        clearButton?.setOnClickListener {
            listener?.onClose()

            if (searchText?.text.isNullOrEmpty()) {
                collapseIfEmpty()
            } else {
                searchText?.text?.clear()
                searchText?.requestFocus()
                keyboardUtils.showKeyboardDelayed(searchText)
            }
        }
    }

    fun hideKeyboardAndClearFocus() {
        keyboardUtils.hideKeyboard(searchText)
        // The focus clear is posted, so it runs on a later pass of the message loop, after the
        // keyboard hide request.
        searchText?.post { searchText?.clearFocus() }
    }

    fun collapseIfEmpty() {
        if (!isQueryEmpty()) return

        // Both the menu item and the view are collapsed, and then iconified is set, so only the
        // icon shows until the search is expanded again.
        searchMenuItem?.collapseActionView()
        searchView.onActionViewCollapsed()

        searchView.isIconified = true
        searchView.setIconifiedByDefault(true)
    }

    fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
        expandPending = true
    }

    fun inflateMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(MenuIds.searchMenu, menu)
        this.menu = menu

        searchMenuItem = menu?.findItem(ResourceIds.actionSearch)
        // This cast throws if the menu or item is null, or if the action view is not a SearchView.
        searchView = searchMenuItem?.actionView as SearchView

        // The icons are set up before the text field, and both look up child views of the
        // searchView that was just assigned.
        setupIcons()
        setupSearchText()
        searchView.queryHint = context.getString(
            StringIds.searchHint
        )

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String?): Boolean {
                // An empty submit still leaves the clear button visible.
                if (text.isNullOrEmpty()) {
                    clearButton?.visibility = View.VISIBLE
                }
                query = text
                // A null submit is passed on as an empty string, while query itself stays null.
                listener?.onSubmit(query.orEmpty())
                return true
            }

            override fun onQueryTextChange(text: String?): Boolean {
                // Null or blank text is not forwarded, so clearing the field sends no
                // onQueryChanged; returning false leaves the default handling to SearchView.
                if (text != null && !text.isBlank()) {
                    listener?.onQueryChanged(text)
                }
                return false
            }
        })

        // Puts the saved query back without submitting it, for example after the menu is inflated
        // again.
        query?.let {
            if (it.isNotEmpty()) {
                searchView.setQuery(it, false)
            }
        }

        // Runs after the restore, so a restored non-empty query keeps the view expanded.
        collapseIfEmpty()
        // Int.MAX_VALUE lets the expanded view take the full width available.
        searchView.setMaxWidth(Int.MAX_VALUE)
    }

    fun setQueryText(text: String, submit: Boolean) {
        // Only works after both attachFragment and inflateMenu have run.
        if (!expandPending) return
        menu ?: return
        searchView.setQuery(text, submit)
    }

    interface SearchListener {
        fun onQueryChanged(query: String)
        fun onFocusLost(emptyQuery: Boolean)
        fun onSubmit(query: String)
        fun onClose()
        fun onOpen()
    }
}
