/*
 * Runs a camera screen that reads barcodes or QR codes and returns one decoded value to the
 * calling activity. onCreate wraps a BarcodeDetector in a CroppedFrameDetector and hands it to a
 * FlashController, which passes its CameraSource to the preview. Detections are ignored until the
 * overlay reports its preview area, which sets the crop area, the panel geometry and
 * isPreviewReady. Each detection splits raw values into key=value entries and shows them on the
 * main thread, either returning a single vehicle entry at once or sliding up a list panel. Tapping
 * the camera frame slides the panel back down and calls ensurePlayServices again.
 */
package com.brinedex.ui.activities

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector

import app.adapters.BarCodeResultAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import camera.CameraSource
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.camera.BarCodeResultModel
import app.ui.binding.CameraScreenBinding
import com.brinedex.misc.extensions.doOnEnd
import com.brinedex.misc.extensions.dpToPx
import com.brinedex.misc.extensions.dpToPxInt
import com.brinedex.ui.camera.PreviewOverlayView
import com.brinedex.ui.widgets.FlashView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration as SpacingItemDecoration
import app.scan.ocr.AbstractDetectListener
import app.scan.ocr.CroppedFrameDetector
import app.scan.ocr.FlashController
import app.res.IntegerIds
import app.res.StringIds
import java.util.Locale

class BarCodeScanActivity : ToolbarActivity<CameraScreenBinding>(), View.OnClickListener {
  override fun getBindingInflater(): (LayoutInflater) -> CameraScreenBinding =
    CameraScreenBinding::inflate

  /**
   * Created in onCreate and used again by animateResultPanel and onResume, so it must exist before
   * either runs.
   */
  private lateinit var ocrHelper: FlashController

  /**
   * Stays false until onPreviewArea has set the crop area and layout, and receiveDetections drops
   * every frame until then.
   */
  private var isPreviewReady = false

  /**
   * Copy of the overlay's preview area. adjustScanLine reads it, so that method may only run after
   * onPreviewArea.
   */
  private lateinit var barCodeAreaInitRect: Rect
  private var overlayHeight = 0
  /**
   * Height of the results panel in pixels, and also its translationY while hidden, which keeps it
   * just below its resting place.
   */
  private var targetHeight = 0
  /**
   * Distance the overlay and preview move up while the results panel is shown.
   */
  private var barCodeTopOffset = 0f

  /**
   * While true, onResume does not call ensurePlayServices, so the stopped preview stays stopped
   * under the panel.
   */
  private var isResultPanelShown = false
  private var isQrCodeMode = false

  // Leaves only the 2dp corner brackets of the scan frame visible.
  private fun applyMaskBackground() {
    // A zero size means the spacer is not laid out yet, and then no background is set.
    val width = binding?.spacer?.width ?: 0
    val height = binding?.spacer?.height ?: 0

    if (width != 0 && height != 0) {
      val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(bitmap)

      val maskRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
      val paint = Paint(Paint.ANTI_ALIAS_FLAG)
      paint.color = Color.WHITE
      val roundSize = dpToPx(2f)
      canvas.drawRoundRect(maskRect, roundSize, roundSize, paint)

      // Transparent paint with SRC_OUT erases the white fill wherever it draws, so each shape
      // below cuts a hole.
      paint.setColor(Color.TRANSPARENT)
      paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_OUT))

      val bigRadius = dpToPxInt(22)
      val smallRadius = dpToPxInt(2)

      // Clears the inside, leaving a 2dp white border.
      canvas.drawRoundRect(
          RectF(smallRadius.toFloat(), smallRadius.toFloat(), (width - smallRadius).toFloat(), (height - smallRadius).toFloat()),
          roundSize, roundSize, paint
      )

      // These four rects clear the middle of each border side, keeping 22dp arms at every corner.
      // At density 1, a 300px-wide top edge is cleared from x=22 to x=278.
      canvas.drawRect(Rect(0, bigRadius, smallRadius, height - bigRadius), paint)
      canvas.drawRect(Rect(bigRadius, 0, width - bigRadius, smallRadius), paint)

