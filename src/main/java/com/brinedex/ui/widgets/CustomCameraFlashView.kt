/*
 * Image view that cycles through camera flash modes whose pictures come from styled attributes.
 * AUTO is always present, falling back to a default drawable; ON and OFF exist only when their
 * attribute supplies a drawable, and the view is clickable only with more than one mode. A click
 * moves to the next mode in map insertion order, wrapping to the start, shows its picture and
 * reports it through changeModeCallback. removeMode drops a mode and falls back to the remaining
 * one with the lowest priority.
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

class CustomCameraFlashView : ImageView {
    private lateinit var imageAuto: Drawable
    private var onDrawable: Drawable? = null
    private var offDrawable: Drawable? = null
    /**
     * Insertion order defines the click cycle; seeding AUTO here makes it the first key, so with
     * all three modes the cycle is AUTO, ON, OFF.
     */
    private val modeDrawables = mutableMapOf<CameraFlashMode, Drawable?>(
        CameraFlashMode.AUTO to null
    )

    var currentMode: CameraFlashMode = CameraFlashMode.AUTO
        private set

    var changeModeCallback: ((CameraFlashMode) -> Unit)? = null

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
            // The cast throws if both the attribute and the default resource yield null.
            imageAuto =
                (a.getDrawable(StyleableIds.flashViewImageAuto)
                    ?: ContextCompat.getDrawable(
                        context,
                        DrawableIds.flashAutoDefault
                    )) as Drawable
            offDrawable = a.getDrawable(StyleableIds.flashViewImageOff)
            onDrawable = a.getDrawable(StyleableIds.flashViewImageOn)
        } finally {
            // Recycling in finally releases the TypedArray even if a drawable lookup throws.
            a.recycle()
        }

        modeDrawables[CameraFlashMode.AUTO] = imageAuto
        onDrawable?.let { modeDrawables[CameraFlashMode.ON] = it }
        offDrawable?.let { modeDrawables[CameraFlashMode.OFF] = it }

        // For example, only an ON drawable supplied gives two entries, so the view becomes
        // clickable.
        isClickable = modeDrawables.size > 1

        setImageDrawable(imageAuto)
        scaleType = ScaleType.CENTER_INSIDE
        setupClickListener()
    }

    private fun setupClickListener() {
        setOnClickListener { onFlashClicked(it) }
    }

    private fun onFlashClicked(view: View) {
        // With keys AUTO, ON, OFF and OFF current, index 2 + 1 = 3 exceeds 2, so it wraps to 0
        // (AUTO); a mode missing from the map gives -1 + 1 = 0, the first key.
        val index = modeDrawables.keys.indexOf(currentMode) + 1
        val newIndex = if (index > modeDrawables.size - 1) 0 else index
        currentMode = modeDrawables.keys.elementAt(newIndex)

        setImageDrawable(modeDrawables[currentMode])
        changeModeCallback?.invoke(currentMode)
    }

    fun removeMode(mode: CameraFlashMode) {
        modeDrawables.remove(mode)
        // OFF has the lowest priority, so it is chosen whenever it remains; the new image is shown
        // but changeModeCallback is not called.
        currentMode = modeDrawables.keys.minBy { it.priority }
        showModeImage(currentMode)
    }

    fun setMode(mode: CameraFlashMode) {
        // Changes only the stored mode; the picture and callback are untouched, so call
        // showModeImage to match.
        currentMode = mode
    }

    fun showModeImage(imageOf: CameraFlashMode) {
        // A mode absent from the map yields null and clears the image.
        setImageDrawable(modeDrawables[imageOf])
    }

    enum class CameraFlashMode(val priority: Int) {
        OFF(0),
        ON(1),
        AUTO(2)
    }
}
