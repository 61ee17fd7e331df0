/*
 * Extension helpers that set a view's background, size and margins by editing its current layout
 * params and assigning them back, which makes the view request a new layout, plus a one-shot
 * callback for the next layout pass.
 */
package com.brinedex.misc.extensions

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Resolves the drawable through the view's own context and uses it as the background.
 */
fun View.setBackgroundResource(@DrawableRes resId: Int) {
    background = ContextCompat.getDrawable(context, resId)
}

// Runs the action once, after the next global layout pass
fun View?.doOnLayout(action: () -> Unit) {
    // With a null receiver no listener is registered and the action never runs.
    if (this == null) return
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before calling the action, so it fires only once even if
            // the action triggers another layout.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}

fun View.setWidth(width: Int) {
    val params: ViewGroup.LayoutParams? = layoutParams
    // When the view has no layout params, nothing changes.
    params?.run {
        this.width = width
        layoutParams = this
    }
}

fun View.setHeight(height: Int) {
    val params: ViewGroup.LayoutParams? = layoutParams
    params?.run {
        this.height = height
        layoutParams = this
    }
}

fun View.setMargins(left: Int? = null, right: Int? = null, top: Int? = null, bottom: Int? = null) {
    // This cast throws if the params are null or lack margins, and each omitted side is reset to 0
    // rather than kept: setMargins(top = 8) also zeroes left, right and bottom.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.leftMargin = left ?: 0
    params.rightMargin = right ?: 0
    params.topMargin = top ?: 0
    params.bottomMargin = bottom ?: 0
    layoutParams = params
}

fun View.setVerticalMargin(margin: Int) {
    // The safe cast makes this a no-op for params that have no margins.
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    if (params != null) {
        params.topMargin = margin
        params.bottomMargin = margin
        layoutParams = params
    }
}

fun View.setHorizontalMargin(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    if (params != null) {
        params.leftMargin = margin
        // Both the absolute and the relative margins get the same value, so the result matches in
        // either layout direction.
        params.marginStart = margin
        params.marginEnd = margin
        params.rightMargin = margin
        layoutParams = params
    }
}

fun View.setBottomMargin(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    if (params != null) {
        params.bottomMargin = margin
        layoutParams = params
    }
}

fun View.setBackgroundDrawable(drawable: Drawable?) {
    background = drawable
}
