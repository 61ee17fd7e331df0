/*
 * Runs a guided, step-by-step AR 360° exterior capture screen. It reads the media set parameters,
 * injects a presenter, and builds a TalteZoPlacer over the AR fragment to track the user's current
 * step. Every Sceneform frame goes through onSceneUpdate to updateTiltProgress, which moves
 * between steps or, in the photo step, feeds rotation, pitch, roll and fit status to the tilt
 * indicator, the overlay colour and the presenter. updateStepPanel fills the shared arUIParam for
 * the current mode, and refreshStepView renders it while two animators type out and erase the
 * caption. Presenter callbacks report recording and submission results, and onCreate must set up
 * the presenter, the AR fragment and the animators before the first updateStepPanel call.
 */
package com.brinedex.ui.activities

import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.taltezo.TalteZoPlacer
import app.lanrano.ArTutorialDialogFragment
import ar.miratra.configureSession
import ar.miratra.ArExtensionsKt.selectCameraConfigSize
import arux.ArSupport
import com.example.ar_stabilization.fragment.WritingArFragment
import com.google.ar.core.Anchor
import com.google.ar.core.ArCoreApk
import com.google.ar.core.Session
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableException
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.Scene
import com.brinedex.PiranhaApplication
import com.brinedex.R
import com.brinedex.data.models.camera360.ArUIParam
import com.brinedex.data.models.camera360.MediaSetCamera360Model
import com.brinedex.data.models.mediaset.MediaSetModel
import app.ui.binding.ShootingLayoutBinding
import com.brinedex.misc.extensions.doOnLayout
import com.brinedex.misc.extensions.dpToPxInt
import com.brinedex.misc.extensions.hideStatusBar
import com.brinedex.misc.extensions.parseIntList
import com.brinedex.misc.extensions.setHeight
import com.brinedex.misc.extensions.setWidth
import com.brinedex.ui.widgets.DualIndicatorLayout
import app.view.contract.ExteriorPresenter
import app.view.contract.ExteriorView
import dialogs.DialogManager
import dialogs.PostponedDialogHelper
import app.injection.ExteriorArCameraModule
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.roundToInt
import app.svg.export.Logger
import app.photo.PhotoHelper
import app.gameplay.InteractionMode as TrackingMode
import app.input.CenteredImageSpan
import app.input.LoggerUtils

/**
 * Implements ExteriorView so the presenter can call back (onRecordingStarted, onRecordingReset,
 * onMediaSetSubmitted, showLabel, hideLabel), and ArSupport.Listener so AR availability errors
 * arrive in onArError.
 */
class ExteriorAr360Activity : ToolbarActivity<ShootingLayoutBinding>(), ExteriorView, ArSupport.Listener {
    override fun getBindingInflater(): (LayoutInflater) -> ShootingLayoutBinding = ShootingLayoutBinding::inflate
    /**
     * Main-looper handler that holds only the 7000 ms caption-hide timers; every
     * removeCallbacksAndMessages(null) call clears all of them at once, which is how step changes
     * and clicks cancel a pending hide.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var countImage: Int = 0
    /**
     * Raw product dimensions from the extras; logCameraSize parses this to choose the AR camera
     * configuration and falls back to 1920x1080 when it yields no numbers.
     */
    private var dimensionsText: String = ""
    private var mediaSetName: String = ""
    private var mediaSetId: Long = 0L
    private var productId: Long = 0L
    private var afterSubmitOriginalMediaSet = false
    /**
     * Stays null when the extras lack BACK_DROP_ID_KEY, so the presenter can tell a missing
     * backdrop from an id of 0.
     */
    private var backDropId: Long? = null
    private var greenDrawable: Drawable? = null
    private var orangeDrawable: Drawable? = null
    private var redDrawable: Drawable? = null
    private var photoCheckDrawable: Drawable? = null
    private var moveCheckDrawable: Drawable? = null
    private var adjustCheckDrawable: Drawable? = null
    private lateinit var progressView: View
    private lateinit var textProgress: TextView
    private lateinit var progress: ProgressBar
    private lateinit var layout: ConstraintLayout
    private lateinit var constraintSet: ConstraintSet
    private lateinit var arHorizontalTiltView: DualIndicatorLayout
    private lateinit var arFragment: WritingArFragment
    private lateinit var userStepManager: TalteZoPlacer
    private lateinit var cameraSize: Size
    /**
     * Circle size from userStepManager, set by resizeCameraContainer when the photo step starts;
     * it stays 0x0 until then and is passed to getFitStatus on each photo frame.
     */
    private var screenSize = Size(0, 0)
    private var mediaSetModel: MediaSetModel? = null
    private lateinit var mediaSet360Model: MediaSetCamera360Model
    private lateinit var currentText: SpannableStringBuilder
    private lateinit var rotateAnimator:ValueAnimator
    private lateinit var showTextAnimator:ValueAnimator
    private lateinit var hideTextAnimator:ValueAnimator
    /**
     * Becomes true only once onResume finds a non-null session, so configureSession runs a single
     * time even though onResume repeats.
     */
    private var arSessionCreated = false
    /**
     * True from onRecordingStarted until the photo step is left; it is passed to
     * presenter.onAngleChanged and, with horizontal tilt on, lets angle updates bypass the tilt
     * label.
     */
    private var photoStepActive = false
    /**
     * Records whether the caption is typed out or erased; refreshStepView sets the text directly
     * only when this is true and otherwise replays the show animation.
     */
    private var textVisible = true
    private var horizontalTiltEnabled = false
    /**
     * -1 means the caller sent no tilt value; onCreate then uses 8 and leaves
     * horizontalTiltEnabled false. The final value goes to initIndicators.
     */
    private var horizontalTiltValue = -1
    lateinit var presenter: ExteriorPresenter
    @Inject lateinit var loggerUtils: LoggerUtils
    @Inject lateinit var dialogHelper: DialogManager
    @Inject lateinit var postponedDialogHelper: PostponedDialogHelper
    /**
     * Mutable per-step UI description that updateStepPanel fills field by field and that
     * refreshStepView and onShowTextUpdate read; its starting values are overwritten whenever
     * updateStepPanel handles the current mode.
     */
    private var arUIParam = ArUIParam("", -1, -1, "", -1, -1, -1, false, 0, 0)

