package app.camera5

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsManager
import app.camera.session.CameraController
import app.camera1.FocusCalculator
import capabilities.CameraCapabilityValues as CameraCapabilities
import app.camera2.CameraConfigBuilder
import app.camera2.CameraCapabilitiesKt
import app.camera3.CustomCameraConfiguration
import app.camera4.PhotoCallback
import previewui.PreviewController
import app.camera6.CameraFocalLengths
import app.camera6.ScaleType
import com.lannotia.views.FocusMeteringView
import kotlinx.coroutines.CompletableDeferred

open class CameraBinder(
    open val logger: AnalyticsManager,
    val context: Context,
    open val previewView: PreviewController,
    val focusMeteringView: FocusMeteringView,
    val lifecycleOwner: LifecycleOwner,
    val scaleType: ScaleType,
    val lensPosition: Int,
    private val initConfiguration: CustomCameraConfiguration,
    private val ultraWideEnabled: Boolean,
    val capturedPhotoListener: PhotoCallback,
) {
    private val configDeferred = CompletableDeferred<CameraController>()
    private val cameraInfoDeferred = CompletableDeferred<CameraInfo>()
    private val characteristicsDeferred = CompletableDeferred<CameraCapabilities>()
    private lateinit var cameraProvider: ProcessCameraProvider
    private var cameraMode = CameraMode.SIMPLE
    private var hasUltraWide = false
    private var currentConfig = CustomCameraConfiguration(null, null, null, null, null, null, null, null, 255, null)

    init {
        currentConfig = initConfiguration
    }

    private fun findCameraId(lensPosition: Int): Int {
        logger.trace()
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

        val cameraId: String = when {
            // first throws NoSuchElementException when no front-facing camera is listed.
            lensPosition != CameraCharacteristics.LENS_FACING_BACK ->
                manager.cameraIdList.first {id ->
                    manager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
                }

            else -> {
                val ids = listBackCameras()
                // If user disabled Ultra Wide in the config, ignore any detected Ultra Wide camera
                if (!ultraWideEnabled) {
                    // listBackCameras may have set this flag; clearing it here keeps the ultra
                    // wide camera unselectable and is what CameraController receives.
                    hasUltraWide = false
                }
                // If device has Ultra Wide and ULTRA_WIDE mode is selected -> return the Ultra Wide camera
                if (ultraWideEnabled && hasUltraWide && cameraMode == CameraMode.ULTRA_WIDE) {
                    // The list is sorted by ascending focal length, so the first entry is the
                    // widest lens.
                    ids.first().cameraId
                } else {
                    // Otherwise return the first camera that is not Ultra Wide, or the last one
                    ids.filter{ it.focalLength > 2.5f && it.equivalentFocalLength > 25.0f }.let{
                        // Uses the same thresholds as the ultra wide test in listBackCameras. For
                        // example, (2.2, 13) is skipped and (4.7, 26) is taken. With no back
                        // cameras at all, last() throws.
                        if(it.isNotEmpty()) it.first().cameraId else ids.last().cameraId
                    }
                }
            }
        }
        logger.log("found camera id = $cameraId with lens position = $lensPosition")

        publishCharacteristics(manager, cameraId)

        // The numeric id is used as an index into availableCameraInfos; toInt throws
        // NumberFormatException for a non-numeric id.
        return cameraId.toInt()
    }

    private fun publishCharacteristics(
        manager: CameraManager,
        cameraId: String,
    ) {
        logger.trace()
        // Only the first completion counts, so capabilities looked up by a later call are ignored.
        characteristicsDeferred.complete(CameraCapabilitiesKt.getCapabilities(manager, cameraId))
    }

    /**
     * Builds the camera config using [lensPosition] and [cameraProvider].
     */
    private fun buildConfig(lensPosition: Int) : CameraController {
        logger.trace()

        // We need a selector to build the CameraController
        val selector : CameraSelector = cameraProvider.availableCameraInfos[findCameraId(lensPosition)].cameraSelector

        return CameraController(
            selector,
            cameraProvider,
            context,
            hasUltraWide
        )
    }

    /**
     * Lists back-facing cameras and sorts them by ascending focal length.
     *
     * At the same time detects whether this device has an ULTRA WIDE camera.
     */
    private fun listBackCameras(): List<CameraFocalLengths> {
        logger.trace()
        val manager: CameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraFocalLengths = mutableListOf<CameraFocalLengths>()
        // These start above any real value, so the first camera with a reported focal length
        // replaces them.
        var minFocalLength = 1000f
        var minEquivalentFocalLength = 1000f
        manager.cameraIdList.filter{
            val lensFacing = manager.getCameraCharacteristics(it).get(
                CameraCharacteristics.LENS_FACING)
            // Keep only back-facing cameras.
            lensFacing == CameraCharacteristics.LENS_FACING_BACK
        }.forEach{ cameraId ->
            val characteristics = manager.getCameraCharacteristics(cameraId)
            val focalLengths =
                characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
            // A camera with no reported focal length gets 1000f, so it sorts after every camera
            // that reports one.
            val focalLength = focalLengths?.getOrNull(0) ?: 1000f
            val equivalentFocalLength = FocusCalculator.equivalentFocalLength(
                manager,
                focalLength,
                cameraId
            )
            // Both minima are replaced together whenever either one is smaller, so they always
            // come from the same camera.
            if(focalLength < minFocalLength || equivalentFocalLength < minEquivalentFocalLength) {
                minFocalLength = focalLength
                minEquivalentFocalLength = equivalentFocalLength
            }
            cameraFocalLengths.add(
                CameraFocalLengths(cameraId, focalLength, equivalentFocalLength)
            )
            logger.log(
                "focal length of camera with id $cameraId = $focalLength" +
                        ",35mm equivalent focal length = $equivalentFocalLength"
            )
        }
        // Sort by focal length, then by 35mm equivalent focal length
        val cameraIds = cameraFocalLengths.sortedWith(
            compareBy(CameraFocalLengths::getFocalLength,
                CameraFocalLengths::getEquivalentFocalLength)
        ).toMutableList()
        logger.log(
            "all back cameras ids sorted by ascending focal length = ${
                cameraIds.joinToString(
                    "; "
                ) { it.cameraId }
            }"
        )
        // Either value under its threshold marks an ultra wide camera; nothing in this method sets
        // the flag back to false.
        if(minFocalLength < 2.5f || minEquivalentFocalLength < 25.0f) {
            hasUltraWide = true
        }
        return cameraIds.toList()
    }

    /**
     * Returns the [CameraController] only when it is present.
     */
    open suspend fun awaitConfig(): CameraController {
        // Suspends until bindCameraProvider has run.
        return configDeferred.await()
    }

    /**
     * Returns the [CameraCapabilities] only when they are present.
     */
    open suspend fun awaitCharacteristics(): CameraCapabilities {
        logger.trace()
        // Suspends until findCameraId has published the chosen camera's capabilities.
        return characteristicsDeferred.await()
    }

    /**
     * Returns the [CameraInfo] only when it is present.
     */
    open suspend fun awaitCameraInfo(): CameraInfo {
        return cameraInfoDeferred.await()
    }

    /**
     * Sets the [CameraMode] to be used when binding the cameraProvider and
     * returns whether the mode changed.
     */
    fun updateMode(value: Boolean): Boolean {
        // true asks for ULTRA_WIDE and false for SIMPLE. For example, from SIMPLE,
        // updateMode(true) returns true, and a second updateMode(true) returns false.
        val changed = value && cameraMode == CameraMode.SIMPLE ||
            !value && cameraMode == CameraMode.ULTRA_WIDE
        if (changed) {
            cameraMode = CameraMode.MODE_SET(value)
        }
        return changed
    }


    /**
     * Sets the [CameraInfo]
     */
    open fun setCameraInfo(cameraInfo : CameraInfo) {
        logger.trace()
        cameraInfoDeferred.complete(cameraInfo)
    }

    /**
     * Awaits [CameraCapabilities] and builds the camera config from them and the
     * [CustomCameraConfiguration].
     */
    open suspend fun awaitCameraSetup(cameraController: CameraController) =
        CameraConfigBuilder.build(
            awaitCharacteristics(),
            currentConfig
        )

    /**
     * Sets the [ProcessCameraProvider] and publishes the [CameraController] built for [lensPosition].
     */
    open fun bindCameraProvider(
        lensPosition: Int,
        cameraProvider : ProcessCameraProvider
    ) {
        logger.trace()
        // This must be set before buildConfig, which reads the lateinit property.
        this.cameraProvider = cameraProvider

        val config = buildConfig(lensPosition)
        // A CompletableDeferred completes only once, so a later bind leaves awaitConfig returning
        // the first controller.
        configDeferred.complete(config)
    }

    companion object
}
