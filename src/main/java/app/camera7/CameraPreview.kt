/*
 * Waits for camera setup, then sets the preview view's scale type and resolution and passes the
 * capture parameters to the controller, returning only after all three steps are done.
 */
package app.camera7

import app.camera.session.CameraController
import app.camera5.CameraBinder
import kotlinx.coroutines.coroutineScope

internal suspend fun CameraBinder.attachCameraPreview(cameraDevice: CameraController) {
    // Suspends until setup finishes, so capture parameters are applied before returning.
    coroutineScope {
        val captureParams = awaitCameraSetup(cameraController = cameraDevice)
        val preview = previewView
        preview.setScaleType(scaleType)
        preview.setPreviewResolution(captureParams.previewResolution)
        cameraDevice.setCaptureParams(this@attachCameraPreview, captureParams)
    }
}