    private fun resizeCameraContainer() {
        // Sizes the overlay to the circle reported by userStepManager. It then defers
        // applyCameraSize until contentLayout has laid out, so the widths it reads are final;
        // arHorizontalTiltView must already exist by then.
        val binding = binding ?: return
        screenSize = userStepManager.getCircleSize()
        (binding.overlayView.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = screenSize.width
            height = screenSize.height
        }.let { binding.overlayView.layoutParams = it }
        binding.contentLayout.doOnLayout { applyCameraSize(screenSize) }
    }

    /**
     * Cancels the opposite animator before starting one, because both edit unitText one character
     * run at a time and would interleave their edits. The icon switches to logo_s while the text
     * is shown and to logo while it is hidden.
     */
    private fun toggleTextAnimation(visible: Boolean) {
        if (visible) {
            binding?.iconImage?.setImageDrawable(getDrawable(R.drawable.logo_s))
            hideTextAnimator.cancel()
            showTextAnimator.start()
        } else {
            binding?.iconImage?.setImageDrawable(getDrawable(R.drawable.logo))
            showTextAnimator.cancel()
            hideTextAnimator.start()
        }
        textVisible = visible
    }

    private fun setStepLayoutFullWidth(fullScreen: Boolean) {
        // true gives the photo-step layout: only the caption shows, and frameMiddle is centred at
        // bias 0.5 with the 16dp end margin and a fixed 20dp height. false restores the step
        // number, text, footer and icon with wrap-content height, left-aligned.
        val marginPx = resources.getDimensionPixelSize(R.dimen.piranha_16dp)
        binding?.let { binding ->
            (binding.frameMiddle.layoutParams as ConstraintLayout.LayoutParams).apply {
                if (fullScreen) {
                    binding.unitText.visibility = View.GONE
                    binding.valueText.visibility = View.GONE
                    binding.footerLayout.visibility = View.GONE
                    binding.iconImage.visibility = View.GONE
                    binding.captionText.visibility = View.VISIBLE
                    horizontalBias = 0.5f
                    marginEnd = marginPx
                    height = resources.getDimensionPixelSize(R.dimen.piranha_20dp)
                    constrainedWidth = true
                } else {
                    binding.captionText.visibility = View.GONE
                    binding.unitText.visibility = View.VISIBLE
                    binding.valueText.visibility = View.VISIBLE
                    binding.footerLayout.visibility = View.VISIBLE
                    binding.iconImage.visibility = View.VISIBLE
                    height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    horizontalBias = 0f
                    marginEnd = 0
                    constrainedWidth = false
                }
            }.let { binding.frameMiddle.layoutParams = it }
        }
    }

