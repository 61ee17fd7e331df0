/*
 * Runs a VIN scanning screen on top of the ML scan base activity. The VinCodeScanner created here
 * reports recognised strings and bounding boxes back through its listener. A best string stops
 * scanning, saves the detector's cropped and full bitmaps on an IO coroutine scope, and then
 * returns the code and image paths as the activity result on the main thread. The flash button
 * toggles scanning through its tag. The presenter comes from a component built in onCreate. The
 * preview is stopped in onPause, and in onDestroy it is released and the scope cancelled.
 */
package com.brinedex.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import camera.CameraSource
import com.brinedex.PiranhaApplication
import com.brinedex.ui.camera.CameraSourcePreview
import com.brinedex.ui.camera.PreviewOverlayView
import com.brinedex.ui.widgets.FlashView
import app.view.contract.VinScanPresenter
import app.ui.binding.CameraControlsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.svg.export.Logger
import app.injection.VinScannerModule
import app.scan.ocr.BaseOcrScanner
import app.scan.ocr.FlashController
import app.scan.ocr.VinCodeScanner
import app.res.StringIds
import app.photo.PhotoHelper
import java.io.File

class VinScanActivity : MLScanActivity<CameraControlsBinding>() {

    override fun getBindingInflater(): (LayoutInflater) -> CameraControlsBinding =
        CameraControlsBinding::inflate

    override lateinit var presenter: VinScanPresenter

    /**
     * IO-dispatcher scope for image saving; cancelled in onDestroy so pending saves end with the
     * activity.
     */
    private val scanScope = CoroutineScope(Dispatchers.IO)

    /**
     * Both paths stay empty until processCapturedImages saves images. An empty path is what the
     * result carries when no bitmaps were available or saving failed. shortImagePath is also
     * handed to presenter.onStartScan.
     */
    private var shortImagePath = ""
    private var fullImagePath = ""

    /**
     * The listener ignores best strings that arrive while not scanning, and passes an empty box
     * list to the overlay so stale boxes are cleared once scanning stops.
     */
    override fun createOcrProcessor(): BaseOcrScanner {
        return VinCodeScanner(
            remoteConfigManager,
            object : BaseOcrScanner.ScanListener {
                override fun onBestString(code: String) {
                    if (isScanning()) {
                        vibrateAndStop()
                        processCapturedImages(code)
                    }
                }

                override fun onBoundingBoxes(boundingBoxes: List<Rect>) {
                    binding?.cameraOverlay?.setBoundingBoxes(detector.cropRect, if (!isScanning()) emptyList() else boundingBoxes)
                }
            }
        )
    }

    override val overlayView: View?
        get() = binding?.cameraControls?.root
    override val flickerView: View?
        get() = binding?.cameraOverlayHandle
    override val scanButton: Button?
        get() = binding?.flash
    override val cameraPreview: CameraSourcePreview?
        get() = binding?.preview

    /**
     * The flash button is hidden while scanning and shown again when scanning stops.
     */
    override fun onScanStateChanged(isScanning: Boolean) {
        if (isScanning) {
            binding?.flash?.visibility = View.GONE
            presenter.onStartScan(shortImagePath)
        } else {
            binding?.flash?.visibility = View.VISIBLE
        }
    }

    override fun setupCamera() {
        binding?.flash?.setOnClickListener {
            // A null tag is read as a start request and any other tag as a stop; onCreate resets
            // the tag to null.
            val isStart = binding?.flash?.tag == null

            if (isStart) {
                presenter.onStartScan(shortImagePath)
                timer.start()
                startScanning()
            } else {
                stopScanning()
                timer.stop()
            }
        }
        // Overlay mode changes are forwarded to setFlashMode, and AUTO is removed from the offered
        // modes.
        binding?.cameraOverlayUser?.changeModeCallback = { flashMode -> setFlashMode(flashMode) }
        binding?.autoFocus?.setOnCheckedChangeListener(checkedChangeListener)
        binding?.cameraOverlayUser?.removeMode(FlashView.FlashMode.AUTO)
    }

