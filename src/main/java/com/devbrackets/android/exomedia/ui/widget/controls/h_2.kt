package com.devbrackets.android.exomedia.ui.widget.controls

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

open class h_2 {

    /**
     * Creates the controls for the particular context.  This checks
     * for the [Configuration.UI_MODE_TYPE_TELEVISION] to determine whether
     * to return a [VideoControlsTv] or [VideoControlsMobile] instance.
     *
     * @param context The context to create the controls with
     * @return The generic controls instance
     */
    open fun a(context: Context): VideoControls {
        return if (b(context)) {
            VideoControlsTv(context)
        } else VideoControlsMobile(context)
    }

    /**
     * True only in television UI mode. The mode is read on each call, so a mode change affects the
     * next controls created.
     */
    protected fun b(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

}
