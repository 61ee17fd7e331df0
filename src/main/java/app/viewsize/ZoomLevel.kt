package app.viewsize

/**
 * One dimension of a view's content size: a number of pixels, or Wrap for WRAP_CONTENT, which has
 * no fixed value.
 */
sealed class ZoomLevel {

    class ZoomLevelValue(@JvmField val value: Int) : ZoomLevel() {
        override fun equals(other: Any?): Boolean = other is ZoomLevelValue && other.value == value
        override fun hashCode(): Int = value
        override fun toString(): String = value.toString()
    }

    object Wrap : ZoomLevel() {
        override fun toString(): String = "Wrap"
    }

    companion object {
        /** [pixels] must be positive. */
        @JvmStatic
        fun fromPixels(pixels: Int): ZoomLevel {
            require(pixels > 0) { "pixels must be > 0" }
            return ZoomLevelValue(pixels)
        }
    }
}
