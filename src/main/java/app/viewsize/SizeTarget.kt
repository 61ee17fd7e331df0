package app.viewsize

import android.view.View

/**
 * The view whose content size is resolved, and whether its padding is taken off that size.
 */
interface SizeTarget {
    fun view(): View

    fun includePadding(): Boolean
}
