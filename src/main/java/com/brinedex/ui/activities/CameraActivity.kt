/*
 * Runs a landscape capture screen: it binds injected helpers to the camera panel of its view
 * binding, builds a CameraController once the root view has been laid out, and implements the
 * CameraContractView callbacks the presenter uses to switch features on and off, show sample,
 * ghost and taken images, and close the screen with a result. Several show and hide methods read
 * the same state: featureStates, inPreviewMode and mirrored. A control's visibility therefore
 * depends both on whether the presenter enabled it and on whether a taken photo is being reviewed.
 * onCreate injects first, then creates the lateinit helpers, and only after layout calls initViews
 * and configureCustomCamera. startCamera and stopCamera set cameraReady, which gates onMediaSaved,
 * and every exit passes through finishWithResult.
 */
package com.brinedex.ui.activities

import app.adapters.CameraPreviewAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.PictureDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera8.PressAnimator
import app.camera8.ShutterSound
import callbacks.CallbackBroadcaster
import app.camera4.PhotoCallback
import camera.Photo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.brinedex.PiranhaApplication
import com.brinedex.R
import com.brinedex.data.models.misc.Camera360Model as CameraCarouselModel
import com.brinedex.data.models.misc.CameraSideMenuModel
import com.brinedex.data.models.misc.RescaleParams
import com.brinedex.data.models.misc.ZoomGalleryModel
import com.brinedex.misc.extensions.askCameraPermission
import com.brinedex.misc.extensions.doOnLayout
import com.brinedex.misc.extensions.dpToPxInt
import com.brinedex.misc.extensions.hideStatusBar
import com.brinedex.misc.extensions.loadWithHeight
import com.brinedex.misc.extensions.loadWithOptions
import com.brinedex.misc.extensions.loadWithoutAnimation
import com.brinedex.misc.extensions.setMargins
import com.brinedex.ui.widgets.CustomCameraFlashView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import app.mediaset.ConfigChangeDispatcher
import app.mediaset.ConfigChangeListener
import app.view.contract.CameraContractView
import app.view.contract.CameraPresenterBase as CameraPresenter
import controller.CameraController
import app.ui.binding.CameraContainerBinding
import app.ui.binding.CustomCameraBinding
import dialogs.DialogManager
import app.camera10.ActivityNavigator
import app.camera10.GalleryLauncher
import app.camera10.ZoomGestureHandler
import app.camera10.ZoomListener
import app.injection.ActivityModule
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.player.CameraRotationWheel
import app.mediaset2.MediaSetStateManager
import app.mediaset2.TaskRunner
import photosize.PhotoSizeFactory
import app.callback.DialogCallback
import app.preference.AdvancedFeaturesPreference
import app.camera4.CameraConfigFactory
import app.camera4.CameraPreviewLayout
import app.camera6.ScaleType
import svg.SvgSoftwareLayerSetter
import app.input.ImageMatrixUtils
import app.input.LoggerUtils
import app.input.MediaFileManager

/**
 * Every view access goes through binding?.cameraPanel?, so any call made while the binding is null
 * does nothing, apart from the !! uses in onCreate and configureCustomCamera.
 */
class CameraActivity : ToolbarActivity<CameraContainerBinding>(), CameraContractView {
  companion object {
    private const val TAG = "CameraActivity"
    /**
     * The first three keys are written by onSaveInstanceState and read by onBaseCreate, which
     * reads either the saved state or the launching Intent's extras with these same keys.
     */
    private const val KEY_MEDIA_SET_ITEM_MODEL_ID = "KEY_MEDIA_SET_ITEM_MODEL_ID"
    private const val KEY_SELECTED_MEDIA_SET_ITEM_ID = "KEY_SELECTED_MEDIA_SET_ITEM_ID"
    private const val KEY_PRODUCT_ASPECT_RATIO = "KEY_PRODUCT_ASPECT_RATIO"
    /**
     * Added to the finishing Intent only when onProductSelected passes a non-null id.
     */
    private const val KEY_PRODUCT_ID = "KEY_PRODUCT_ID"
    /**
     * Both keys are read from the data Intent of a REQUEST_PJ_PRODUCT result in onActivityResult.
     */
    private const val KEY_RESULT_MEDIA_SET_ITEM_ID = "KEY_RESULT_MEDIA_SET_ITEM_ID"
    private const val KEY_RESULT_DISPLAY_ROTATION = "KEY_RESULT_DISPLAY_ROTATION"

    /**
     * Keys into featureStates; each entry records whether the presenter enabled that feature.
     */
    private const val FEATURE_ZOOM = 1
    private const val FEATURE_FLASH = 2
    private const val FEATURE_EXPOSURE = 3
    private const val FEATURE_STATS = 4
    private const val FEATURE_FIXED_ZOOM = 6

    /**
     * The starting productAspectRatio, used until saved state, extras or updateAspectRatio replace
     * it.
     */
    private const val PREVIEW_DEFAULT_ASPECT_RATIO = 4f / 3f
    /**
     * A product ratio of exactly 1.5 makes configureCustomCamera choose CenterCrop, the same as a
     * ratio previewUtil reports as narrow.
     */
    private const val PREVIEW_ZOOMED_TO_FIT_ASPECT_RATIO = 1.5f
    /**
     * Serves two roles: setupZoom treats a stored zoom level of 1 as unset, and updateExposureMode
     * sends 1 whenever zoom should not apply.
     */
    private const val CONFIG_DEF = 1L

    /**
     * CAMERA_RESULT is the slot finishWithResult stores into. RESULT_CAMERA_READY is set once
     * layout completes. The three RESULT_PJ codes come from onClose, onProductSelected and
     * onDiscard.
     */
    private const val CAMERA_RESULT = 4
    private const val RESULT_CAMERA_READY = 101
    private const val RESULT_PJ_CANCEL = 11
    private const val RESULT_PJ_PRODUCT = 12
    private const val RESULT_PJ_DISCARD = 13

    /**
     * Request codes that onActivityResult matches before acting on a returned Intent.
     */
    private const val REQUEST_PJ_PRODUCT = 1
    private const val REQUEST_CODE_REFRESH = 3

    /**
     * The delay in milliseconds before resetZoomView runs after the camera start is posted.
     */
    private const val ZOOM_RESET_DELAY_MS = 100L
  }

  /**
   * Held in a field so that onDestroy can remove the same instance that the layout callback in
   * onCreate added to appConfigurationHelper.
   */
  private val configurationListener =
      object : ConfigChangeListener {
        override fun onConfigurationChanged(configuration: Configuration) {
          updatePreviewForConfiguration(configuration)
        }
      }

  @Inject lateinit var presenter: CameraPresenter

  @Inject lateinit var inboxUploadMediaSetManager: MediaSetStateManager

  @Inject lateinit var fileUtils: MediaFileManager

  @Inject lateinit var asyncManager: TaskRunner

  @Inject lateinit var dialogHelper: DialogManager

  /**
   * Reached only through getLine360OrNull, so every call on it is skipped until setIs360(true) has
   * run.
   */
  @Inject lateinit var line360Component: CameraRotationWheel

  @Inject lateinit var loggerUtils: LoggerUtils

  @Inject lateinit var wrapper: ActivityNavigator

  @Inject lateinit var advancedFeaturesPreference: AdvancedFeaturesPreference