    // Set the UI params for the current step
    private fun updateStepPanel() {
        // Step numbers run WALK 1, ADD_BALL 2, MOVE 3, ADJUSTMENT 4, and both PHOTO and FIXED_BALL
        // show 5. Any other mode leaves arUIParam unchanged, but refreshStepView still redraws it.
        when (userStepManager.currentMode) {
            TrackingMode.MOVE -> {
                // The coffee table model is anchored only once; re-entering MOVE reuses the
                // existing placement.
                if (!userStepManager.isPlaced()) {
                    userStepManager.placeAnchor(COFFEE_TABLE_HEIGHT, R.layout.coffee_table)
                }
                arUIParam.text = getString(R.string.ar_move_marker_caption)
                arUIParam.firstIconRes = R.drawable.ic_move_marker
                arUIParam.firstIconHeight = dpToPxInt(22)
                arUIParam.secondIconRes = -1
                arUIParam.secondIconHeight = 0
                arUIParam.numberText = "3."
                arUIParam.undoColorRes = R.drawable.linear_layer_gray
                arUIParam.visibilityLines = View.GONE
                arUIParam.checkImageRes = R.drawable.arrow_right
                arUIParam.photoStep = false
            }

            TrackingMode.ADJUSTMENT -> {
                arUIParam.text = getString(R.string.ar_rotate_camera_caption)
                arUIParam.firstIconRes = R.drawable.arrow_360
                arUIParam.firstIconHeight = resources.getDimensionPixelSize(R.dimen.piranha_24dp)
                arUIParam.secondIconRes = -1
                arUIParam.secondIconHeight = 0
                arUIParam.numberText = "4."
                arUIParam.undoColorRes = R.drawable.linear_layer_gray
                arUIParam.visibilityLines = View.GONE
                arUIParam.checkImageRes = R.drawable.arrow_right
                arUIParam.photoStep = false
            }

            TrackingMode.PHOTO -> {
                // Hands the placed anchor and the fixed ball (the stabilization reference) to the
                // presenter before the layout switches to the full-width photo caption.
                placeAnchor(userStepManager.getAnchor(), userStepManager.getCircleNode())
                // The panel switches to its full-width caption and hides the top and right frames
                // before resizeCameraContainer sizes the overlay for the circle.
                setStepLayoutFullWidth(true)
                setControlsVisible(false)
                resizeCameraContainer()
                arUIParam.text = getString(R.string.hold_landscape_caption)
                arUIParam.firstIconRes = R.drawable.ic_landscape
                arUIParam.firstIconHeight = resources.getDimensionPixelSize(R.dimen.piranha_24dp)
                arUIParam.secondIconRes = -1
                arUIParam.secondIconHeight = 0
                arUIParam.numberText = "5."
                arUIParam.undoColorRes = R.drawable.linear_layer_gray
                arUIParam.visibilityLines = View.GONE
                arUIParam.checkImageRes = R.drawable.lock_portrait_white
                arUIParam.photoStep = true

                // The portrait lock view is detached and hidden during the photo step;
                // onCheckButtonClick and hideTiltAndLock attach it again when the step is left.
                binding?.lockPortraitView?.let { lockView ->
                    lockView.detach()
                    if (lockView.visibility == View.VISIBLE) {
                        lockView.setVisibility(View.GONE)
                    }
                }
            }

            TrackingMode.WALK -> {
                arUIParam.text = getString(R.string.ar_return_start_caption)
                arUIParam.firstIconRes = R.drawable.ic_walk
                arUIParam.firstIconHeight = dpToPxInt(18)
                arUIParam.secondIconRes = R.drawable.arrow_360
                arUIParam.secondIconHeight = resources.getDimensionPixelSize(R.dimen.piranha_24dp)
                arUIParam.numberText = "1."
                arUIParam.undoColorRes = R.drawable.linear_layer_dark_gray
                arUIParam.visibilityLines = View.GONE
                arUIParam.checkImageRes = R.drawable.arrow_right
                arUIParam.photoStep = false
            }

            TrackingMode.ADD_BALL -> {
                arUIParam.text = getString(R.string.ar_place_sphere_caption)
                arUIParam.firstIconRes = R.drawable.arrow_360
                arUIParam.firstIconHeight = resources.getDimensionPixelSize(R.dimen.piranha_24dp)
                arUIParam.secondIconRes = -1
                arUIParam.secondIconHeight = 0
                arUIParam.numberText = "2."
                arUIParam.undoColorRes = R.drawable.linear_layer_gray
                arUIParam.visibilityLines = View.VISIBLE
                arUIParam.checkImageRes = R.drawable.arrow_right
                arUIParam.photoStep = false
            }

            TrackingMode.FIXED_BALL -> {
                // Entering FIXED_BALL resets PhotoHelper's retry count to 0. It also returns the
                // panel to its normal layout with the top and right controls visible, undoing the
                // PHOTO changes.
                PhotoHelper.Companion.getInstance().setRetryCount(0)
                hideLabel()
                setStepLayoutFullWidth(false)
                setControlsVisible(true)
                arUIParam.text = getString(R.string.stop_record_caption)
                arUIParam.firstIconRes = R.drawable.stop_rec
                arUIParam.firstIconHeight = resources.getDimensionPixelSize(R.dimen.piranha_24dp)
                arUIParam.secondIconRes = -1
                arUIParam.secondIconHeight = 0
                arUIParam.numberText = "5."
                arUIParam.undoColorRes = R.drawable.linear_layer_gray
                arUIParam.visibilityLines = View.VISIBLE
                arUIParam.checkImageRes = R.drawable.lock_portrait_white
                arUIParam.photoStep = false
            }
            else -> {}
        }

        // Runs for every mode, including those the when ignores, so the panel always reflects
        // arUIParam.
        refreshStepView()
    }

    /**
     * The top and right frames are hidden in the photo step and shown again for FIXED_BALL and
     * onStepRestarted.
     */
    private fun setControlsVisible(visible: Boolean) {
        binding?.let { binding ->
            if (visible) {
                binding.frameTop.visibility = View.VISIBLE
                binding.frameRight.visibility = View.VISIBLE
            } else {
                binding.frameTop.visibility = View.GONE
                binding.frameRight.visibility = View.GONE
            }
        }
    }

//region CheckAR Install
    private var installRequested = true
    /**
     * installRequested starts true so the first onResume may prompt an ARCore install. Once
     * requestInstall answers INSTALL_REQUESTED the flag is cleared, so the call made after
     * returning from the install flow does not prompt again. A declined install or any other
     * unavailability leaves the screen and queues an error dialog.
     */
    private fun checkArCoreInstall() {
        try {
            val status = ArCoreApk.getInstance().requestInstall(this, installRequested)
            when (status) {
                ArCoreApk.InstallStatus.INSTALL_REQUESTED -> {
                    installRequested = false
                }
                else -> { }
            }
        } catch (e: UnavailableUserDeclinedInstallationException) {
            onBackPressed()
            postponedDialogHelper.showErrorDialog(getString(R.string.ar_install_declined), getString(R.string.ar_support), getString(R.string.ok))
        } catch (e: UnavailableException) {
            onBackPressed()
            postponedDialogHelper.showErrorDialog(getString(R.string.error), getString(R.string.ar_support), getString(R.string.ok))
        }
    }

    private fun checkGlEsVersion() {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val openGlVersionString = activityManager.deviceConfigurationInfo.glEsVersion
        // A reported OpenGL ES version below 3.0 closes the screen through onBackPressed and
        // queues the AR support error dialog.
        if (openGlVersionString.toDouble() < 3.0) {
            onBackPressed()
            postponedDialogHelper.showErrorDialog(getString(R.string.error), getString(R.string.ar_support), getString(R.string.ok))
        }
    }
//endregion

    private val sceneUpdateListener = Scene.OnUpdateListener {
        // Registered on the scene in setupArFragment, so onSceneUpdate runs once per rendered
        // frame.
        onSceneUpdate(it)
    }

