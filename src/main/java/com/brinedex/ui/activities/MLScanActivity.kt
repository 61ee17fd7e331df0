/*
 * Base activity for camera text scanning: it wires a text recognizer and OCR processor into a
 * cropped-frame detector, hands that detector to the presenter through a CameraController, and
 * runs a scan mode shown by a pulsing view, a delayed overlay and the scan button. Subclasses must
 * call setupScanner before any scan method, because it creates the lateinit processor, detector,
 * animator and vibrator. Toggling the checked-change listener stores the state on the presenter,
 * notifies the subclass, then starts or stops scanning; the timer and vibrateAndStop also end a
 * scan. The private scanActive flag drives the detector's bitmap saving, the animator and the
 * button's look.
 */
package com.brinedex.ui.activities

import androidx.viewbinding.ViewBinding
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import pulse.PulseAnimator as FlickeringAnimator
import camera.CameraSource
import com.brinedex.misc.extensions.dpToPxInt
import com.brinedex.ui.camera.CameraSourcePreview
import com.brinedex.ui.widgets.FlashView
import app.view.contract.OcrHelperPresenter as MLScanPresenter
import app.scan.ocr.FlashController as CameraController
import app.scan.ocr.CroppedFrameDetector
import app.scan.ocr.BaseOcrScanner as OcrProcessor
import app.res.DrawableIds
import app.res.StringIds
import app.camera10.PeriodicTimer
import com.google.android.gms.vision.text.TextRecognizer

abstract class MLScanActivity<T : ViewBinding> : ToolbarActivity<T>() {
    /**
     * Local scan flag read by the button getters; it can differ from the presenter's OCR-enabled
     * flag, which is changed only through setPresenterScanning.
     */
    private var scanActive: Boolean = false
    protected lateinit var flickeringAnimator: FlickeringAnimator
    protected lateinit var detector: CroppedFrameDetector
    private lateinit var mOcrProcessor: OcrProcessor
    private lateinit var vibrate: Vibrator