  @Inject lateinit var appConfigurationHelper: ConfigChangeDispatcher

  /**
   * Created in onCreate. It supplies the preview height that sizes images and lays out the camera
   * preview for a given aspect ratio and mirroring.
   */
  private lateinit var previewUtil: CameraPreviewLayout

  /**
   * Wraps switchIcon, the ghost overlay; cancelGhost is called before a new ghost image or side
   * menu selection and in onDestroy.
   */
  internal lateinit var ghostAnimator: PressAnimator

  /**
   * Restored in onBaseCreate, defaulting to 0 when the key is absent, and put into every finishing
   * Intent.
   */
  private var mediaSetItemModelId = 0L

  /**
   * onMediaSaved completes this with the saved media id. A CompletableDeferred accepts only its
   * first value and later complete calls return false, so only one id gets through unless the
   * field is replaced.
   */
  internal var mediaSession: CompletableDeferred<Long> = CompletableDeferred()

  /**
   * photoCallback is registered here inside the post-layout block and unregistered in onDestroy.
   */
  private var broadcaster: CallbackBroadcaster = CallbackBroadcaster()

  private var gestureDetector: GestureDetector? = null

  /**
   * Plays the shutter sound from photoCallback.onShutter and is released in onDestroy.
   */
  private lateinit var cameraShooter: ShutterSound

  /**
   * Set by setSideMenuItems. applyOrientationLayout checks isInitialized, but refreshAdapter and
   * onItemSelected use it directly, so they require setSideMenuItems to have run.
   */
  private lateinit var adapter: CameraPreviewAdapter

  /**
   * Null until configureCustomCamera constructs it without an exception; while null, every
   * cameraController?. call is a no-op.
   */
  internal var cameraController: CameraController? = null

  /**
   * Its enabled flag is true while a zoom gallery opened by handleDegreesChange is showing. While
   * it is true, touches on settingsIcon are not forwarded and no second gallery opens.
   */
  private lateinit var scaleGestureHelper: ZoomGestureHandler

  internal var pendingStart = false

  /**
   * True from the posted start in startCamera until stopCamera; onMediaSaved ignores saves that
   * arrive while it is false.
   */
  private var cameraReady = false

  /**
   * -1 stands for no selection until onBaseCreate reads a value.
   */
  private var selectedMediaSetItemId = -1L

  private var line360Available = false

  /**
   * Every entry starts false, so zoom, flash and the stats bar stay hidden in
   * setPhotoPreviewVisible until the matching setter enables them.
   */
  private val featureStates: MutableMap<Int, Boolean> =
      mutableMapOf(
          FEATURE_ZOOM to false,
          FEATURE_FLASH to false,
          FEATURE_EXPOSURE to false,
          FEATURE_FIXED_ZOOM to false,
          FEATURE_STATS to false)

  /**
   * Flipped by toggleGhostVisibility on each tap of flashIcon.
   */
  internal var ghostVisible = false

  /**
   * Written only by setPhotoPreviewVisible. setFlashEnabled, setupZoom and setTiltAngleVisible
   * read it, so a feature enabled while a taken photo is being reviewed keeps its control hidden.
   */
  private var inPreviewMode = false

  /**
   * Updated by the portraitLockView callback in onResume and passed to every layoutPreview call,
   * to new adapters and to the topBar slide animators.
   */
  private var mirrored = false

  /**
   * Width divided by height of the product image; it drives preview layout and the scale type
   * chosen in configureCustomCamera.
   */
  private var productAspectRatio = PREVIEW_DEFAULT_ASPECT_RATIO

  /**
   * Scheduled by scheduleZoomReset after each camera start, so the presenter hears of the start
   * and the zoom view returns to its base scale.
   */
  private fun resetZoomView() {
    presenter.onCameraStarted()
    binding?.cameraPanel?.zoomView?.resetScaleFactor()
  }

  /**
   * Sets previewImage to a third of previewUtil's preview height, for example 900 px gives 300 px.
   * The params are assigned back because setLayoutParams is what requests a new layout.
   */
  private fun updatePreviewHeight() {
    binding?.cameraPanel?.apply {
      previewImage.layoutParams.apply {
            height = getPreviewHeight()
          }
          .also { previewImage.layoutParams = it }
    }
  }

  /**
   * Forwards settingsIcon touches to the pinch handler only while the icon is clickable and no
   * zoom gallery is open; returning false otherwise leaves the touch to normal view handling.
   */
  private fun setupPreviewTouch() {
    binding?.cameraPanel?.apply {
      settingsIcon.setOnTouchListener { _, event ->
        if (settingsIcon.isClickable && !scaleGestureHelper.getEnabled()) {
          scaleGestureHelper.onTouchEvent(event)
        } else {
          false
        }
      }
    }
  }

  private fun setupViews() {
    binding?.cameraPanel?.apply {
      // The zoom bar reports its expanded state as an untyped value, which is cast to Boolean
      // before the controller gets it.
      focusView.attachZoomBar(zoomView) { expanded -> cameraController?.onZoomExpanded(expanded as Boolean) }
      gridLayout.setOnClickListener { presenter.onSubmitPressed() }
      modeBar.root.setOnClickListener { presenter.onParkingPressed() }
      shutterBar.root.setOnClickListener { presenter.onRetakePressed() }
      flashIcon.setOnClickListener { toggleGhostVisibility(this@apply) }
      // Returning false lets the view continue its own touch handling, so the click listener above
      // still fires after ghostAnimator has seen the event.
      flashIcon.setOnTouchListener { _, event ->
        ghostAnimator.onTouchEvent(event, CameraToggleHandler(this@CameraActivity, this@apply))
        false
      }
      captureIcon.setOnClickListener { takePhotoIfReady() }
      // A tap on the thumbnail strip captures only while the zoom bar is collapsed.
      thumbnailStrip.setOnClickListener { if (!zoomView.isExpanded()) takePhotoIfReady() }
      orientationView.degreesListener = { verticalDegrees, horizontalDegrees ->
        runOnUiThread {
          binding?.cameraPanel?.topBar?.column6View?.text = "%.1f".format(verticalDegrees)
          binding?.cameraPanel?.topBar?.column4View?.text = "%.1f".format(horizontalDegrees)
        }
      }
      orientationView.positionUpdates = PreviewTranslationSetter(this@apply)
      // An orientation within tolerance enables the capture icon through setPreviewModeFlags.
      orientationView.goodOrientationCallback = { isGood -> setPreviewModeFlags(isGood) }
    }
  }

  private fun startShutterAnimation() {
    // Fades rightDivider from 0 up to 1 and back to 0 within 150 ms, as a visible shutter flash.
    ValueAnimator.ofFloat(0f, 1f, 0f).apply {
          addUpdateListener { animator ->
            val alpha = animator.animatedValue as Float
            binding?.cameraPanel?.rightDivider?.alpha = alpha
          }
          duration = 150
        }
        .start()
  }

  /**
   * Chooses the zoom level sent to the controller. Zoom enabled and not fixed, or fixed but
   * keepZoom set, sends the stored preference. Otherwise it sends 1: for example zoomEnabled true
   * with fixedZoom true and keepZoom false gives 1. The result is null when no controller exists.
   */
  private fun updateExposureMode(
    zoomEnabled: Boolean,
    keepZoom: Boolean,
    fixedZoom: Boolean,
  ) =
      cameraController?.setZoomLevel(
          if (zoomEnabled && (keepZoom || !fixedZoom)) advancedFeaturesPreference.getZoomLevel()
          else CONFIG_DEF)