    private fun onSceneUpdate(frameTime: FrameTime) {
        // The fragment's own update runs first, then step tracking reads the camera pose for the
        // same frame.
        arFragment.onUpdate(frameTime)
        updateTiltProgress()
    }

    private fun buildStepText(
        primaryText: String,
        iconRes1: Int,
        iconHeight1: Int,
        iconRes2: Int,
        iconHeight2: Int
    ): SpannableStringBuilder {
        // Replaces '$' markers in the caption with inline icons. The first '$' gets iconRes1 and,
        // when iconRes2 is not -1, the last '$' gets iconRes2. A '$' at index 0, or no '$' at all,
        // leaves that icon out; e.g. "Walk $ then $" with two icons places them at indexes 5 and
        // 12.
        val span = SpannableStringBuilder(primaryText)
        val dollarColor1 = CenteredImageSpan(this, iconRes1, CenteredImageSpan.CenterType.CAPITAL_LETTER, iconHeight1)
        val index1 = primaryText.indexOfFirst { it == '$' }
        if (index1 > 0) {
            span.setSpan(dollarColor1, index1, index1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (iconRes2 != -1) {
            val dollarColor2 = CenteredImageSpan(this, iconRes2, CenteredImageSpan.CenterType.CAPITAL_LETTER, iconHeight2)
            val index2 = primaryText.indexOfLast { it == '$' }
            if (index2 > 0) {
                span.setSpan(dollarColor2, index2, index2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return span
    }

    private fun adjustTextSize(maxTextSize: Float): Boolean {
        // After contentLayout lays out, checks whether frameMiddle's width plus its start margin
        // reaches the width left beside dividerView; if so, unitText is set to maxTextSize px and
        // the flag is raised. E.g. content 1000 and divider 40 leave 960, and a 900 frame with a
        // 60 start margin reaches it.
        var isDecrease = false
        binding?.let { binding ->
            binding.contentLayout.doOnLayout {
                val params = binding.frameMiddle.layoutParams
                val startMargin = if (params is ViewGroup.MarginLayoutParams) params.marginStart else 0
                val maxWidth = binding.contentLayout.width - binding.dividerView.width
                val maxWidthContainer = binding.frameMiddle.width + startMargin
                Logger.errorf("ar maxWidthContainer = $maxWidthContainer maxWidth = $maxWidth")
                if (maxWidthContainer >= maxWidth) {
                    binding.unitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize)
                    isDecrease = true
                }
            }
        }
        return isDecrease
    }

    private fun updateTiltProgress() {
        // Runs every frame. MOVE keeps the nodes synced and moves to ADJUSTMENT only when
        // tryEnterAdjustment succeeds, clearing the text timer and redrawing the panel. ADJUSTMENT
        // syncs the nodes and the arrow, PHOTO drives the capture UI, and other modes only refresh
        // anchor tracking.
        userStepManager.updateAnchorTracking()
        when (userStepManager.currentMode) {
            TrackingMode.MOVE -> {
                userStepManager.syncNodes()
                if (userStepManager.tryEnterAdjustment()) {
                    handler.removeCallbacksAndMessages(null)
                    updateStepPanel()
                }
            }
            TrackingMode.ADJUSTMENT -> {
                userStepManager.syncNodes()
                userStepManager.updateArrowPose()
            }
            TrackingMode.PHOTO -> {
                // The rotation delta and both camera angles come back in radians and are converted
                // to degrees; pitch and roll are taken from the scene camera's world rotation for
                // this frame.
                val rotationDegrees = Math.toDegrees(userStepManager.getRotationDelta().toDouble())
                val sizeStatus = userStepManager.getFitStatus(screenSize, cameraSize)
                val pitchDegrees = Math.toDegrees(userStepManager.getPitchAngle(arFragment.arSceneView.scene.camera.worldRotation).toDouble()).toFloat()
                val rollDegrees = Math.toDegrees(userStepManager.getRollAngle(arFragment.arSceneView.scene.camera.worldRotation).toDouble()).toFloat()
                // Roll beyond 45 degrees either way shows only the rotate hint, and no angle
                // reaches the presenter this frame.
                if (abs(rollDegrees) > 45f) {
                    showLabel(0, getString(R.string.rotate_phone_caption))
                } else {
                    hideLabel()
                    // Without horizontal tilt, every frame forwards the angle. With it, the
                    // indicator callback decides: during recording the angle is forwarded;
                    // otherwise a visible indicator shows the tilt label and holds the angle back.
                    if (!horizontalTiltEnabled) {
                        arHorizontalTiltView.setOffset(-pitchDegrees, null)
                        presenter.onAngleChanged(rotationDegrees.toFloat(), photoStepActive)
                    } else {
                        arHorizontalTiltView.setOffset(-pitchDegrees) { visibleOnScreen ->
                            if (photoStepActive) {
                                hideLabel()
                                presenter.onAngleChanged(rotationDegrees.toFloat(), photoStepActive)
                            } else if (visibleOnScreen) {
                                // Label value: a base angle of 0 stays 0; otherwise it is one
                                // angleStep below the base, e.g. base 30 and step 15 show 15.
                                val tiltValue = if (presenter.baseAngle == 0f) presenter.baseAngle else presenter.baseAngle - presenter.angleStep
                                showLabel(tiltValue.toInt(), getString(R.string.tilt_caption, tiltValue.toInt().toString()))
                            } else {
                                hideLabel()
                                presenter.onAngleChanged(rotationDegrees.toFloat(), photoStepActive)
                            }
                        }
                    }
                }
                val binding = binding
                if (binding != null) {
                    // The overlay background shows the fit status of screenSize against
                    // cameraSize; any other status keeps the previous background.
                    when (sizeStatus) {
                        TalteZoPlacer.FitStatus.GREEN -> binding.overlayView.setBackgroundDrawable(greenDrawable)
                        TalteZoPlacer.FitStatus.ORANGE -> binding.overlayView.setBackgroundDrawable(orangeDrawable)
                        TalteZoPlacer.FitStatus.RED -> binding.overlayView.setBackgroundDrawable(redDrawable)
                        else -> {}
                    }

                    // Shows the rotation delta as whole degrees; toInt truncates, so 92.7 becomes
                    // "92°".
                    binding.titleText.text = "${rotationDegrees.toInt()}°"
                }
            }
            else -> {}
        }
    }
    private fun hideTiltAndLock() {
        // Called from onPause. The tilt view is only created after the contour has drawn, hence
        // the isInitialized check. A pause in the photo step cancels the presenter's capture,
        // advances with true as the skip button does, and reattaches the portrait lock.
        if (this::arHorizontalTiltView.isInitialized) {
            arHorizontalTiltView.visibility = View.INVISIBLE
        }
        if (userStepManager.currentMode == TrackingMode.PHOTO) {
            presenter.cancel(false)
            photoStepActive = false
            userStepManager.advanceState(true)
            binding?.lockPortraitView?.attach()
            updateStepPanel()
        }
    }
    private fun refreshStepView() {
        // Rebuilds currentText from arUIParam on each call. The photo step reveals the overlay,
        // touch, shade and bottom frames, clears the text timer and spins imageTop. Other steps
        // hide those views, pick the check button colour by mode, stop the spin at 0 degrees and
        // schedule the caption to hide after 7000 ms.
        binding?.let { binding ->
            currentText = buildStepText(arUIParam.text, arUIParam.firstIconRes, arUIParam.firstIconHeight,
                arUIParam.secondIconRes, arUIParam.secondIconHeight)
            binding.valueText.text = arUIParam.numberText
            binding.frameTop.setBackgroundDrawable(getDrawable(arUIParam.undoColorRes))
            if (arUIParam.photoStep) {
                binding.captionText.text = currentText
                binding.overlayView.visibility = View.VISIBLE
                binding.touchView.visibility = View.VISIBLE
                binding.shadeView.visibility = View.VISIBLE
                binding.frameBottom.visibility = View.VISIBLE
                binding.imageBottom.setBackgroundDrawable(photoCheckDrawable)
                handler.removeCallbacksAndMessages(null)
                rotateAnimator.start()
            } else {
                binding.overlayView.visibility = View.GONE
                binding.touchView.visibility = View.GONE
                binding.shadeView.visibility = View.GONE
                binding.frameBottom.visibility = View.GONE
                if (userStepManager.currentMode == TrackingMode.MOVE) {
                    binding.imageBottom.setBackgroundDrawable(moveCheckDrawable)
                } else {
                    binding.imageBottom.setBackgroundDrawable(adjustCheckDrawable)
                }
                binding.imageTop.rotation = 0f
                handler.postDelayed({ hideTextPanel() }, 7000)
                rotateAnimator.cancel()
            }
            binding.controlPanel.dualViewLayout.visibility = arUIParam.visibilityLines
            binding.imageTop.setImageDrawable(getDrawable(arUIParam.checkImageRes))
            // Starts at the configured text size; fitTextSize steps down 2 px for each overflow it
            // sees.
            fitTextSize(resources.getDimension(R.dimen.piranha_textSize))
            // A hidden caption is brought back with the typing animation instead of being set at
            // once.
            if (textVisible) {
                binding.unitText.text = currentText
            } else {
                toggleTextAnimation(true)
            }
        }
    }

    private fun hideTextPanel() {
        // Start hiding the text
        toggleTextAnimation(false)
    }

    private fun fitTextSize(maxTextSize: Float) {
        // Each overflow reported by adjustTextSize retries 2 px smaller, e.g. 40, then 38, then
        // 36.
        if (adjustTextSize(maxTextSize)) {
            fitTextSize(maxTextSize - 2)
        }
    }

    private fun setupArFragment() {
        // Builds userStepManager on the fragment and hooks session creation and per-frame updates.
        // The detected-plane renderer is disabled here.
        arFragment = supportFragmentManager.findFragmentById(R.id.ux_fragment) as WritingArFragment
        userStepManager = TalteZoPlacer(this, arFragment)
        arFragment.setOnSessionCreatedListener { logCameraSize(it) }
        arFragment.arSceneView.scene.addOnUpdateListener(sceneUpdateListener)
        arFragment.planeDiscoveryController.hide()
        arFragment.planeDiscoveryController.show(null)
        arFragment.arSceneView.planeRenderer.setEnabled(false)
    }

    private fun logCameraSize(session: Session) {
        // Chooses the camera configuration through selectCameraConfigSize from the product size.
        // The first parsed number is the width and the last is the height, so [1600, 1200] gives
        // 1600x1200, a single [1600] gives 1600x1600, and an empty list gives 1920x1080.
        // cameraSize must be set here before the photo step reads it.
        val dimensions = dimensionsText.parseIntList()
        val width = dimensions.firstOrNull() ?: 1920
        val height = dimensions.lastOrNull() ?: 1080
        cameraSize = selectCameraConfigSize(session, width, height)
        Logger.errorf("size of AR recording = ${cameraSize.width}:${cameraSize.height}")
        loggerUtils.log("ExteriorAr360Activity", "size of AR recording = ${cameraSize.width}:${cameraSize.height}, but product size = $dimensionsText")
    }

    private fun placeAnchor(anchor: Anchor?, arrowNode: Node?) {
        // Gives the presenter the chosen camera size, the scene view, the circle node and the
        // anchor; either node or anchor may be null.
        presenter.onSceneReady(cameraSize, arFragment.arSceneView, arrowNode, anchor)
    }

    private fun setupClickListeners() {
        binding?.let { binding ->
            // Show/Hide text by clicking on icon
            binding.iconImage.setOnClickListener { onTextToggleClick() }

            // Back, check and skip buttons
            binding.previewImage.setOnClickListener { onBackClick() }
            // The check button handler receives the binding captured here.
            binding.imageBottom.setOnClickListener { onCheckButtonClick(binding) }
            binding.badgeImage.setOnClickListener { onSkipClick() }

            // Info button
            binding.imageLeft.setOnClickListener { onInfoClick() }
        }
    }

    private fun onTextToggleClick() {
        // Any pending hide is cleared first. Showing the text again re-arms a 7000 ms auto-hide,
        // while hiding sets no timer.
        handler.removeCallbacksAndMessages(null)
        if (textVisible) {
            toggleTextAnimation(false)
        } else {
            toggleTextAnimation(true)
            handler.postDelayed({ hideTextPanelAfterDelay() }, 7000)
        }
    }

    private fun hideTextPanelAfterDelay() {
        toggleTextAnimation(false)
    }

    private fun onBackClick() {
        onBackPressed()
    }

    private fun onCheckButtonClick(binding: ShootingLayoutBinding) {
        // MOVE ignores the check button because it only ends through tryEnterAdjustment in the
        // frame loop. In PHOTO the capture is cancelled and the step advances with true. Other
        // steps advance with false, and leaving FIXED_BALL first zeroes and shows the tilt
        // indicator.
        if (userStepManager.currentMode == TrackingMode.MOVE) return
        handler.removeCallbacksAndMessages(null)
        if (userStepManager.currentMode == TrackingMode.PHOTO) {
            arHorizontalTiltView.visibility = View.INVISIBLE
            presenter.cancel(false)
            photoStepActive = false
            userStepManager.advanceState(true)
            binding.lockPortraitView.attach()
        } else {
            if (userStepManager.currentMode == TrackingMode.FIXED_BALL) {
                arHorizontalTiltView.setOffset(0f, null)
                arHorizontalTiltView.visibility = View.VISIBLE
            }
            userStepManager.advanceState(false)
        }
        updateStepPanel()
    }

    private fun onSkipClick() {
        // Skip always clears the pending text hide, advances with true and redraws the panel.
        handler.removeCallbacksAndMessages(null)
        userStepManager.advanceState(true)
        updateStepPanel()
    }

    private fun onInfoClick() {
        // Reports the tutorial tap to the presenter before showing the tutorial dialog.
        presenter.onTutorialPressed()
        ArTutorialDialogFragment.factory.show(this, analyticsManager, true)
    }

    private fun layoutTiltView(o: RectF) {
        // Once contentLayout lays out, creates the tilt indicator and inserts it one index before
        // the control panel's dual view so it draws beneath it. It is constrained to the parent's
        // top, bottom and left and to contourBackground's left, with 0.5 biases. Its width is the
        // given RectF's width minus tilt_margin on both sides, e.g. 800 minus 2x24 gives 752, and
        // its height matches the RectF.
        binding?.let { binding ->
            binding.contentLayout.doOnLayout {
                arHorizontalTiltView = DualIndicatorLayout(this)
                val indexControlPanel = layout.indexOfChild(binding.controlPanel.dualViewLayout)

                arHorizontalTiltView.id = R.id.settingTilt
                layout.addView(arHorizontalTiltView, indexControlPanel - 1)
                constraintSet.connect(arHorizontalTiltView.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
                constraintSet.connect(arHorizontalTiltView.id, ConstraintSet.RIGHT, R.id.contourBackground, ConstraintSet.LEFT)
                constraintSet.connect(arHorizontalTiltView.id, ConstraintSet.LEFT, 0, ConstraintSet.LEFT)
                constraintSet.connect(arHorizontalTiltView.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
                constraintSet.setVerticalBias(arHorizontalTiltView.id, 0.5f)
                constraintSet.setHorizontalBias(arHorizontalTiltView.id, 0.5f)
                constraintSet.applyTo(layout)

                val tiltWidth = o.width() - resources.getDimensionPixelSize(R.dimen.tilt_margin) * 2f
                val tiltHeight = o.height()

                arHorizontalTiltView.setWidth(tiltWidth.roundToInt())
                arHorizontalTiltView.setHeight(tiltHeight.roundToInt())
                arHorizontalTiltView.initIndicators(horizontalTiltValue)
            }
        }
    }

    private fun applyCameraSize(size: Size) {
        // Distance is the gap on each side of the circle inside the tilt view, minus
        // centerRectWidth, taken as a positive value with integer division. E.g. tilt width 1000,
        // circle 600 and centre width 50 give |200 - 50| = 150, and setDistances gets 150 and a
        // half circle of 300. touchView and shadeView take the same width.
        val distance = Math.abs(((arHorizontalTiltView.width - size.width) / 2) - arHorizontalTiltView.centerRectWidth)
        arHorizontalTiltView.setDistances(distance, size.width / 2)

        binding?.let { binding ->
            binding.touchView.setWidth(distance)
            binding.shadeView.setWidth(distance)
        }
    }

    private fun setupRotateAnimator() {
        rotateAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 4500 // 4.5 seconds for full rotation (360 degrees)
            // Repeats until refreshStepView cancels it on a non-photo step.
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { onRotateUpdate(it) }
        }
    }

    private fun onRotateUpdate(animator: ValueAnimator) {
        // Maps the animated fraction to degrees, e.g. 0.25 turns imageTop to 90.
        val animatedValue = animator.animatedValue as Float
        binding?.imageTop?.apply { rotation = animatedValue * 360 } // 360-degree rotation
    }

    private fun setupTextAnimators() {
        // The listeners never read the 0 to 0.5 range; each update adds or removes characters by
        // length, so the 1000 ms duration bounds how many frames edit the text.
        showTextAnimator = ValueAnimator.ofFloat(0f, 0.5f)
        hideTextAnimator = ValueAnimator.ofFloat(0f, 0.5f)
        showTextAnimator.duration = 1000
        hideTextAnimator.duration = 1000

        showTextAnimator.interpolator = LinearInterpolator()
        hideTextAnimator.interpolator = LinearInterpolator()

        showTextAnimator.addUpdateListener { onShowTextUpdate(it) }
        hideTextAnimator.addUpdateListener { onHideTextUpdate(it) }
    }

    private fun onShowTextUpdate(it: ValueAnimator) {
        // Each frame reveals four more characters of a freshly rebuilt caption, then one at a time
        // near the end. For a 10-character caption: 0 to 4 to 8; then 8+4=12 falls in 10..13, so 9
        // are shown, then 10; at 10 the sum 14 is out of range and nothing changes. The rebuild
        // matters because hiding deletes from currentText itself.
        binding?.let { binding ->
            currentText = buildStepText(arUIParam.text, arUIParam.firstIconRes, arUIParam.firstIconHeight,
                arUIParam.secondIconRes, arUIParam.secondIconHeight)
            val shownLength = binding.unitText.length()
            val textToShowLength = shownLength + 4
            val currentLength = currentText.length
            if (textToShowLength in 1..currentLength) {
                val newText = currentText.subSequence(0, textToShowLength)
                binding.unitText.text = SpannableStringBuilder().append(newText)
            } else if (textToShowLength in currentLength..currentLength + 3) {
                val finalText = currentText.subSequence(0, shownLength + 1)
                binding.unitText.text = SpannableStringBuilder().append(finalText)
            }
        }
    }

    private fun onHideTextUpdate(it: ValueAnimator) {
        // Erases from currentText in place, four characters per frame and then one at a time: 10
        // to 6 to 2; then 2-4=-2 falls in -3..-1, so one character goes, leaving 1, then 0; at 0
        // nothing happens. The next show rebuilds the text.
        binding?.let { binding ->
            val shownLength = binding.unitText.length()
            val currentLength = currentText.length
            if (shownLength in 1..currentLength && shownLength - 4 >= 0) {
                binding.unitText.text = currentText.delete(shownLength - 4, shownLength)
            } else if (shownLength - 4 in -3..-1) {
                binding.unitText.text = currentText.delete(shownLength - 1, shownLength)
            }
        }
    }

//region View
    override fun onRecordingReset() {
        // On the presenter's reset, the tilt indicator is hidden, the recording flag is cleared
        // and the placer returns to WALK.
        arHorizontalTiltView.visibility = View.INVISIBLE
        photoStepActive = false
        userStepManager.resetToWalk()
    }

    override fun onMediaSetSubmitted() {
        // Closes the progress dialog and returns RESULT_OK. When the screen was opened after
        // submitting the original media set, it also notifies listeners for productId before
        // finishing.
        dialogHelper.dismissProgress()
        setResult(Activity.RESULT_OK, Intent())
        if (afterSubmitOriginalMediaSet) {
            navigationHelper.notifyListeners(productId, false)
        }
        finish()
    }
//endregion

//region ToolbarActivity Overrides
    override fun updateProgress(progressValue: Int) {
        // E.g. 42 shows "42%" and sets the bar to 42.
        textProgress.text = "$progressValue%"
        progress.progress = progressValue
    }

    override fun showProgressView() {
        // progressView is inflated once and reused, so it is removed from any previous dialog
        // parent first, because a view can have only one parent. The dialog cannot be cancelled.
        if (progressView.parent != null) {
            (progressView.parent as ViewGroup).removeView(progressView)
        }
        updateProgress(0)
        dialogHelper.showCustomDialog(progressView, cancelable = false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 111 is handled. RESULT_OK expects a MediaSetCamera360Model under
        // MEDIASET_KEY and submits it behind a non-cancelable progress dialog. RESULT_CANCELED
        // discards the capture and replays the caption.
        if (requestCode == 111) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val bundle = data?.extras
                    dialogHelper.showProgress(cancelable = false)
                    bundle?.getSerializable("MEDIASET_KEY")?.let {
                        mediaSet360Model = it as MediaSetCamera360Model
                        presenter.submitMediaSet(mediaSet360Model)
                    }
                }
                Activity.RESULT_CANCELED -> {
                    presenter.cancel(false)
                    // Start showing the text
                    toggleTextAnimation(true)
                    refreshStepView()
                }
            }
        }
    }

    override fun onBackPressed() {
        // userStepManager may not exist yet when checkGlEsVersion calls this during onCreate;
        // presenter.cancel(true) runs every time before the activity finishes.
        if (this::userStepManager.isInitialized) {
            userStepManager.reset()
        }
        presenter.cancel(true)
        super.onBackPressed()
    }

//endregion

//region BaseActivity Overrides
    override fun onBaseCreate(bundle: Bundle?) {
        // Reads from savedInstanceState when present, otherwise from the intent extras. Missing
        // keys fall back to empty or zero defaults, and a non-Int tilt value falls back to -1.
        mediaSetModel = bundle?.getSerializable("MEDIASET_KEY") as? MediaSetModel
        mediaSetName = mediaSetModel?.name ?: ""
        mediaSetId = mediaSetModel?.id ?: 0L
        productId = bundle?.getLong("ID_PRODUCT_KEY") ?: 0L
        countImage = bundle?.getInt("COUNT_IMAGE_KEY") ?: 0
        dimensionsText = bundle?.getString("DIMENSIONS_MEDIASET_KEY") ?: ""
        horizontalTiltValue = bundle?.get("HORIZONTAL_TILT_KEY") as? Int ?: -1
        afterSubmitOriginalMediaSet = bundle?.getBoolean("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET") ?: false
        backDropId = if (bundle != null && bundle.containsKey("BACK_DROP_ID_KEY")) bundle.getLong("BACK_DROP_ID_KEY") else null
    }
//endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        val application = application as PiranhaApplication
        super.onCreate(savedInstanceState)
        // Get all internal variables passed to the activity
        onBaseCreate(savedInstanceState ?: intent.extras)
        // Create the component for this activity and inject dependencies
        val component = application.appComponent.plus(ExteriorArCameraModule(this))
        component.inject(this)

        presenter = component.presenter
        // Must come after the presenter is assigned, since a failing check calls onBackPressed,
        // which calls presenter.cancel.
        checkGlEsVersion()
        presenter.attach(this)

        // -1 means no tilt was passed: the indicators use 8, and angle updates skip the tilt gate.
        if (horizontalTiltValue == -1) {
            horizontalTiltValue = 8
            horizontalTiltEnabled = false
        } else {
            horizontalTiltEnabled = true
        }
        presenter.setup(mediaSetId, countImage,productId, mediaSetName, horizontalTiltEnabled, backDropId)

        val layoutInflater = layoutInflater
        progressView = layoutInflater.inflate(R.layout.layout_progress_view, null)
        textProgress = progressView.findViewById(R.id.textProgress)
        progress = progressView.findViewById(R.id.progress)

        greenDrawable = getDrawable(R.drawable.ic_green)
        orangeDrawable = getDrawable(R.drawable.ic_orange)
        redDrawable = getDrawable(R.drawable.ic_red)
        photoCheckDrawable = getDrawable(R.drawable.linear_layer_green)
        moveCheckDrawable = getDrawable(R.drawable.linear_layer_dark_gray)
        adjustCheckDrawable = getDrawable(R.drawable.linear_layer_accent)

        layout = findViewById(R.id.contentLayout)
        constraintSet = ConstraintSet()
        // The tilt view is built from contourBackground's drawn rectangle, so it exists only after
        // the first draw.
        binding?.contourBackground?.setAfterDrawCallback {
            layoutTiltView(it)
        }

        setupArFragment()
        setupRotateAnimator()
        setupTextAnimators()
        // Needs userStepManager and all three animators, so it runs after their setup calls.
        updateStepPanel()
        setupClickListeners()
    }

    override fun onDestroy() {
        val session = arFragment.arSceneView.session
        // The AR session is closed before the presenter detaches.
        session?.close()
        presenter.detach()
        super.onDestroy()
    }

    override fun onPause() {
        // A pause during the photo step cancels the capture and advances the step; the portrait
        // lock is then detached until onResume attaches it again.
        hideTiltAndLock()
        binding?.lockPortraitView?.detach()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onScreenShown()
        binding?.lockPortraitView?.attach()
        hideStatusBar(this)
        checkArCoreInstall()
        // The session may not exist on the first resume; the check repeats on each resume until it
        // does, then configureSession runs once.
        if (!arSessionCreated) {
            arSessionCreated = arFragment.arSceneView.session != null
            arFragment.arSceneView.session?.let {
                it.configureSession(arFragment)
            }
        }
    }

    override fun onStepRestarted() {
        // On the presenter's restart request, advances with false and restores the normal panel
        // layout and controls.
        userStepManager.advanceState(false)
        updateStepPanel()
        setStepLayoutFullWidth(false)
        setControlsVisible(true)
    }

    override fun onRecordingStarted() {
        // Marks recording as active, detaches the portrait lock and notifies the presenter through
        // onCaptureFinished.
        photoStepActive = true
        binding?.lockPortraitView?.detach()
        presenter.onCaptureFinished()
    }

    override fun hideLabel() {
        binding?.labelText?.visibility = View.GONE
    }

    override fun showLabel(tilt: Int, text: String?) {
        // A null text falls back to the horizontal tilt caption formatted with tilt.
        binding?.labelText?.text = text ?: getString(R.string.horizontal_tilt_caption, tilt.toString())
        binding?.labelText?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Height passed with the coffee table layout when MOVE anchors the model.
         */
        private const val COFFEE_TABLE_HEIGHT: Float = 4f
    }

    override fun onArError(e: UnavailableException?) {
        // A declined install and null are ignored here, since checkArCoreInstall handles a
        // declined install itself. Any other error leaves the screen and queues the AR support
        // dialog.
        when (e) {
            is UnavailableDeviceNotCompatibleException -> {
                onBackPressed()
                postponedDialogHelper.showErrorDialog(getString(R.string.error), getString(R.string.ar_support), getString(R.string.ok))
            }
            is UnavailableUserDeclinedInstallationException, null -> { }
            else -> {
                onBackPressed()
                postponedDialogHelper.showErrorDialog(getString(R.string.error), getString(R.string.ar_support), getString(R.string.ok))
            }
        }
    }
}
