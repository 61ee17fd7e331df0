package com.brinedex.ui.activities

import app.camera6.FlashMode
import com.brinedex.ui.widgets.CustomCameraFlashView

/**
 * The camera's flash setting for the mode chosen in the flash view. The camera has only on and off,
 * so AUTO leaves the flash off.
 */
internal fun CustomCameraFlashView.CameraFlashMode.toCameraFlashMode(): FlashMode =
    if (this == CustomCameraFlashView.CameraFlashMode.ON) FlashMode.On.INSTANCE else FlashMode.Off.INSTANCE