  /**
   * The capture icon, the thumbnail strip and the volume keys all capture through here. The icon
   * must be enabled, which setPreviewModeFlags controls, and visible, which photo review controls.
   */
  private fun takePhotoIfReady() {
    if (binding?.cameraPanel?.captureIcon?.isEnabled == true &&
        binding?.cameraPanel?.captureIcon?.visibility == View.VISIBLE) {
      presenter.takePhoto()
    }
  }

  private fun updatePreviewForConfiguration(configuration: Configuration) {
    loggerUtils.log(
        TAG,
        "updateConfiguration configuration = $configuration orientation = ${configuration.orientation}",
    )

    loggerUtils.log(
        TAG,
        "updateConfiguration Camera Preview Param = {" +
            "\nsize = ${binding?.cameraPanel?.cameraView?.width ?: 0} x ${binding?.cameraPanel?.cameraView?.height ?: 0}; " +
            "leftRightMargin = ${(binding?.cameraPanel?.cameraView?.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0} x " +
            "${(binding?.cameraPanel?.cameraView?.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0}; " +
            "topBottomMargin = ${(binding?.cameraPanel?.cameraView?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0} x " +
            "${(binding?.cameraPanel?.cameraView?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0}}",
    )

    // In landscape nothing happens beyond logging; in any other orientation the screen is forced
    // back to sensor landscape and the preview is laid out again with the current ratio and
    // mirroring.
    if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

      binding?.cameraPanel?.let { panel ->
        previewUtil.layoutPreview(panel, productAspectRatio, mirrored, true)
      }
    }
  }

  /**
   * Rebuilds the horizontal constraints of the main columns from the current root so the whole
   * layout can be mirrored. The preview is laid out with isRotated as its mirroring flag, the
   * constraint set is applied, and the icons, the zoom bar and the side menu adapter are then told
   * about the new orientation.
   */
  private fun applyOrientationLayout(isRotated: Boolean) {
    binding?.cameraPanel?.let { panel ->
      previewUtil.layoutPreview(panel, productAspectRatio, isRotated, true)
    }
    val root = binding?.cameraPanel?.contentRoot
    val cs = ConstraintSet()
    cs.clone(root)
    // Clear the horizontal constraints before mirroring the layout
    cs.clear(R.id.lcStartPanel, START)
    cs.clear(R.id.lcEndPanel, END)
    // Both sides of each view are cleared because each branch connects only some anchors. An
    // anchor left from the other orientation would stay set; lcStartPanel, for example, would end
    // up tied to both parent start and parent end.
    cs.clear(R.id.lcStartPanel, END)
    cs.clear(R.id.lcEndPanel, START)
    cs.clear(R.id.lcStartPanelContent, START)
    cs.clear(R.id.lcStartPanelContent, END)
    cs.clear(R.id.lcPreviewFrame, END)
    cs.clear(R.id.lcPreviewFrame, START)
    cs.clear(R.id.lcPreviewOverlay, END)
    cs.clear(R.id.lcPreviewOverlay, START)
    cs.clear(R.id.lcPreviewAnchor, END)
    cs.clear(R.id.lcPreviewAnchor, START)
    cs.clear(R.id.lcPreviewGuide, END)
    cs.clear(R.id.lcPreviewGuide, START)
    cs.clear(R.id.lcFocusFrame, START)
    cs.clear(R.id.lcFocusFrame, END)
    cs.clear(R.id.lcGhostFrame, START)
    cs.clear(R.id.lcGhostFrame, END)
    cs.clear(R.id.lcEndPanelContent, START)
    cs.clear(R.id.lcEndPanelContent, END)
    cs.clear(R.id.lcCenterControls, START)
    cs.clear(R.id.lcCenterControls, END)
    cs.clear(R.id.lcEndControls, START)
    cs.clear(R.id.lcEndControls, END)
    cs.clear(R.id.lcEndControlsBar, START)
    cs.clear(R.id.lcEndControlsBar, END)

    // 12 dp is the only margin applied below, to flashView.
    val margin = dpToPxInt(12)
    dpToPxInt(26)
    if (isRotated) {
      // Mirrored: the start panel is pinned to the parent's end and the end panel to its start,
      // and the inner views are chained between them in reverse.
      cs.connect(R.id.lcStartPanel, END, PARENT_ID, END)
      cs.connect(R.id.lcEndPanel, START, PARENT_ID, START)
      cs.connect(R.id.lcStartPanelContent, END, R.id.lcStartPanel, END)
      cs.connect(R.id.lcPreviewFrame, END, R.id.lcStartPanel, START)
      cs.connect(R.id.lcPreviewFrame, START, R.id.lcEndPanel, END)
      cs.connect(R.id.lcPreviewOverlay, END, R.id.lcStartPanel, START)
      cs.connect(R.id.lcPreviewOverlay, START, R.id.lcEndPanel, END)
      cs.connect(R.id.lcPreviewAnchor, END, R.id.lcStartPanel, START)
      cs.connect(R.id.lcPreviewGuide, START, R.id.lcEndPanel, END)
      cs.connect(R.id.lcPreviewGuide, END, R.id.lcStartPanel, START)
      cs.connect(R.id.lcFocusFrame, START, R.id.lcEndPanel, END)
      cs.connect(R.id.lcFocusFrame, END, R.id.lcStartPanel, START)
      cs.connect(R.id.lcGhostFrame, START, R.id.lcEndPanel, END)
      cs.connect(R.id.lcGhostFrame, END, R.id.lcStartPanel, START)
      cs.connect(R.id.lcEndPanelContent, START, R.id.lcEndPanel, END)
      cs.connect(R.id.lcCenterControls, START, R.id.lcEndPanel, END)
      cs.connect(R.id.lcCenterControls, END, R.id.lcStartPanel, START)
      // A bias of 0 here against 1 in the normal branch keeps these controls against the same
      // panel after the columns swap sides.
      cs.setHorizontalBias(R.id.lcCenterControls, 0f)
      cs.connect(R.id.lcEndControls, START, R.id.lcEndPanel, END)
      cs.connect(R.id.lcEndControlsBar, START, R.id.lcEndControls, END)
      cs.connect(R.id.lcEndControlsBar, END, R.id.lcStartPanel, START)
      cs.setHorizontalBias(R.id.lcEndControlsBar, 0f)
    } else {
      cs.connect(R.id.lcStartPanel, START, PARENT_ID, START)
      cs.connect(R.id.lcEndPanel, END, PARENT_ID, END)
      cs.connect(R.id.lcStartPanelContent, START, R.id.lcStartPanel, START)
      cs.connect(R.id.lcPreviewFrame, START, R.id.lcStartPanel, END)
      cs.connect(R.id.lcPreviewFrame, END, R.id.lcEndPanel, START)
      cs.connect(R.id.lcPreviewOverlay, START, R.id.lcStartPanel, END)
      cs.connect(R.id.lcPreviewOverlay, END, R.id.lcEndPanel, START)
      cs.connect(R.id.lcPreviewAnchor, START, R.id.lcStartPanel, END)
      cs.connect(R.id.lcPreviewGuide, START, R.id.lcStartPanel, END)
      cs.connect(R.id.lcPreviewGuide, END, R.id.lcEndPanel, START)
      cs.connect(R.id.lcFocusFrame, START, R.id.lcStartPanel, END)
      cs.connect(R.id.lcFocusFrame, END, R.id.lcEndPanel, START)
      cs.connect(R.id.lcGhostFrame, START, R.id.lcStartPanel, END)
      cs.connect(R.id.lcGhostFrame, END, R.id.lcEndPanel, START)
      cs.connect(R.id.lcEndPanelContent, END, R.id.lcEndPanel, START)
      cs.connect(R.id.lcCenterControls, START, R.id.lcStartPanel, END)
      cs.connect(R.id.lcCenterControls, END, R.id.lcEndPanel, START)
      cs.setHorizontalBias(R.id.lcCenterControls, 1f)
      cs.connect(R.id.lcEndControls, END, R.id.lcEndPanel, START)
      cs.connect(R.id.lcEndControlsBar, END, R.id.lcEndControls, START)
      cs.connect(R.id.lcEndControlsBar, START, R.id.lcStartPanel, END)
      cs.setHorizontalBias(R.id.lcEndControlsBar, 1f)
    }
    // Nothing changes on screen until the set is applied to the root.
    cs.applyTo(root)
    val rotation = if (isRotated) 180F else 0F
    // The first two margins swap between 0 and 12 dp with isRotated; the third stays 12 dp and the
    // fourth 0.
    binding?.cameraPanel?.flashView?.let {
      it.setMargins(
        if (isRotated) 0 else margin,
        if (isRotated) margin else 0,
        margin,
        0
      )
    }

    // The capture icon and the thumbnail strip turn 180 degrees when mirrored and back to 0
    // otherwise.
    binding?.cameraPanel?.captureIcon?.rotation = rotation
    binding?.cameraPanel?.thumbnailStrip?.rotation = rotation
    binding?.cameraPanel?.zoomView?.setMirrored(isRotated)
    // Side menu items may not have arrived yet, so the adapter is updated only if setSideMenuItems
    // has already run.
    if (this::adapter.isInitialized) {
      adapter.setMirrored(isRotated)
      refreshAdapter()
    }
  }

  private fun applyRequestedOrientation(orientation: Int? = null) {
    // Without an argument it uses the system auto-rotate setting, with 1 as the default when the
    // setting is absent.
    val o =
        orientation
            ?: Settings.System.getInt(
                contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                1,
            )
    // Below API 34 a non-zero value allows both landscape directions through the sensor. Zero, or
    // API 34 and up, fixes plain landscape: for example 180 on API 33 gives sensor landscape, and
    // 0 gives fixed landscape.
    requestedOrientation =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE && o != 0) {
          ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
          ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
  }

  private fun setFlashMode(flashMode: CustomCameraFlashView.CameraFlashMode) {
    // Maps the flash view's mode to the controller's mode; nothing happens until the controller
    // exists.
    cameraController?.setFlashMode(flashMode.toCameraFlashMode())
  }

  /**
   * Despite its parameter name, this switches the capture icon between enabled and disabled and
   * swaps both backgrounds between their good and bad drawables; true enables capture.
   */
  internal fun setPreviewModeFlags(flashVisible: Boolean) {
    val zoomBgColor =
        if (flashVisible) R.drawable.bg_take_photo_enabled else R.drawable.bg_take_photo_disabled
    val thumbnailBgColor =
        if (flashVisible) R.drawable.bg_orientation_indicator_good
        else R.drawable.bg_orientation_indicator_bad

    binding?.cameraPanel?.apply {
      thumbnailStrip.setBackgroundResource(thumbnailBgColor)
      captureIcon.setBackgroundResource(zoomBgColor)
      captureIcon.isEnabled = flashVisible
    }
  }

  private fun configureCustomCamera(productAspectRatio: Float) {
    // For example a ratio of 1.5 gives CenterCrop. 4/3 gives CenterCrop only when
    // previewUtil.isNarrowAspect accepts it, and CenterInside otherwise.
    val scale =
        if (previewUtil.isNarrowAspect(productAspectRatio) || productAspectRatio == PREVIEW_ZOOMED_TO_FIT_ASPECT_RATIO)
            ScaleType.CenterCrop
        else ScaleType.CenterInside
    loggerUtils.log(
        TAG,
        "configurePhotoApparat Product aspect ratio = $productAspectRatio previewScaleType = $scale",
    )
    // Any exception, including a null panel view hitting the !! below, is logged. cameraController
    // then keeps its previous value, which on the first call is null.
    try {
      val cvPreview = binding?.cameraPanel?.cameraView!!
      val viewFinder = binding?.cameraPanel?.focusView!!
      val actualCameraFacing = 1
      val concurrentCameraMode = advancedFeaturesPreference.isAdvancedModeEnabled()
      val config = CameraConfigFactory.companion.createCameraSettings(loggerUtils)
      val photoSizeSelector = PhotoSizeFactory.selectorOf(PhotoSizeFactory.defaultSizes())
        cameraController = CameraController(
            this,
            cvPreview,
            viewFinder,
            this,
            scale,
            actualCameraFacing,
            concurrentCameraMode,
            config,
            photoCallback,
            photoSizeSelector
        )

      // Flash starts OFF on both the controller and the view so the two agree; this overrides the
      // AUTO that initViews set just before.
      val defaultFlashMode = CustomCameraFlashView.CameraFlashMode.OFF
      setFlashMode(defaultFlashMode)
      binding?.cameraPanel?.flashView?.setMode(defaultFlashMode)
    } catch (exception: Exception) {
      loggerUtils.log(
          TAG,
          "configurePhotoApparat init customcamera module error: ${exception.message}",
      )
    }
  }

  /**
   * Created with the activity, so it already exists when the post-layout block registers it and
   * when the controller receives it.
   */
  private val photoCallback =
      object : PhotoCallback {
        override fun onPhotoTaken(photo: Photo) {
          // Runs on a new CoroutineScope on Dispatchers.IO instead of lifecycleScope, so the
          // upload is not cancelled when the activity is destroyed.
          CoroutineScope(Dispatchers.IO).launch { uploadPhoto(this@CameraActivity, photo) }
        }

        override fun onShutter() {
          startShutterAnimation()
          cameraShooter.playShutterSound()
        }
      }

  private fun getLine360OrNull(): CameraRotationWheel? {
    return if (line360Available) line360Component else null
  }

  /**
   * A third of previewUtil's height, for example 1080 gives 360; this sizes sample images.
   */
  private fun getPreviewHeight(): Int = previewUtil.getPreviewHeight() / 3

  /**
   * Content width minus the menu width and margin, for example 2400 - 300 - 24 = 2076. It is
   * computed from 0 when the binding is missing.
   */
  private fun getPreviewWidth(): Int {
    return (binding?.cameraPanel?.contentRoot?.width ?: 0) -
        resources.getDimensionPixelSize(R.dimen.camera_menu_width) -
        resources.getDimensionPixelSize(R.dimen.camera_menu_margin)
  }

  /**
   * The tag and alpha take the old value before the flip. From false, a tap sets the tag false,
   * alpha 0 and ghostVisible true; the next tap sets the tag true, alpha 1 and ghostVisible false.
   */
  private fun toggleGhostVisibility(panel: CustomCameraBinding) {
    panel.flashIcon.tag = ghostVisible
    panel.switchIcon.alpha = if (ghostVisible) 1f else 0f
    ghostVisible = !ghostVisible
  }

  private fun initViews() {
    binding?.cameraPanel?.apply {
      // Vertical list, with 4 dp dividers that also follow the last item.
      galleryList.layoutManager = LinearLayoutManager(this@CameraActivity)
      galleryList.addItemDecoration(
          HorizontalDividerItemDecoration.Builder(this@CameraActivity)
              .colorResId(R.color.divider)
              .size(dpToPxInt(4))
              .showLastDivider()
              .build(),
      )

      gestureDetector = GestureDetector(this@CameraActivity, SingleTapGestureListener())
      settingsIcon.setLayerType(View.LAYER_TYPE_NONE, null)
      // Slides the topBar by the width difference between zoomView and thumbnailStrip: for example
      // 300 and 100 give -200, or +200 once abs is applied while mirrored. The widths come from
      // layoutParams when the animator is built, so they must be fixed pixel sizes. mirrored is
      // read on every frame.
      val animatorIn =
          ValueAnimator.ofFloat(
                  0f,
                  -(zoomView.layoutParams.width.toFloat() - thumbnailStrip.layoutParams.width),
              )
              .apply {
                addUpdateListener { animator ->
                  val progress = animator.animatedValue as Float
                  val finalX = if (mirrored) abs(progress) else progress
                  topBar.root.translationX = finalX
                }
              }
      val animatorOut =
          ValueAnimator.ofFloat(
                  -(zoomView.layoutParams.width.toFloat() - thumbnailStrip.layoutParams.width),
                  0f,
              )
              .apply {
                addUpdateListener { animator ->
                  val progress = animator.animatedValue as Float
                  val finalX = if (mirrored) abs(progress) else progress
                  topBar.root.translationX = finalX
                }
              }

      // These animators run alongside the zoom bar's own expand and collapse.
      zoomView.setOutsideExpandAnimators(listOf(animatorIn))
      zoomView.setOutsideCollapseAnimators(listOf(animatorOut))
      flashView.setMode(CustomCameraFlashView.CameraFlashMode.AUTO)
    }
    // Sizing, click wiring and touch forwarding follow once the list and animators exist.
    updatePreviewHeight()
    setupViews()
    setupPreviewTouch()
  }

  private fun scheduleZoomReset() {
    // Runs on the main looper whatever thread calls it.
    Handler(Looper.getMainLooper()).postDelayed(Runnable { resetZoomView() }, ZOOM_RESET_DELAY_MS)
  }

  override fun setIs360(available: Boolean) {
    line360Available = available
  }

  override fun onProductSelected(productId: Long?) {
    finishWithResult(RESULT_PJ_PRODUCT, productId)
  }

  override fun showTakenPhoto(url: String, isVideo: Boolean, productAspectRatio: Float) {

    // Holds the preview height; the requested size is ratio × height, for example 1.5 × 900 gives
    // 1350 × 900.
    val width3x2 = previewUtil.getPreviewHeight()

    val placeholder = ColorDrawable(Color.BLACK)

    val glideOptions =
      (RequestOptions().override((productAspectRatio * width3x2).toInt(), width3x2).placeholder(placeholder)).dontAnimate()

    // For a video, the file's last-modified time becomes the Glide cache signature, so a new
    // recording at the same path is not served from cache.
    val options =
        if (isVideo) glideOptions.signature(ObjectKey(fileUtils.getFileLastModified(url))) else glideOptions

    binding?.cameraPanel?.apply {
      // The icon stops being clickable while the image loads; the observer receives the panel for
      // when loading finishes.
      settingsIcon.isClickable = false
      settingsIcon.scaleType = ImageView.ScaleType.CENTER
      settingsIcon.loadWithOptions(
          url,
          options,
          CameraClickableObserver(this),
      )
    }
  }

  override fun setPhotoPreviewVisible(isPreview: Boolean) {
    binding?.cameraPanel?.apply {
      // The camera view becomes INVISIBLE rather than GONE, so it keeps its laid-out size during
      // photo review.
      cameraView.visibility = if (isPreview) View.INVISIBLE else View.VISIBLE
      orientationView.visibility = if (isPreview) View.GONE else View.VISIBLE
      thumbnailStrip.visibility = if (isPreview) View.GONE else View.VISIBLE
      captureIcon.visibility = if (isPreview) View.INVISIBLE else View.VISIBLE
      shutterBar.root.visibility = if (isPreview) View.VISIBLE else View.GONE
      // Review hides each feature control. Outside review, a control shows only if its
      // featureStates entry is set: for example, flash is GONE while FEATURE_FLASH is false.
      zoomView.visibility =
          if (!isPreview && (featureStates[FEATURE_ZOOM] == true)) View.VISIBLE
          else View.GONE
      flashView.visibility =
          if (isPreview || featureStates[FEATURE_FLASH] == false) View.GONE else View.VISIBLE
      topBar.root.visibility =
          if (isPreview || featureStates[FEATURE_STATS] == false) View.GONE else View.VISIBLE
      settingsIcon.visibility = if (isPreview) View.VISIBLE else View.GONE
      focusView.visibility = if (isPreview) View.GONE else View.VISIBLE
      closeIcon.visibility = if (isPreview) View.GONE else View.VISIBLE

      inPreviewMode = isPreview
    }
  }

  override fun set360Items(items: List<CameraCarouselModel>) {
    binding?.cameraPanel?.apply {
      // Does nothing unless setIs360(true) was called earlier.
      getLine360OrNull()?.bindView(
          zoomLayout,
          items,
      )

      // The listener is replaced on every call and is also skipped unless setIs360(true) ran
      // first.
      getLine360OrNull()?.listener = CameraSideMenuListener(this, this@CameraActivity)
    }
  }

  override fun showErrorMessage(error: String) {
    dialogHelper.showError(error)
  }

  override fun updateAspectRatio(width: Float, height: Float) {
    // For example an input of 3 × 2 gives a ratio of 1.5 and the label "3:2"; a height of 0 gives
    // Infinity, or NaN for 0 × 0, because this is float division.
    loggerUtils.log(TAG, "updateAspectRatio Input size = $width x $height")
    productAspectRatio = width / height

    loggerUtils.log(
        TAG,
        "updateAspectRatio Before adjustCameraPreview Product aspect ratio = $productAspectRatio",
    )
    binding?.cameraPanel?.apply {
      loggerUtils.log(
          TAG,
          "updateAspectRatio Before adjustCameraPreview " +
              "Camera Preview Param = {" +
              "\nsize = ${cameraView.width} x ${cameraView.height}; " +
              "leftRightMargin = ${(cameraView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0} x ${(cameraView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0}; " +
              "topBottomMargin = ${(cameraView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0} x ${(cameraView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0}}",
      )
      previewUtil.layoutPreview(this, productAspectRatio, mirrored, true)
      loggerUtils.log(
          TAG,
          "updateAspectRatio After adjustCameraPreview " +
              "Camera Preview Param = {" +
              "\nsize = ${cameraView.width} x ${cameraView.height}; " +
              "leftRightMargin = ${(cameraView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0} x ${(cameraView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0}; " +
              "topBottomMargin = ${(cameraView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0} x ${(cameraView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0}}",
      )
      // toInt truncates, so 4.5 × 3 shows as "4:3".
      topBar.column2View.text = "${width.toInt()}:${height.toInt()}"
    }
  }

  override fun hideSampleImage() {
    // INVISIBLE keeps the frame's space in the layout.
    binding?.cameraPanel?.focusLayout?.visibility = View.INVISIBLE
  }

  override fun showError(throwable: Throwable?) {
    // Shows a fixed message and ignores the throwable.
    dialogHelper.showError(getString(R.string.error_loading_image))
  }

  override fun onDiscard() {
    finishWithResult(RESULT_PJ_DISCARD)
  }

  override fun setFlashEnabled(available: Boolean) {
    // Turning flash off forces OFF on both the view and the controller, and hides the view. The
    // change callback is reinstalled on every call.
    featureStates[FEATURE_FLASH] = available
    binding?.cameraPanel?.apply {
      if (!available) {
        val defaultFlashMode = CustomCameraFlashView.CameraFlashMode.OFF
        flashView.setMode(defaultFlashMode)
        setFlashMode(defaultFlashMode)
      }
      flashView.visibility = if (available && !inPreviewMode) View.VISIBLE else View.GONE
      flashView.changeModeCallback = { flashMode -> setFlashMode(flashMode) }
    }
  }

  override fun onMediaSaved(mediaId: Long) {
    // Saves that arrive while the camera is stopped are dropped. If completing or resuming throws,
    // the presenter's onResume is called instead.
    if (cameraReady) {
      try {
        mediaSession.complete(mediaId)
        cameraController?.resumePreview()
      } catch (exception: Exception) {
        presenter.onResume()
      }
    }
  }

  /**
   * Receives saved state or the Intent extras. A missing key reads as 0 or 0f, so extras without
   * an aspect ratio replace the 4/3 default with 0f until updateAspectRatio runs. A null bundle
   * leaves the presenter without an item to load.
   */
  override fun onBaseCreate(savedInstanceState: Bundle?) {
    savedInstanceState?.let { bundle ->
      mediaSetItemModelId = bundle.getLong(KEY_MEDIA_SET_ITEM_MODEL_ID)
      selectedMediaSetItemId = bundle.getLong(KEY_SELECTED_MEDIA_SET_ITEM_ID)
      productAspectRatio = bundle.getFloat(KEY_PRODUCT_ASPECT_RATIO)
      presenter.setSelectedItemId(selectedMediaSetItemId)
      presenter.loadItem(mediaSetItemModelId)
    }
  }

  override fun refreshViews() {
    super.refreshViews()
    binding?.cameraPanel?.topBar?.apply {
      column3View.text = getString(R.string.horizontal_angle) + ":"
      column1View.text = getString(R.string.vertical_angle) + ":"
      column5View.text = getString(R.string.aspect_ratio) + ":"
    }
  }

  override fun startCamera() {
    // Camera work starts only inside the block passed to askCameraPermission, and it is posted to
    // the main looper.
    askCameraPermission {
      val handler = Handler(Looper.getMainLooper())
      handler.post {
        cameraController?.start()
        // pollProgress runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { pollProgress(this@CameraActivity) }
        cameraReady = true
        scheduleZoomReset()
      }
    }
  }

  override fun stopCamera() {
    // The flag is cleared before the controller stops, so a save arriving during the stop is
    // ignored.
    cameraReady = false
    cameraController?.stop()
  }

  override fun onBackRequested() {
    onBackPressed()
  }

  override fun setControlsVisible(isVisible: Boolean) {
    binding?.cameraPanel?.apply {
      // The two bars swap: showing controls makes the bottom bar INVISIBLE and the mode bar
      // visible and enabled; hiding them does the reverse, and the mode bar becomes GONE.
      bottomBar.root.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
      modeBar.root.visibility = if (isVisible) View.VISIBLE else View.GONE
      modeBar.root.isEnabled = isVisible
    }
  }

  override fun onItemSelected(position: Int) {
    // Requires setSideMenuItems to have set the adapter; the carousel, if present, is refreshed
    // and moved to the same position.
    adapter.notifyItemChanged(position)
    getLine360OrNull()?.refresh()
    getLine360OrNull()?.selectPosition(position)
  }

  override fun resumeCarousel() {
    getLine360OrNull()?.start()
  }

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    // Volume keys are consumed on both down and up, so the volume never changes here. Only the
    // first down event (repeatCount 0) captures, so holding the key takes a single photo.
    return when (event.keyCode) {
      KeyEvent.KEYCODE_VOLUME_UP,
      KeyEvent.KEYCODE_VOLUME_DOWN -> {
        if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
          takePhotoIfReady()
        }
        true
      }
      else -> super.dispatchKeyEvent(event)
    }
  }

  override fun showProgress() {
    // A blocking progress dialog that the user cannot dismiss.
    dialogHelper.showProgress(cancelable = false, outsideInputBlocker = true)
  }

  override fun onOrientationChanged(degrees: Int, positionChange: Int, isHorizontal: Boolean) {
    // A non-horizontal orientation enables capture straight away; tracking is switched on only
    // when the stats feature is enabled.
    if (!isHorizontal) {
      setPreviewModeFlags(true)
      binding?.cameraPanel?.captureIcon?.isEnabled = true
    }

    binding?.cameraPanel?.orientationView?.configure(degrees, positionChange, isHorizontal)
    if (!isHorizontal && (featureStates[FEATURE_STATS] == true)) {
      binding?.cameraPanel?.orientationView?.setTrackingEnabled(true)
    }
  }

  override fun setBaseImage(url: String) {
    binding?.cameraPanel?.apply {

      closeIcon.scaleType = ImageView.ScaleType.MATRIX
      // The matrix is built from the image URL and the preview's height and width before the image
      // loads into closeIcon.
      closeIcon.imageMatrix =
          ImageMatrixUtils.createMatrix(
              url,
              previewUtil.getPreviewHeight(),
              getPreviewWidth(),
          )

      closeIcon.loadWithHeight(
          url,
          previewUtil.getPreviewHeight(),
      )
    }
  }

  override fun setGhostImage(url: String) {
    binding?.cameraPanel?.apply {
      // Any running ghost animation is cancelled before switchIcon receives the new image and
      // matrix.
      ghostAnimator.cancelGhost()
      switchIcon.scaleType = ImageView.ScaleType.MATRIX
      switchIcon.imageMatrix =
        ImageMatrixUtils.createMatrix(
          url,
          previewUtil.getPreviewHeight(),
          getPreviewWidth(),
        )

      switchIcon.loadWithoutAnimation(
          url,
          previewUtil.getPreviewHeight(),
          CameraLabelVisibilityHandler(url, this, this@CameraActivity),
      )
    }
  }

  override fun refreshAdapter() {
    // Requires setSideMenuItems to have set the adapter.
    adapter.notifyDataSetChanged()
  }

  override fun scrollToSideMenuItem(position: Int) {
    binding?.cameraPanel?.galleryList?.scrollToPosition(position)
  }

  override fun showSampleImage(url: String, isSnapshot: Boolean, isGhostMode: Boolean) {
    // Ghost mode frames the sample in a colour with 6 dp padding on the left, top and right and
    // none at the bottom; otherwise padding is 0 and the background is cleared.
    val backgroundColor = ContextCompat.getColor(this, R.color.ghost_frame)
    val ghostDrawable = if (isGhostMode) ColorDrawable(backgroundColor) else null
    val padding = if (isGhostMode) dpToPxInt(6) else 0

    binding?.cameraPanel?.apply {
      focusLayout.apply {
        visibility = View.VISIBLE
        setPadding(
          padding,
          padding,
          padding,
          0,
        )
        setBackgroundDrawable(ghostDrawable)
      }
      // Glide keeps the original width and caps the height at getPreviewHeight, a third of the
      // preview.
      val options =
        (RequestOptions().fitCenter())
          .override(
            Target.SIZE_ORIGINAL,
            getPreviewHeight(),
          )
      if (isSnapshot) {
        // Snapshots are decoded as a PictureDrawable with SvgSoftwareLayerSetter as listener;
        // other URLs load as ordinary images.
        Glide.with(this@CameraActivity)
          .`as`(PictureDrawable::class.java)
          .load(url)
          .listener(SvgSoftwareLayerSetter())
          .apply(options)
          .into(previewImage)
      } else {
        Glide.with(this@CameraActivity)
          .load(url)
          .apply(options)
          .into(previewImage)
      }
    }
  }

  override fun setupZoom(zoomEnabled: Boolean, itemId: Long,
                  keepZoom: Boolean, fixedZoom: Boolean) {
    featureStates[FEATURE_ZOOM] = zoomEnabled
    featureStates[FEATURE_FIXED_ZOOM] = fixedZoom
    // A stored level equal to the sentinel 1 is replaced with the remote default and applied at
    // once. For example, with a remote default of 3, zoom enabled and not fixed, 3 is stored and
    // sent, then sent again below; with zoom disabled, 3 is stored but 1 is sent.
    if (advancedFeaturesPreference.getZoomLevel() == CONFIG_DEF) {
      advancedFeaturesPreference.setZoomLevel(remoteConfigManager.getDefaultZoomLevel())
      updateExposureMode(zoomEnabled, keepZoom, fixedZoom)
    }
    if (zoomEnabled) {
      binding?.cameraPanel?.focusView?.getFocusAllowed()
      updateExposureMode(zoomEnabled, keepZoom, fixedZoom)
    }
    // The zoom bar shows only if zoom is enabled and no taken photo is being reviewed.
    binding?.cameraPanel?.zoomView?.visibility =
        if (zoomEnabled && !inPreviewMode) View.VISIBLE else View.GONE
    val visible = binding?.cameraPanel?.zoomView?.let { it.visibility == View.VISIBLE }
    Log.d("ZoomViewDebug", "is visible? $visible")
  }

  override fun onClose() {
    finishWithResult(RESULT_PJ_CANCEL)
  }

  /** Parking leaves the media set in the drafts; on yes the screen closes. */
  override fun showParkingDialog() {
    // The screen closes with the cancel result only on yes; no leaves it unchanged.
    dialogHelper.showYesNoDialog { onClose() }
  }

  /** The set still has photos uploading, so it cannot be parked or closed yet. */
  override fun showUploadingDialog() {
    dialogHelper.showMessage(getString(R.string.uploading))
  }

  override fun showCompletionDialog(submitListener: () -> Unit, parkListener: () -> Unit) {
    dialogHelper.showSubmitParkDialog(submitListener, parkListener)
  }

  /**
   * Every result carries mediaSetItemModelId, and productId only when non-null. The Intent is
   * stored with backNavigationHandler under CAMERA_RESULT, so the Activity result itself stays at
   * the RESULT_CAMERA_READY set in onCreate.
   */
  private fun finishWithResult(resultCode: Int, productId: Long? = null) {
    Intent()
        .also { intent ->
          intent.putExtra(
              KEY_MEDIA_SET_ITEM_MODEL_ID,
              mediaSetItemModelId,
          )
          productId?.let { intent.putExtra(KEY_PRODUCT_ID, it) }
        }
        .also { backNavigationHandler.storeResult(CAMERA_RESULT, resultCode, it) }
    finish()
  }

  override fun setHelperVisible(showHelper: Boolean) {}

  override fun getBindingInflater(): (LayoutInflater) -> CameraContainerBinding =
      CameraContainerBinding::inflate

  /**
   * Each call builds a fresh adapter with the current mirroring. The field is assigned last, so
   * refreshAdapter and onItemSelected always reach the newest adapter.
   */
  override fun setSideMenuItems(items: List<CameraSideMenuModel>) {
    val adapter =
        CameraPreviewAdapter(
            this,
            items,
        )
        .apply { setMirrored(mirrored) }

    binding?.cameraPanel?.galleryList?.adapter = adapter

    adapter.setOnItemClickListener { item ->
      ghostAnimator.cancelGhost()
      presenter.onSideMenuItemSelected(item as CameraSideMenuModel)
    }
    this@CameraActivity.adapter = adapter
  }

  override fun setExposureEnabled(isVisible: Boolean) {
    featureStates[FEATURE_EXPOSURE] = isVisible
    binding?.cameraPanel?.focusView?.setShowExposureBar(isVisible)
    // The exposure listener is attached whether or not the bar is shown.
    binding?.cameraPanel?.focusView?.setOnExposureChangeListener(ExposureLogger)
  }

  override fun setTiltAngleVisible(isVisible: Boolean) {
    // The same labels as refreshViews are set. The bar shows only outside review, but orientation
    // tracking follows the flag alone.
    featureStates[FEATURE_STATS] = isVisible
    binding?.cameraPanel?.apply {
      topBar.apply {
        column3View.text = getString(R.string.horizontal_angle) + ":"
        column1View.text = getString(R.string.vertical_angle) + ":"
        column5View.text = getString(R.string.aspect_ratio) + ":"
      }
      topBar.root.visibility =
          if (isVisible && !inPreviewMode) View.VISIBLE else View.GONE
      orientationView.setTrackingEnabled(isVisible)
    }
  }

  override fun hideProgress() {
    dialogHelper.dismissProgress()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    (applicationContext as PiranhaApplication).appComponent.plus(ActivityModule(this)).inject(this)
    super.onCreate(savedInstanceState)

    applyRequestedOrientation()
    hideStatusBar(this)
    inboxUploadMediaSetManager.restoreState(savedInstanceState)
    // The !! throws if the binding or panel is missing; flashIcon's tag starts true.
    ghostAnimator = PressAnimator(binding?.cameraPanel?.switchIcon!!)
    binding?.cameraPanel?.flashIcon?.tag = true
    cameraShooter = ShutterSound(this)
    previewUtil = CameraPreviewLayout(this)
    if (savedInstanceState != null) {
      presenter.onStateRestored()
    }
    // A tap opens the zoom gallery at scale 1. A pinch opens it only when the current scale is at
    // least 1.05 and above the reported factor: for example 1.2 against 1.1 opens it, while 1.02
    // does not.
    scaleGestureHelper = ZoomGestureHandler(this)
    scaleGestureHelper.setZoomListener(
      object : ZoomListener {
        override fun onTap() {
          handleDegreesChange(1f)
        }

        override fun onZoom(scaleFactor: Float) {
          val scale = scaleGestureHelper.getScale()
          if (scale >= 1.05 && scale > scaleFactor) {
            handleDegreesChange(scaleFactor)
          }
        }
      },
    )
    // Saved state takes priority over the Intent extras.
    onBaseCreate(savedInstanceState ?: intent.extras)
    binding?.cameraPanel?.apply {
      // Everything that depends on measured view sizes waits for the first layout: registration,
      // preview layout, view setup and building the controller.
      root.doOnLayout {
        broadcaster.register(photoCallback)
        appConfigurationHelper.addListener(configurationListener)
        loggerUtils.log(TAG, "onCreate Before adjustCameraPreview ProductAspectRatio = $productAspectRatio")
        loggerUtils.log(
            TAG,
            "onCreate Before adjustCameraPreview " +
                "Camera Preview Param = {" +
                "\nsize = ${cameraView.width} x ${cameraView.height}; " +
                "leftRightMargin = ${(cameraView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0} x ${(cameraView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0}; " +
                "topBottomMargin = ${(cameraView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0} x ${(cameraView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0}}",
        )
        previewUtil.layoutPreview(this, productAspectRatio, mirrored, true)
        loggerUtils.log(
            TAG,
            "onCreate After adjustCameraPreview " +
                "Camera Preview Param = {" +
                "\nsize = ${cameraView.width} x ${cameraView.height}; " +
                "leftRightMargin = ${(cameraView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0} x ${(cameraView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0}; " +
                "topBottomMargin = ${(cameraView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0} x ${(cameraView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0}}",
        )

        initViews()
        configureCustomCamera(productAspectRatio)

        // The camera start is deferred again until contentRoot itself has been laid out.
        contentRoot.doOnLayout(CameraStartAction(this@CameraActivity))
        setResult(RESULT_CAMERA_READY)
      }
    }
  }

  override fun onDestroy() {
    // Teardown undoes the registrations from onCreate and its post-layout block, and releases the
    // sound, gesture, controller and carousel.
    binding?.cameraPanel?.focusView?.detachZoomBar()
    ghostAnimator.cancelGhost()
    appConfigurationHelper.removeListener(configurationListener)
    broadcaster.unregister(photoCallback)
    presenter.detachView()
    cameraShooter.release()
    scaleGestureHelper.clearZoomListener()
    cameraController?.release()
    getLine360OrNull()?.stop()
    super.onDestroy()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // A refresh result rechecks the media set state. A product result uploads the returned item id
    // with its rotation, which defaults to 0.
    if (requestCode == REQUEST_CODE_REFRESH && resultCode == RESULT_OK && data != null) {
      presenter.checkMediaSetState()
    }
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == REQUEST_PJ_PRODUCT && resultCode == RESULT_OK && data != null) {
      data.extras?.run {
        val id = getLong(KEY_RESULT_MEDIA_SET_ITEM_ID)
        val rotation = data.extras?.getInt(KEY_RESULT_DISPLAY_ROTATION) ?: 0
        presenter.uploadPhotoOfMediaSetItemById(id, rotation)
      }
    }
  }

  override fun onPause() {
    binding?.cameraPanel?.apply {
      // Orientation tracking and the portrait lock stop before the presenter pauses.
      orientationView.stopTracking()
      portraitLockView.detach()
    }
    presenter.onPause()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    hideStatusBar(this)
    binding?.cameraPanel?.apply {
      orientationView.resumeTracking()
      // mirrored is always updated, but the orientation and layout are rebuilt only when the
      // callback asks for a change; the degrees are passed on as the orientation argument.
      portraitLockView.attach(true) { mirrored, shouldChangeOrientation, degrees ->
        this@CameraActivity.mirrored = mirrored

        if (shouldChangeOrientation) {
          applyRequestedOrientation(degrees)
          applyOrientationLayout(mirrored)
        }
      }
    }
    // With a view attached, the presenter resumes and flash is reset to OFF on the view, its icon
    // and the controller; otherwise pendingStart records that the start is still owed.
    if (presenter.hasView()) {
      presenter.onResume()
      val defaultFlashMode = CustomCameraFlashView.CameraFlashMode.OFF
      binding?.cameraPanel?.flashView?.setMode(defaultFlashMode)
      binding?.cameraPanel?.flashView?.showModeImage(defaultFlashMode)
      setFlashMode(defaultFlashMode)
    } else {
      pendingStart = true
    }
    analyticsManager.trackScreen("CameraScreen")
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putLong(KEY_MEDIA_SET_ITEM_MODEL_ID, mediaSetItemModelId)
    outState.putSerializable(KEY_SELECTED_MEDIA_SET_ITEM_ID, selectedMediaSetItemId)
    outState.putFloat(KEY_PRODUCT_ASPECT_RATIO, productAspectRatio)
    // Upload state is saved only while the presenter has a current media set.
    if (presenter.currentMediaSet() != null) {
      inboxUploadMediaSetManager.saveState(outState, presenter.currentMediaSet())
    }
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    // Immersive sticky full screen is reapplied each time the window regains focus.
    if (hasFocus)
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
  }

  /**
   * Opens the zoom gallery with the currently shown photo. It runs only if no gallery is open and
   * settingsIcon is not set unclickable; a missing binding passes this check, but the let below
   * then skips. The drawable is sent as a JPEG at quality 100, or as empty bytes when there is no
   * drawable.
   */
  private fun handleDegreesChange(scale: Float) {
    if (!scaleGestureHelper.getEnabled() && binding?.cameraPanel?.settingsIcon?.isClickable != false) {
      scaleGestureHelper.setEnabled(true)

      binding?.cameraPanel?.settingsIcon?.let {
        val bitmapToSend = ByteArrayOutputStream()

        it.drawable?.toBitmap()?.compress(Bitmap.CompressFormat.JPEG, 100, bitmapToSend)

        // A tap (scale 1) opens the gallery directly. A pinch first scales the icon to the
        // gesture's scale, and both scale and icon return to 1 once the dialog shows. Dismissing
        // either gallery allows touches to reach the pinch handler again.
        if (scale == 1f) {
          GalleryLauncher.INSTANCE.openZoomGallery(
              wrapper,
              ZoomGalleryModel(
                  null,
                  null,
                  RescaleParams(bitmapToSend.toByteArray()),
              ),
              it,
              object : DialogCallback {
                override fun onShow(dialog: AlertDialog) {}
                override fun onDismiss() {
                  scaleGestureHelper.setEnabled(false)
                }
              },
          )
        } else {
          val currentScale = scaleGestureHelper.getScale()
          it.scaleX = currentScale
          it.scaleY = currentScale
          GalleryLauncher.INSTANCE.openZoomGallery(
              wrapper,
              ZoomGalleryModel(
                  null,
                  null,
                  RescaleParams(bitmapToSend.toByteArray()),
              ),
              it,
              object : DialogCallback {
                override fun onShow(dialog: AlertDialog) {
                  scaleGestureHelper.setScale(1f)
                  it.scaleX = 1f
                  it.scaleY = 1f
                }

                override fun onDismiss() {
                  scaleGestureHelper.setEnabled(false)
                }
              },
          )
        }
      }
    }
  }
}
