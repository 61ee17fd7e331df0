package com.brinedex.ui.activities

suspend fun pollProgress(activity: CameraActivity) {
    // Any null along this chain gives progress 0, so zoom level 0.
    val value = activity.cameraController?.getCameraInfo()?.zoomState?.value
    (value?.zoomRatio ?: 0f).let { progress ->
        // Truncated to a whole number before scaling
        activity.advancedFeaturesPreference.setZoomLevel(progress.toLong() * 100)
    }
}
