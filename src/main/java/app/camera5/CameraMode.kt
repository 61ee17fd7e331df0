package app.camera5

/**
 * Which back camera the binder picks: the regular one, or the ultra wide one when the device has it.
 */
enum class CameraMode {
    SIMPLE,
    ULTRA_WIDE;

    companion object {
        /** true asks for ULTRA_WIDE, false for SIMPLE. */
        fun MODE_SET(ultraWide: Boolean): CameraMode = if (ultraWide) ULTRA_WIDE else SIMPLE
    }
}
