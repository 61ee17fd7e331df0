package app.viewsize

/**
 * A view's content size: primaryLevel is the width and secondaryLevel the height.
 */
data class CameraZoomState(val primaryLevel: ZoomLevel, val secondaryLevel: ZoomLevel)
