package com.brinedex.ui.activities

suspend fun pollProgress(activity: CameraActivity) {
    // Any null along this chain gives progress 0, so zoom level 0.
    val value = activity.cameraController?.getCameraInfo()?.zoomState?.value
    (value?.zoomRatio ?: 0f).let { progress ->
        // Scaled before truncating to a whole number
        activity.advancedFeaturesPreference.setZoomLevel((progress * 100).toLong())
    }
}