    /**
     * Presenter state and the subclass hook are updated before scanning starts or stops, so both
     * already hold the new value when the scan changes.
     */
    protected val checkedChangeListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            setPresenterScanning(isChecked)
            onScanStateChanged(isChecked)
            if (isChecked) {
                timer.stop()
                // Clears any pending overlay post and hides the overlay, then shows it again 7
                // seconds after the switch is checked.
                showOverlayDelayed()
                startScanning()
            } else {
                // Removing the handler callbacks here keeps an overlay scheduled by an earlier
                // check from appearing after the switch is unchecked.
                hideScanView()
                stopScanning()
            }
        }

    /**
     * When this countdown finishes it ends the scan; ticks are ignored.
     */
    protected val timer: PeriodicTimer = object : PeriodicTimer(5000L, 1000L) {
        public override fun onFinish() {
            this@MLScanActivity.stopScanning()
        }

        public override fun onTick(millisUntilFinished: Long) {}
    }

    /**
     * Main-looper handler, so showOverlay runs on the UI thread; hideScanView and onDestroy clear
     * all of its callbacks at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    protected val scanIconResId: Int
        get() = if (this.scanActive) DrawableIds.scanButtonActive else DrawableIds.scanButtonInactive
    /**
     * Returns the resolved label text, not a resource id, so it can be assigned straight to the
     * button.
     */
    protected val scanStatusStringResId: String
        get() = this.getString(if (this.scanActive) StringIds.scanActiveLabel else StringIds.scanInactiveLabel)

    /**
     * Every use casts this to MLScanPresenter, so a null or any other presenter type throws at
     * that cast.
     */
    abstract val presenter: Any?
    abstract val flickerView: View?
    abstract val scanButton: Button?
    abstract val cameraPreview: CameraSourcePreview?
    abstract val overlayView: View?

    abstract fun createOcrProcessor(): OcrProcessor
    abstract fun onScanStateChanged(enabled: Boolean)
    abstract fun setupCamera()
    abstract fun onCameraSourceReady(cameraSource: CameraSource)

    /**
     * Keeps the button label in step with scanActive whenever the base class refreshes its views.
     */
    public override fun refreshViews() {
        super.refreshViews()
        this.scanButton?.text = this.scanStatusStringResId
    }

    /**
     * Order matters: the processor must exist before createDetector attaches it, and the detector
     * before the CameraController is built around it; the source listener is registered before
     * setupCamera runs.
     */
    protected fun setupScanner() {
        vibrate = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        mOcrProcessor = createOcrProcessor()
        detector = createDetector()
        (presenter as MLScanPresenter<*>).setOcrHelper(CameraController(this, detector))
        (presenter as MLScanPresenter<*>).getOcrHelper()
            .setSourceListener(object : CameraController.CameraSourceListener {
                override fun onCameraSource(cameraSource: CameraSource) {
                    this@MLScanActivity.onCameraSourceReady(cameraSource)
                }
            })
        setupCamera()
        flickeringAnimator = FlickeringAnimator(flickerView)
        // If the presenter already has OCR enabled, only the overlay is rescheduled; scanActive
        // stays false until startScanning is called.
        if (isPresenterScanning()) {
            showOverlayDelayed()
        }
    }

    private fun createDetector(): CroppedFrameDetector {
        val textRecognizer = TextRecognizer.Builder(this).build()
        // Recognition results go to the OCR processor created in setupScanner.
        textRecognizer.setProcessor(mOcrProcessor)
        // Frames are cropped at the bottom by 70dp before recognition
        val bottomCrop = dpToPxInt(70)
        // Left, top and right stay 0; only the bottom edge carries the pixel amount.
        val cropRect = Rect(0, 0, 0, bottomCrop)
        return CroppedFrameDetector(this, textRecognizer, cropRect)
    }

    protected fun isPresenterScanning(): Boolean =
        (presenter as MLScanPresenter<*>).isOcrEnabled()

    protected fun setPresenterScanning(enabled: Boolean) {
        (presenter as MLScanPresenter<*>).setOcrEnabled(enabled)
    }

    /**
     * Reports only the local flag, not isPresenterScanning.
     */
    protected fun isScanning(): Boolean = scanActive

    /**
     * Hiding first clears earlier posts, so at most one delayed showOverlay is pending.
     */
    protected fun showOverlayDelayed() {
        hideScanView()
        handler.postDelayed({ showOverlay() }, 7000L)
    }

    protected fun startScanning() {
        // The flag is set first because the detector, animator and button updates below all read
        // it.
        this.scanActive = true
        this.detector.setSaveBitmaps(this.scanActive)
        this.flickeringAnimator.setActive(this.scanActive)
        this.flickeringAnimator.start()
        this.updateScanButton()
    }

    /**
     * Stops the scanning process: cancels the timer, disables the detector
     * and the flickering animation and updates the scan button.
     */
    protected fun stopScanning() {
        this.scanActive = false
        this.timer.stop()
        this.detector.setSaveBitmaps(this.scanActive)
        this.flickeringAnimator.setActive(this.scanActive)
        this.flickeringAnimator.stop()
        this.updateScanButton()
    }

    /**
     * Ends a scan with haptic feedback: hides the overlay, vibrates for 250 ms (through
     * VibrationEffect on API 26 and newer, the older call otherwise), then stops scanning.
     */
    protected fun vibrateAndStop() {
        hideScanView()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrate.vibrate(VibrationEffect.createOneShot(250L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrate.vibrate(250L)
        }
        scanActive = false
        timer.stop()
        stopScanning()
    }

    /**
     * Passes the mode to the camera controller and stops the preview; an active scan, local or
     * presenter-side, is stopped, but the presenter's OCR flag is left as it was.
     */
    protected fun setFlashMode(flashMode: FlashView.FlashMode) {
        (presenter as MLScanPresenter<*>).getOcrHelper().toggleFlash(flashMode)
        cameraPreview?.stop()
        if (isPresenterScanning() || scanActive) {
            stopScanning()
            timer.stop()
        }
        (presenter as MLScanPresenter<*>).getOcrHelper().ensurePlayServices()
    }

    /**
     * Dropping pending posts keeps showOverlay from running after destroy; flickeringAnimator is
     * lateinit, so setupScanner must have run first.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        flickeringAnimator.stop()
        super.onDestroy()
    }

    /**
     * Updates the scan button's background, text and tag
     * according to the current scanning state.
     */
    private fun updateScanButton() {
        scanButton?.setBackgroundResource(scanIconResId)
        scanButton?.text = scanStatusStringResId
        // The tag marks the button only while scanning and is null otherwise.
        scanButton?.tag = if (scanActive) "SCAN_BUTTON_KEY" else null
    }

    private fun hideScanView() {
        this.handler.removeCallbacksAndMessages(null)
        overlayView?.visibility = View.GONE
    }

    private fun showOverlay() {
        this.overlayView?.visibility = View.VISIBLE
    }

    companion object
}
