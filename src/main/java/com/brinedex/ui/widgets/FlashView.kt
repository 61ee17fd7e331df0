/*
 * Image view that cycles through flash modes whose pictures come from styled attributes. AUTO is
 * always present, falling back to a default drawable; ON and OFF are added only when their
 * attribute supplies a drawable, and the view is clickable only with more than one mode. A click
 * steps to the next mode in map insertion order, wrapping around, shows its picture and reports it
 * through changeModeCallback. removeMode drops a mode and falls back to the remaining one with the
 * lowest priority.
 */
package com.brinedex.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.res.DrawableIds
import app.res.StyleableIds

class FlashView : ImageView {
    private lateinit var imageAuto: Drawable
    private var onDrawable: Drawable? = null
    private var offDrawable: Drawable? = null
    /**
     * Insertion order sets the click cycle; AUTO is seeded first, so with all three modes the
     * cycle runs AUTO, ON, OFF.
     */
    private val modeDrawables = mutableMapOf<FlashMode, Drawable?>(
        FlashMode.AUTO to null
    )

    var currentMode: FlashMode = FlashMode.AUTO
        private set

    var changeModeCallback: ((FlashMode) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            StyleableIds.flashView,
            defStyleAttr,
            defStyleRes
        )

        try {
            // The cast throws if neither the attribute nor the default resource gives a drawable.
            imageAuto =
                (a.getDrawable(StyleableIds.flashViewImageAuto)
                    ?: ContextCompat.getDrawable(
                        context,
                        DrawableIds.flashAutoDefault
                    )) as Drawable
            offDrawable = a.getDrawable(StyleableIds.flashViewImageOff)
            onDrawable = a.getDrawable(StyleableIds.flashViewImageOn)
        } finally {
            // Recycled in finally so the TypedArray is released even when a lookup throws.
            a.recycle()
        }

        modeDrawables[FlashMode.AUTO] = imageAuto
        onDrawable?.let { modeDrawables[FlashMode.ON] = it }
        offDrawable?.let { modeDrawables[FlashMode.OFF] = it }

        // With AUTO alone the map has one entry and clicks are disabled.
        isClickable = modeDrawables.size > 1

        setImageDrawable(imageAuto)
        scaleType = ScaleType.CENTER_INSIDE
        setupClickListener()
    }

    private fun setupClickListener() {
        setOnClickListener { onFlashClicked(it) }
    }

    private fun onFlashClicked(view: View) {
        // Example: keys AUTO, ON, OFF with ON current gives index 2, still within bounds, so OFF
        // comes next; from OFF, 3 wraps to 0.
        val index = modeDrawables.keys.indexOf(currentMode) + 1
        val newIndex = if (index > modeDrawables.size - 1) 0 else index
        currentMode = modeDrawables.keys.elementAt(newIndex)

        setImageDrawable(modeDrawables[currentMode])
        changeModeCallback?.invoke(currentMode)
    }

    fun removeMode(mode: FlashMode) {
        modeDrawables.remove(mode)
        // AUTO has priority 0, so removing ON or OFF returns to AUTO; only once AUTO is gone does
        // OFF win; changeModeCallback is not called here.
        currentMode = modeDrawables.keys.minBy { it.priority }
        showModeImage(currentMode)
    }

    fun showModeImage(imageOf: FlashMode) {
        // A mode absent from the map yields null and clears the image.
        setImageDrawable(modeDrawables[imageOf])
    }

    enum class FlashMode(val priority: Int) {
        AUTO(0),
        OFF(1),
        ON(2)
    }
}