    override fun refreshViews() {
        super.refreshViews()
        binding?.statusInclude?.let { setToolbarTitleRes(StringIds.vin_scan_title, it) }
    }

    /**
     * If the presenter still reports scanning when a camera source becomes ready, scanning resumes
     * with the current short image path.
     */
    override fun onCameraSourceReady(cameraSource: CameraSource) {
        binding?.preview?.start(cameraSource)

        if (isPresenterScanning()) {
            presenter.onStartScan(shortImagePath)
            startScanning()
        }
    }

    /**
     * super.onCreate runs first, then the component injects this activity and supplies the
     * presenter, which is attached before setupScanner and processOcr use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = ((application as PiranhaApplication)
            .appComponent
            .vinScanComponent(VinScannerModule(this)))
            .also { it.inject(this) }
            .presenter()

        presenter.attachView(this)

        setupScanner()

        binding?.let { binding ->
            binding.autoFocus.isChecked = presenter.isAutoScanEnabled()
            binding.flash.tag = null

            setupToolbar(binding.statusInclude.root)

            setToolbarTitleRes(StringIds.vin_scan_title, binding.statusInclude)

            binding.cameraOverlay.setOnPreviewAreaListener(object : PreviewOverlayView.PreviewAreaListener {
                // The overlay's preview rectangle becomes the detector's crop area, and the
                // overlay height (0 if the binding is gone) is passed to setRotation.
                override fun onPreviewArea(previewRect: Rect) {
                    detector.setCropArea(previewRect)
                    detector.setRotation(this@VinScanActivity.binding?.cameraOverlay?.height ?: 0)
                }
            })

            presenter.processOcr()
        }
    }

    override fun onDestroy() {
        scanScope.cancel()
        binding?.preview?.release()
        super.onDestroy()
    }

    override fun onPause() {
        binding?.preview?.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * The bitmap pair is read before launching, so the coroutine works on that snapshot. If either
     * bitmap is null, nothing is saved and the result is still sent with the existing paths. The
     * two saves run one after the other, and finishWithResult runs on Main because it finishes the
     * activity.
     */
    private fun processCapturedImages(vinCode: String) {
        val pairImages = detector.bitmapPair
        val imageRect = pairImages.first
        val fullImage = pairImages.second

        scanScope.launch {
            if (imageRect != null && fullImage != null) {
                shortImagePath = saveMrzImage(bitmap = imageRect, isFull = "", scope = this).await()
                fullImagePath = saveMrzImage(bitmap = fullImage, isFull = "full", scope = this).await()
            }

            withContext(Dispatchers.Main) {
                finishWithResult(vinCode, false)
            }
        }
    }

    /**
     * The scan path always passes convert as false. The result carries the code, the convert flag,
     * the value 100 under REQUST_CODE_KEY and both image paths.
     */
    fun finishWithResult(vinCode: String, convert: Boolean) {
        Logger.errorf("vinCode = $vinCode")
        val result = Intent()
        result.putExtra("KEY_RESULT", vinCode)
        result.putExtra("KEY_RESULT_IS_NEED_CONVERT", convert)
        result.putExtra("REQUST_CODE_KEY", 100)
        result.putExtra("KEY_SHORT_IMAGE_PATH", shortImagePath)
        result.putExtra("KEY_FULL_IMAGE_PATH", fullImagePath)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    // Saves the bitmap to a new file and yields its path, or an empty string if saving fails.
    private suspend fun saveMrzImage(bitmap: Bitmap, isFull: String, scope: CoroutineScope): Deferred<String> =
        scope.async {
            val file: File

            val timeStamp = System.currentTimeMillis()
            // With isFull "full" and a timestamp of 42 the name is "/results/mrz_imagefull42"; the
            // short image uses an empty isFull, giving "/results/mrz_image42".
            val imageFileName = "/results/mrz_image$isFull$timeStamp"
            file = presenter.getFile(imageFileName)

            try {
                PhotoHelper.Companion.getInstance().saveBitmap(bitmap, file)
                file.absolutePath
            } catch (e: Exception) {
                ""
            }
        }

    companion object
}
