/*
 * Runs the camera with text recognition to read a plate number, and returns it upper-cased and
 * without spaces as the activity result. onCreate injects the presenter and plate validator, sets
 * the labels, and wires the overlay so its preview bounds become the detector's crop area. The
 * capture button toggles scanning together with a timer. The PlateScanner built in
 * createOcrProcessor reports candidate boxes to the overlay and a final string to handleResult,
 * and both act only while scanning. The camera preview follows the activity: it starts when the
 * source is ready, stops on pause and is released on destroy.
 */
package com.brinedex.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.core.view.isGone
import camera.CameraSource
import com.brinedex.PiranhaApplication
import app.ui.binding.CameraBinding
import com.brinedex.ui.camera.CameraSourcePreview
import com.brinedex.ui.camera.PreviewOverlayView
import com.brinedex.ui.widgets.FlashView.FlashMode
import app.view.contract.LicensePlateScannerPresenterBase
import app.injection.LicensePlateScannerModule
import app.scan.ocr.BaseOcrScanner
import app.scan.ocr.PlateScanner
import app.res.StringIds
import app.camera10.PlateNumberValidator

class PlateScanActivity : MLScanActivity<CameraBinding>() {

    override lateinit var presenter: LicensePlateScannerPresenterBase

    private lateinit var plateScanManager: PlateNumberValidator

    override fun getBindingInflater(): (LayoutInflater) -> CameraBinding =
        CameraBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val cc = (application as PiranhaApplication).appComponent
            .plateScanComponent(LicensePlateScannerModule(this))
        cc.inject(this)

        binding?.let { binding ->
            binding.controlsLayout.secondaryText.text = getString(StringIds.LBL_HOLD_CAMERA)
            binding.controlsLayout.primaryText.text = getString(StringIds.LBL_SCANNING_PLATE_NUMBER)
            presenter = cc.presenter()
            presenter.attachView(this)
            plateScanManager = cc.plateScanManager()

            setupScanner()
            binding.flashToggle.isChecked = presenter.isAutoPlateEnabled()

            // The capture click handler treats a null tag as idle, so clearing it makes the first
            // tap start scanning.
            binding.captureButton.tag = null

            setupToolbar(binding.statusLayout.root)
            setToolbarTitleRes(StringIds.LBL_ISCAN_PLATE_NUMBER, binding.statusLayout)

            binding.overlayView.setOnPreviewAreaListener(object : PreviewOverlayView.PreviewAreaListener {
                override fun onPreviewArea(previewBounds: Rect) {
                    // Each time the overlay reports new bounds, the detector crops frames to that
                    // visible preview area and gets the overlay height for rotation.
                    detector.setCropArea(previewBounds)
                    detector.setRotation(binding.overlayView.height)
                }
            })

            presenter.processOcr()
        }
    }

    override fun setupCamera() {
        binding?.let { binding ->
            binding.captureButton.setOnClickListener {
                if (binding.captureButton.tag == null) {
                    timer.start()
                    startScanning()
                } else {
                    stopScanning()
                    timer.stop()
                }
            }
            binding.flashView.changeModeCallback = {
                setFlashMode(it)
            }
            // AUTO is removed from the modes the flash view offers.
            binding.flashView.removeMode(FlashMode.AUTO)
            binding.flashToggle.setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    override val overlayView: View? get() = binding?.controlsLayout?.root

    override fun refreshViews() {
        super.refreshViews()
        binding?.let { binding ->
            binding.statusLayout?.let { setToolbarTitleRes(StringIds.LBL_ISCAN_PLATE_NUMBER, it) }
            binding.controlsLayout?.let {
                it.secondaryText?.setText(StringIds.LBL_HOLD_CAMERA)
                it.primaryText?.setText(StringIds.LBL_SCANNING_PLATE_NUMBER)
            }
        }
    }

    override fun createOcrProcessor(): BaseOcrScanner = PlateScanner(
        plateScanManager,
        object : BaseOcrScanner.ScanListener {
            override fun onBestString(result: String) {
                // Results that arrive after scanning stopped are dropped. An accepted one
                // vibrates, stops scanning and finishes the activity with the result.
                if (isScanning()) {
                    vibrateAndStop()
                    handleResult(result, isHybrid = false)
                }
            }

            override fun onBoundingBoxes(boundingBoxes: List<Rect>) {
                binding?.overlayView?.setBoundingBoxes(
                    detector.cropRect,
                    if (isScanning()) {
                        boundingBoxes
                    } else {
                        listOf()
                    },
                )
            }
        },
    )

    override val scanButton: Button? get() = binding?.captureButton

    override val flickerView: View? get() = binding?.focusView

    override val cameraPreview: CameraSourcePreview? get() = binding?.cameraPreview

    /**
     * The capture button is hidden while scanning; with no binding the call does nothing and
     * yields Unit.
     */
    override fun onScanStateChanged(isScanning: Boolean) =
        binding?.captureButton?.let {
            it.isGone = isScanning
        } ?: Unit

    override fun onCameraSourceReady(cameraSource: CameraSource) {
        binding?.cameraPreview?.start(cameraSource)
        // When the presenter still reports a scan in progress, scanning resumes once the camera is
        // back, for example after onPause stopped the preview.
        restartScanIfReady()
    }

    fun restartScanIfReady() {
        if (isPresenterScanning()) {
            startScanning()
        }
    }

    fun handleResult(result: String?, isHybrid: Boolean) {
        // Strip whitespace and normalise to upper case
        val processed = result?.replace("\\s".toRegex(), "")?.uppercase()
        val intent = Intent()

        intent.putExtra(KEY_RESULT, processed)
        // Alongside the text, CAPTURE_PLATE (13) is sent under REQUST_CODE_KEY.
        intent.putExtra(REQUST_CODE_KEY, CAPTURE_PLATE)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        binding?.let {
            it.cameraPreview?.release()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // The preview is stopped here and released in onDestroy; onCameraSourceReady starts it
        // again.
        binding?.cameraPreview?.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onScreenShown()
    }

    companion object {
        private const val KEY_RESULT = "KEY_RESULT"
        private const val REQUST_CODE_KEY = "REQUST_CODE_KEY"
        private const val CAPTURE_PLATE = 13
    }
}
