package util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Size and zoom-label helpers for the camera's zoom bar and focus view. Zoom buttons are listed
 * top to bottom in the layout (child 0 is the highest zoom), while zoom indices count from the
 * bottom (index 0 is the lowest zoom).
 */
object FocusCalculator {

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun floatDpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /** True when the value is within a hundredth of a whole number, e.g. 2.0 or 0.999. */
    @JvmStatic
    fun isWholeNumber(value: Float): Boolean = abs(value - value.roundToInt()) < 0.01f

    /** One decimal, with a dot, so the result parses back with toFloat. */
    @JvmStatic
    fun formatZoomLevel(value: Float): String = String.format(Locale.US, "%.1f", value)

    /** Format for a zoom label: "0.6" below 1x, "2x" for whole zooms, "1.5x" otherwise. */
    @JvmStatic
    fun getFormat(value: Float): String = getSelectedFormat(value, value >= 1.0f)

    @JvmStatic
    fun getSelectedFormat(value: Float, atLeastOneX: Boolean): String = when {
        !atLeastOneX -> "%.1f"
        isWholeNumber(value) -> "%.0fx"
        else -> "%.1fx"
    }

    /**
     * 1-based position, counted from the top, of the button at the given bottom-based index;
     * with fromBottom it is counted from the bottom instead. Never below 0.
     */
    @JvmStatic
    fun getCheckedPosition(zoomCount: Int, index: Int, fromBottom: Boolean, range: Pair<Float, Float>): Int {
        val position = if (fromBottom) index + 1 else zoomCount - index
        return position.coerceIn(0, zoomCount)
    }

    /**
     * Zoom shown by the button at top-based child position. Without a wide camera the buttons are
     * 1x..count; with one they span range (three buttons: low, middle, high; four: low, 1x, middle
     * of 1x..high, high), the same values the zoom bar creates them with.
     */
    @JvmStatic
    fun getButtonZoomValue(zoomCount: Int, position: Int, wideCameraSupported: Boolean, range: Pair<Float, Float>): Float {
        val bottomIndex = zoomCount - 1 - position
        if (!wideCameraSupported) {
            return (bottomIndex + 1).toFloat()
        }
        val values = mutableListOf(range.first)
        if (zoomCount == 3) {
            values.add(range.first + (range.second - range.first) / 2.0f)
        } else {
            values.add(1.0f)
            values.add((range.second - 1.0f) / 2 + 1.0f)
        }
        values.add(range.second)
        return values[bottomIndex.coerceIn(0, values.size - 1)]
    }

    /** The selected button: a white disc behind the label. */
    @JvmStatic
    fun applySelectedStyle(view: TextView, value: Float) {
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
        }
    }

    /** Other buttons: a translucent dark disc behind the label. */
    @JvmStatic
    fun applyUnselectedStyle(view: TextView, value: Float) {
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor("#80000000"))
        }
    }
}
