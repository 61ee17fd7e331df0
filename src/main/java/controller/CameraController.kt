package controller

import android.content.ComponentCallbacks2
import android.content.Context
import androidx.camera.core.CameraInfo
import androidx.lifecycle.LifecycleOwner
import app.actions.launchAction
import app.analytics.AnalyticsManager
import app.camera3.CustomCameraConfiguration
import app.camera4.PhotoCallback
import app.camera5.CameraBinder
import app.camera6.FlashMode
import app.camera6.ScaleType
import app.camera7.releaseCamera
import app.camera7.startCamera
import app.camera7.startCameraIfEnabled
import app.camera7.unbindCamera
import com.lannotia.views.FocusMeteringView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import previewui.PreviewController

/**
 * The camera of a camera screen: one CameraBinder for the preview view, lens and configuration,
 * started, stopped and set up (zoom, flash, wide lens) through the session controller it binds.
 * photoSizeSelector, when given, picks the picture resolution instead of the configuration's.
 */
class CameraController(
    context: Context,
    previewView: PreviewController,
    focusMeteringView: FocusMeteringView,
    lifecycleOwner: LifecycleOwner,
    scaleType: ScaleType,
    lensPosition: Int,
    ultraWideEnabled: Boolean,
    configuration: CustomCameraConfiguration,
    photoCallback: PhotoCallback,
    photoSizeSelector: Function1<*, *>? = null,
) {
    val logger = AnalyticsManager()

    private val binder = CameraBinder(
        logger,
        context,
        previewView,
        focusMeteringView,
        lifecycleOwner,
        scaleType,
        lensPosition,
        if (photoSizeSelector == null) configuration else CustomCameraConfiguration(
            photoSizeSelector,
            configuration.previewResolution,
            configuration.flashMode,
            configuration.focusMode,
            configuration.jpegQuality,
            configuration.previewFpsRange,
            configuration.antiBandingMode,
            configuration.exposureCompensation,
        ),
        ultraWideEnabled,
        photoCallback,
    )

    private val mainScope = CoroutineScope(Dispatchers.Main)

    fun start() {
        binder.startCamera()
    }

    fun stop() {
        binder.releaseCamera()
    }

    fun release() {
        mainScope.coroutineContext.cancelChildren()
        binder.unbindCamera()
    }

    /** The preview stops once the photo is taken; the next start() opens it again. */
    fun onPhotoCaptured() {
        logger.trace()
        binder.releaseCamera()
    }

    /** Takes the photo: the capture goes to the photo callback given to the binder. */
    fun resumePreview() {
        binder.launchAction()
    }

    /** true when the zoom asks for the wide lens: the camera is rebound in ULTRA_WIDE mode. */
    fun onZoomExpanded(switchToWideAngle: Boolean) {
        binder.startCameraIfEnabled(switchToWideAngle)
    }

    fun setZoomLevel(level: Long) {
        mainScope.launch { binder.awaitConfig().setZoomRatio(binder, level) }
    }

    fun setFlashMode(flashMode: FlashMode) {
        mainScope.launch { binder.awaitConfig().setTorch(if (flashMode === FlashMode.On.INSTANCE) 1 else 0) }
    }

    suspend fun getCameraInfo(): CameraInfo = binder.awaitCameraInfo()

    /** At critical memory levels the preview is stopped. */
    fun onTrimMemory(level: Int) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            logger.log("onTrimMemory($level): stopping camera preview")
            stop()
        }
    }
}