      canvas.drawRect(Rect(width - smallRadius, bigRadius, width, height - bigRadius), paint)
      canvas.drawRect(Rect(bigRadius, height - smallRadius, width - bigRadius, height), paint)
      binding?.spacer?.setBackgroundDrawable(BitmapDrawable(resources, bitmap))

    }


  }

  private fun animateResultPanel(showPanel: Boolean) {
    isResultPanelShown = showPanel

    // The camera frame is visible only while the panel is up, where it acts as the tap target that
    // closes it.
    binding?.cameraFrame?.visibility = if (showPanel) View.VISIBLE else View.GONE

    // Showing runs the factor from 1 to 0: the rows move from targetHeight up to 0, while the
    // overlay and preview rise by barCodeTopOffset. Hiding runs the same path in reverse.
    val animator = if (showPanel) {
      ValueAnimator.ofFloat(1f, 0f)
    } else {
      ValueAnimator.ofFloat(0f, 1f)
    }

    animator.addUpdateListener { valueAnim: ValueAnimator ->
      val factor = valueAnim.animatedValue as Float
      val rowsTranslation = targetHeight * factor
      val barcodeTranslation = barCodeTopOffset * (1 - factor)
      binding?.rowsLayout?.translationY = rowsTranslation
      binding?.overlay?.translationY = -barcodeTranslation
      binding?.cameraPreview?.translationY = -barcodeTranslation
    }

    animator.duration = 350
    // showResults stopped the preview, so ensurePlayServices is called again only after the panel
    // has finished sliding down.
    animator.doOnEnd {
      if (!showPanel) {
        binding?.cameraPreview?.post {
          ocrHelper.ensurePlayServices()
        }
      }
    }

    animator.start()
  }

  // When only vehicle keys were found, keeps just the VIN entries.
  private fun filterVehicleKeys(results: MutableList<BarCodeResultModel>): Boolean {
    val keys: MutableList<String> = ArrayList()

    for (bar in results) {
      keys.add(bar.key.lowercase(Locale.US))
    }

    // Keys are lowercased so they match the lowercase set. "vehicleId=1&vin=X" keeps only the vin
    // entry and returns true. Any empty or other key, or a vehicleId without a vin, returns false
    // and leaves the list as it is. An empty list also returns true.
    if (VEHICLE_KEYS.containsAll(keys) && (keys.isEmpty() || keys.contains("vin"))) {
      // An explicit iterator lets entries be removed during the loop without a concurrent
      // modification error.
      val it = results.iterator()
      while (it.hasNext()) {
        val barKey = it.next().key.lowercase(Locale.US)
        if (barKey != "vin") {
          it.remove()
        }
      }
      return true
    }

    return false
  }

  private fun returnResult(result: BarCodeResultModel) {
    val intent = Intent()
    // The extras carry the decoded value, the mode flag and a fixed 12 under "REQUST_CODE_KEY",
    // and finish then closes the screen.
    intent.putExtra("KEY_RESULT", result.value)
    intent.putExtra("KEY_QR_CODE", isQrCodeMode)
    intent.putExtra("REQUST_CODE_KEY", 12)
    setResult(Activity.RESULT_OK, intent)
    finish()
  }

  private fun showResults(results: MutableList<BarCodeResultModel>, isVehicleResult: Boolean) {
    // The preview is stopped in both branches, so no more frames are decoded while a result is
    // pending.
    binding?.cameraPreview?.stop()
    // Only a filtered vehicle scan with exactly one entry skips the list. For example,
    // "vehicleId=5&vin=ABC" leaves just the vin entry. A single non-vehicle entry still shows the
    // list.
    if (results.size == 1 && isVehicleResult) {
      returnResult(results[0])
    } else {
      val adapter = BarCodeResultAdapter(results)
      adapter.setClickListener { result -> returnResult(result as BarCodeResultModel) }
      binding?.list?.adapter = adapter
      animateResultPanel(true)
    }
  }

  private fun createOcrConfig(): CroppedFrameDetector {
    val builder = BarcodeDetector.Builder(this)
    val textRecognizer = builder.build()
    textRecognizer.setProcessor(object : AbstractDetectListener<Barcode>() {
      override fun receiveDetections(detections: Detector.Detections<Barcode>?) {
        // Empty frames, and frames arriving before the preview area is known, are dropped.
        if (detections?.detectedItems == null || detections.detectedItems.size() == 0 || !isPreviewReady) {
          return
        }

        val results: MutableList<BarCodeResultModel> = ArrayList()
        for (i in 0 until detections.detectedItems.size()) {
          val id = detections.detectedItems.keyAt(i)
          val text = detections.detectedItems.get(id).rawValue

          if (text != null) {
            // Example: "a=1&b" gives ("a","1") and ("","b"). "a=b=c" has three parts, so it is
            // kept whole as ("","a=b=c").
            val pairs = text.split("&")
            for (barCode in pairs) {
              val bar = barCode.split("=")
              if (bar.size == 2) {
                results.add(BarCodeResultModel(bar[0], bar[1]))
              } else {
                results.add(BarCodeResultModel("", barCode))
              }
            }
          }
        }

        val isVehicleResult = filterVehicleKeys(results)

        // Detections arrive on a detector thread, and the view work in showResults must run on the
        // main looper.
        Handler(Looper.getMainLooper()).post { showResults(results, isVehicleResult) }
      }
    })
    val topRatio = dpToPxInt(70)
    return CroppedFrameDetector(this, textRecognizer, Rect(0, 0, 0, topRatio))
  }


  private fun configureFromIntent() {
    val intent = getIntent()
    // A missing extra leaves barcode mode on.
    isQrCodeMode = intent?.extras?.getBoolean("KEY_QR_CODE", false) == true

    if (!isQrCodeMode) {
      // Barcode mode reshapes the preview frame into a 140dp-tall strip with 16dp side margins.
      val params: ViewGroup.MarginLayoutParams = binding?.previewFrame?.layoutParams as ViewGroup.MarginLayoutParams
      params.width = 0
      params.height = dpToPxInt(140)
      params.leftMargin = dpToPxInt(16)
      params.rightMargin = dpToPxInt(16)
      binding?.previewFrame?.layoutParams = params
      binding?.title?.setText(StringIds.scanBarcodeTitle)
    }
  }

  private fun adjustScanLine(overlayHeight: Int) {
    // Example at density 1, with top 200, bottom 340 and overlay 1000: the offset is 180 and
    // finalOffset is 1000 - (340 - 180 + 20) = 820. The panel fills the space below the raised
    // frame plus a 20dp gap.
    barCodeTopOffset = (barCodeAreaInitRect.top - dpToPxInt(20)).toFloat()
    val finalOffset = overlayHeight - (barCodeAreaInitRect.bottom - barCodeTopOffset + dpToPxInt(20))

    val params = binding?.rowsLayout?.layoutParams
    targetHeight = finalOffset.toInt()
    params?.height = targetHeight
    binding?.rowsLayout?.layoutParams = params
    // The panel starts pushed down by its full height, so it is hidden until
    // animateResultPanel(true) runs.
    binding?.rowsLayout?.translationY = targetHeight.toFloat()
  }

  @SuppressLint("NotifyDataSetChanged")
  override fun refreshViews() {
    super.refreshViews()
    binding?.let {
      it.title?.setText(if (isQrCodeMode) StringIds.scanQrCodeTitle else StringIds.scanBarcodeTitle)
    }

    binding?.let {
      // Rebinds the list rows, for example after the language changes.
      it.list?.adapter?.notifyDataSetChanged()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // analyticsManager is used in onResume to record which scanner screen is open.
    analyticsManager = (applicationContext as PiranhaApplication).appComponent.getAnalyticsManager()

    // The detector must exist before FlashController is built, because the controller receives it.
    val frameDetector = createOcrConfig()
    ocrHelper = FlashController(this, frameDetector)

    binding?.let {
      setupToolbar(it.toolbar)
      // The QR title is the default, and configureFromIntent replaces it in barcode mode.
      it.title.setText(StringIds.scanQrCodeTitle)
    }

    configureFromIntent()
    ocrHelper.setSourceListener(object : FlashController.CameraSourceListener {
      override fun onCameraSource(cameraSource: CameraSource) {
        binding?.cameraPreview?.start(cameraSource)
      }
    })

    binding?.overlay?.setOnPreviewAreaListener(object : PreviewOverlayView.PreviewAreaListener {
      override fun onPreviewArea(previewArea: Rect) {
        frameDetector.setCropArea(previewArea)
        frameDetector.setRotation(binding?.overlay?.height ?: 0)
        barCodeAreaInitRect = Rect(previewArea)
        overlayHeight = binding?.overlay?.height ?: 0
        adjustScanLine(overlayHeight)
        applyMaskBackground()
        // Set last, so detections are accepted only after the crop area and panel geometry are in
        // place.
        isPreviewReady = true
      }
    })

    binding?.cameraFrame?.setOnClickListener(this)

    binding?.list?.setLayoutManager(LinearLayoutManager(this))
    binding?.list?.addItemDecoration(SpacingItemDecoration.Builder(this).drawable(IntegerIds.divider).size(dpToPxInt(1)).build())

    ocrHelper.toggleFlash(FlashView.FlashMode.AUTO)
  }

  override fun onDestroy() {
    // The preview is released before the activity tears down.
    binding?.cameraPreview?.release()
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    binding?.cameraPreview?.stop()
  }

  override fun onResume() {
    super.onResume()
    if (isQrCodeMode) {
      analyticsManager.trackScreen("QRScannerScreen")
    } else {
      analyticsManager.trackScreen("BarcodeScannerScreen")
    }

    // ensurePlayServices is skipped while results are shown. Closing the panel calls it again once
    // the animation ends.
    if (!isResultPanelShown) {
      ocrHelper.ensurePlayServices()
    }
  }

  override fun onClick(v: View?) {
    // Only taps on the camera frame close the panel.
    if (binding != null && v?.id == binding!!.cameraFrame.id) {
      animateResultPanel(false)
    }
  }

  companion object {
    /**
     * Entries are lowercase because filterVehicleKeys compares keys after lowercase(Locale.US).
     */
    private val VEHICLE_KEYS = setOf("vehicleid", "vin")
  }
}
