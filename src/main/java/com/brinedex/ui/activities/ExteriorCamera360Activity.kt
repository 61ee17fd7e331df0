/*
 * Runs a guided 360-degree exterior video capture in which the user walks around a subject while
 * compass readings fill a wave progress bar. A shutter tap calls startRecordingUi and
 * startVideoPlayback, which play an audio cue and run a three-second countdown, and the
 * countdown's finish takes a snapshot and starts recording. onVideoRecordingStart switches the
 * orientation listener into tracking mode, and each small forward step in heading feeds
 * handleProgress. The shared pendingRecording flag decides the outcome: the progress view's
 * callback sets it before stopping, so the video goes to the presenter, while any other stop
 * leaves it false and the recording's files are cleared.
 */
package com.brinedex.ui.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.brinedex.PiranhaApplication
import com.brinedex.R
import com.brinedex.data.models.camera360.MediaSetCamera360Model
import com.brinedex.data.models.mediaset.MediaSetModel
import app.ui.binding.ExteriorShootingLayoutBinding
import com.brinedex.misc.extensions.doOnLayout
import com.brinedex.misc.extensions.hideStatusBar
import com.brinedex.misc.extensions.loadWithPlaceholder
import com.brinedex.misc.extensions.parseIntList
import com.brinedex.misc.extensions.setHeight
import com.brinedex.misc.extensions.setMargins
import com.brinedex.misc.extensions.setWidth
import com.brinedex.ui.widgets.ExteriorCameraView
import com.brinedex.ui.widgets.WaveProgressView
import app.view.contract.ExteriorCameraPresenterBase as ExteriorCameraPresenter
import app.view.contract.PreviewView
import app.injection.ExteriorCameraModule
import app.flavor.AppEnvironment
import app.svg.export.Logger
import com.otaliastudios.cameraview.size.Size as ImageSize
import app.camera10.PeriodicTimer
import app.lanrano.ArTutorialDialogFragment
import app.input.LoggerUtils
import app.input.MediaFileManager
import app.input.OrientationListener
import java.io.File
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Also acts as the presenter's PreviewView: the presenter calls hidePreview to close the screen
 * with RESULT_OK and setPreviewVisibility to show the left thumbnail.
 */
@SuppressLint("RestrictedApi, ClickableViewAccessibility")
class ExteriorCamera360Activity : ToolbarActivity<ExteriorShootingLayoutBinding>(), PreviewView,
    androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback, androidx.lifecycle.LifecycleObserver {

    /**
     * Filled by the component's inject call in onCreate, so it can be used only after that call
     * has run.
     */
    @Inject lateinit var fileUtils: MediaFileManager
    @Inject lateinit var loggerUtils: LoggerUtils

    /**
     * Assigned in onCreate from the injected component, then attached to this screen and set up
     * with the values read by onBaseCreate.
     */
    lateinit var presenter: ExteriorCameraPresenter

    private var mediaSetModel: MediaSetModel? = null
    private lateinit var viewFinder: ExteriorCameraView
    private lateinit var progressInfoView: WaveProgressView

    /**
     * Stays 0 when no media set model arrives, and this id is still used to build and clear the
     * video file paths.
     */
    private var mediaSetId: Long = 0
    private var productId: Long = 0

    private var imageCount: Int = 0
    /**
     * Null rather than 0 when the key is absent, so a real zero id can be told apart from a
     * missing one.
     */
    private var backdropId: Long? = null
    /**
     * True only after the progress view's callback has ended a full sweep; it is reset to false
     * when recording starts and on a manual stop.
     */
    private var pendingRecording: Boolean = false

    private var productSize: String = ""
    private var mediaSetName: String = ""

    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var orientationUtils: OrientationListener
    private var hintOrientationListener: OrientationEventListener? = null

    /**
     * Last heading, in whole degrees, that was credited to progress; it is reset to 0 when
     * recording starts so the first small step counts.
     */
    private var lastRotation: Int = 0
    /**
     * Fetched from fileUtils on the first start and reused afterwards; it is set to null after a
     * completed sweep so the next start asks for a new path.
     */
    private var videoFilePath: String? = null
    private lateinit var rotateAnimator: ValueAnimator
    private lateinit var fadeInAnimator: ObjectAnimator
    private lateinit var fadeOutAnimator: ObjectAnimator
    private lateinit var forwardArrowAnimator: ValueAnimator

    /**
     * True from the start of the countdown until hideCountdownLabel runs, which lets a second
     * shutter tap cancel the countdown.
     */
    private var isVideoPlaying: Boolean = false
    /**
     * When set, hidePreview also notifies navigation listeners for productId before finishing.
     */
    private var afterSubmitOriginalMediaSet: Boolean = false

    private lateinit var mediaSet360Model: MediaSetCamera360Model

    private lateinit var set: androidx.constraintlayout.widget.ConstraintSet
    /**
     * Taken from viewFinder.isAvailable() when a finished video arrives, then passed on to
     * submitMediaSet after the confirmation screen returns.
     */
    private var wasOriented: Boolean = false
    /**
     * Heading captured while tracking is off; tracking mode subtracts it so progress starts at 0
     * wherever the user was facing.
     */
    private var rotationOffset = 0f

    private lateinit var layout: ConstraintLayout

    /**
     * Runs 3000 ms with 1000 ms ticks, and integer division turns the remaining time into seconds:
     * for example, 2000 ms left shows "2".
     */
    private val countdownTimer = object : PeriodicTimer(3000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            binding?.shutterPanel?.titleView?.setText((millisUntilFinished / 1000).toString())
        }

        // The snapshot is requested before video capture starts, and the forward arrow begins
        // pulsing at the same moment to guide the walk.
        override fun onFinish() {
            hideCountdownLabel()
            binding?.frameTop?.setVisibility(View.INVISIBLE)
            showForwardArrow()
            forwardArrowAnimator.start()
            viewFinder.takePictureSnapshot()
            viewFinder.takeVideo(File(videoFilePath ?: ""))
        }
    }

    /**
     * Once the hint image has faded out, it is removed from layout and the top frame fades from
     * 0.7 to full alpha.
     */
    private val animatorEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            binding?.imageMiddle?.setVisibility(View.GONE)
            startFadeAnimator(fadeInAnimator)
        }
    }

    private val cameraListener = object : com.otaliastudios.cameraview.CameraListener() {
        // A completed sweep only drops the path; an interrupted recording has its exterior video
        // files for this media set cleared and the portrait lock view reattached.
        override fun onVideoRecordingEnd() {
            super.onVideoRecordingEnd()
            if (pendingRecording) {
                videoFilePath = null
            } else {
                fileUtils.clearMediaSetFiles(mediaSetId, "Exterior", "video")
                binding?.lockPortraitView?.attach()
            }
        }

        // Tracking can start only now that frames are being recorded, and the portrait lock view
        // is detached and hidden so it does not cover the preview during the turn.
        override fun onVideoRecordingStart() {
            super.onVideoRecordingStart()
            binding?.apply {
                lastRotation = 0
                setOrientationEnabled(true)
                lockPortraitView.detach()
                if (lockPortraitView.visibility == View.VISIBLE) lockPortraitView.visibility = View.GONE
            }
        }

        override fun onPictureTaken(result: com.otaliastudios.cameraview.PictureResult) {
            presenter.onPictureTaken(result)
        }

        // Only a sweep ended by the progress callback reaches the presenter with its frame rate;
        // videos from manual stops or pauses are ignored here.
        override fun onVideoTaken(result: com.otaliastudios.cameraview.VideoResult) {
            if (pendingRecording) {
                binding?.lockPortraitView?.detach()
                wasOriented = viewFinder.isAvailable()
                presenter.takeVideo(result.videoFrameRate)
            }
        }

        // Any camera error is logged and the screen closes, with no retry.
        override fun onCameraError(exception: com.otaliastudios.cameraview.CameraException) {
            super.onCameraError(exception)
            Logger.errorf("Got CameraException $exception")
            finish()
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> ExteriorShootingLayoutBinding = { inflater ->
        ExteriorShootingLayoutBinding.inflate(inflater)
    }

    /**
     * For request 111, RESULT_OK with a serialized model submits it with the flag true and the
     * stored wasOriented, and a cancel tells the presenter. Other request codes and an OK without
     * extras do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.extras?.getSerializable("MEDIASET_KEY")?.let {
                        mediaSet360Model = it as MediaSetCamera360Model
                        presenter.submitMediaSet(mediaSet360Model, true, wasOriented)
                    }
                }
                Activity.RESULT_CANCELED -> {
                    presenter.cancel()
                }
            }
        }
    }

    /**
     * The presenter is told to cancel before the default back handling finishes the activity.
     */
    override fun onBackPressed() {
        presenter.cancel()
        super.onBackPressed()
    }

    /**
     * Reads all launch values from one bundle and falls back to 0, "", false or null when the
     * bundle or a key is missing.
     */
    override fun onBaseCreate(arguments: Bundle?) {
        mediaSetModel = arguments
            ?.getSerializable("MEDIASET_KEY") as? MediaSetModel
        mediaSetId = mediaSetModel?.id ?: 0L
        productSize = arguments?.getString("DIMENSIONS_MEDIASET_KEY") ?: ""
        afterSubmitOriginalMediaSet = arguments
            ?.getBoolean("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET") ?: false
        // getLong would return 0 for a missing key, so containsKey is checked first to keep the
        // value null.
        backdropId = if (arguments != null && arguments.containsKey("BACK_DROP_ID_KEY")) {
            arguments.getLong("BACK_DROP_ID_KEY")
        } else null
        imageCount = arguments?.getInt("COUNT_IMAGE_KEY") ?: 0
        mediaSetName = mediaSetModel?.name ?: ""
        productId = arguments?.getLong("ID_PRODUCT_KEY") ?: 0L
    }

    /**
     * The order matters: arguments are read before the presenter's setup uses them, and injection
     * happens before the presenter is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val app = application as PiranhaApplication
        super.onCreate(savedInstanceState)
        onBaseCreate(savedInstanceState ?: intent.extras)
        viewFinder = findViewById(R.id.exteriorCameraView)
        // The camera calls this selector with the sizes it offers, and the same call also sets the
        // snapshot limits.
        viewFinder.setVideoSize { filterVideoSizes(it) }
        viewFinder.setVideoCodec(com.otaliastudios.cameraview.controls.VideoCodec.H_264)
        app.appComponent
            .plus(ExteriorCameraModule(this))
            .apply { inject(this@ExteriorCamera360Activity) }
            .presenter
            .apply {
                presenter = this
                attach(this@ExteriorCamera360Activity)
                setup(imageCount, mediaSetName, productId, mediaSetId, backdropId)
            }
        viewFinder.setLifecycleOwner(this)
        viewFinder.addCameraListener(cameraListener)
        orientationUtils = OrientationListener(this@ExteriorCamera360Activity)
        setupClickListeners()
        // The fade-in works on the top frame and the fade-out on the middle hint image, and the
        // hint image's fade-out later triggers the fade-in through animatorEndListener.
        fadeInAnimator = ObjectAnimator.ofFloat(binding?.frameTop, View.ALPHA, 0.7f, 1.0f)
        fadeOutAnimator = ObjectAnimator.ofFloat(binding?.imageMiddle, View.ALPHA, 1.0f, 0.0f)
        layout = findViewById(R.id.layoutInner)
        set = androidx.constraintlayout.widget.ConstraintSet()
        mediaPlayer = MediaPlayer.create(this@ExteriorCamera360Activity, R.raw.reporting_exterior360)
        setupRotateAnimator()
        setupForwardArrowAnimator()
        binding?.imageMiddle?.visibility = View.VISIBLE
        // Must come after fadeOutAnimator exists, because the hint listener's delayed task starts
        // it.
        startOrientationListener()
        setupProgressInfoView()
        setupProgressInfoLayout()
        hideSystemUi()
        binding?.contentLayout?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        orientationUtils.stopListening()
        hintOrientationListener?.disable()
        mediaPlayer.release()
        fadeOutAnimator.removeListener(animatorEndListener)
        viewFinder.destroy()
        presenter.onDestroy()
    }

    /**
     * Stops the countdown and resets the UI, which also stops any recording in progress. Because
     * pendingRecording is still false at that point, an interrupted recording is discarded.
     */
    override fun onPause() {
        hideCountdownLabel()
        stopRecordingUi()
        binding?.lockPortraitView?.detach()
        viewFinder.close()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onScreenShown()
        hideStatusBar(this)
        binding?.lockPortraitView?.attach()
        viewFinder.open()
    }

    /**
     * Android 11 and above hide the keyboard and system bars through the insets controller, and
     * the bars come back only while the user swipes; older versions fall back to hideSystemUi.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (AppEnvironment.INSTANCE.isAndroid11OrAbove()) {
                window.setDecorFitsSystemWindows(false)
                val controller = window.decorView.rootView.windowInsetsController
                controller?.hide(WindowInsets.Type.ime())
                controller?.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_SWIPE)
                controller?.hide(WindowInsets.Type.systemBars())
            } else hideSystemUi()
        }
    }

    override fun hidePreview() {
        setResult(Activity.RESULT_OK, Intent())
        if (afterSubmitOriginalMediaSet) {
            navigationHelper.notifyListeners(productId, false)
        }
        finish()
    }

    /**
     * Only prepares the UI and sensors, because the camera itself starts recording when the
     * countdown finishes.
     */
    private fun startRecordingUi() {
        binding?.apply {
            lastRotation = 0
            pendingRecording = false
            if (videoFilePath.isNullOrEmpty()) {
                videoFilePath = fileUtils.getExteriorVideoPath(mediaSetId)
            }
            iconImage.setBackgroundDrawable(getDrawable(R.drawable.ic_stop_button))
            frameBottom.visibility = View.GONE
            rotateAnimator.start()
            orientationUtils.startListening()
        }
    }

    /**
     * Shared by manual stops, pauses and completed sweeps, so it leaves pendingRecording alone. It
     * stops the camera only if a video is actually being taken.
     */
    private fun stopRecordingUi() {
        binding?.apply {
            iconImage.setBackgroundDrawable(getDrawable(R.drawable.ic_start_button))
            frameBottom.visibility = View.VISIBLE
            setPreviewVisibility("", visible = false)
            contentLayout.visibility = View.VISIBLE
            rotateAnimator.cancel()
            forwardArrowAnimator.cancel()
            imageTop.visibility = View.INVISIBLE
            orientationUtils.stopListening()
            rotationOffset = 0f
            frameLeft.visibility = View.GONE
            frameTop.visibility = View.VISIBLE
            controlPanel.root.rotation = 0f
            setIndicatorColors(R.drawable.white, R.drawable.item_exterior_camera360_tracking_item_green)
            mediaPlayer.pause()
            if (exteriorCameraView.isTakingVideo()) exteriorCameraView.stopVideo()
            progressInfoView.startAnimation()
        }
    }

    /**
     * An empty path only changes visibility and keeps whatever image is already loaded.
     */
    override fun setPreviewVisibility(imagePath: String, visible: Boolean) {
        binding?.imageLeft?.visibility = if (visible) View.VISIBLE else View.GONE
        if (imagePath.isNotEmpty()) {
            binding?.imageLeft?.loadWithPlaceholder(imagePath)
        }
    }

    override fun refreshViews() {
        super.refreshViews()
    }

    /**
     * Width over height as a float; for example, 1920x1080 gives about 1.778.
     */
    private fun vratio(input: ImageSize): Float = input.width.toFloat() / input.height

    private fun startFadeAnimator(animator: ObjectAnimator, animatorListener: AnimatorListenerAdapter? = null) {
        animator.setDuration(1000L)
        animatorListener?.let { animator.addListener(it) }
        animator.interpolator = AccelerateInterpolator()
        animator.start()
    }

    // Prefers sizes matching the product's dimensions exactly; otherwise keeps all offered sizes.
    private fun filterVideoSizes(sizes: List<ImageSize>): List<ImageSize> {
        // The first and last parsed numbers are taken as width and height, and 1920x1080 is used
        // when none parse; a single number makes width equal height.
        val prodDims = productSize.parseIntList()
        val prodWidth = prodDims.firstOrNull() ?: 1920
        val prodHeight = prodDims.lastOrNull() ?: 1080
        val aspectRatio = prodWidth.toFloat() / prodHeight

        // Together the two filters keep only sizes equal to the product's width and height. For
        // example, with the defaults only an offered 1920x1080 survives, and if nothing matches,
        // the full offered list is returned.
        val filtered = sizes.filter { vratio(it) == aspectRatio }
            .filter { it.width == prodWidth && it.height == prodHeight }
            .let { matchingRatio ->
                if (matchingRatio.isNotEmpty()) ArrayList(matchingRatio) else ArrayList(sizes)
            }

        // The last kept size caps the snapshot dimensions; an empty offered list leaves the limits
        // untouched.
        if (filtered.isNotEmpty()) {
            val size = filtered.last()
            viewFinder.setSnapshotMaxWidth(size.width)
            viewFinder.setSnapshotMaxHeight(size.height)
            Logger.errorf("size of video recording = ${size.width}:${size.height}")
            loggerUtils.debug("ExteriorCamera360Activity", "size of video recording = ${size.width}:${size.height}, but product size = $productSize")
        }
        return filtered
    }

    /**
     * Sets immersive fullscreen, and the listener puts the same flags back whenever the fullscreen
     * flag is cleared, for example when the bars are revealed.
     */
    private fun hideSystemUi() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
        }
    }

    /**
     * A one-shot hint detector: the first landscape reading schedules the hint fade-out and
     * disables the listener.
     */
    private fun startOrientationListener() {
        var currentOrientation = 0
        hintOrientationListener = object : OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                // Buckets the device orientation into quarters; landscape (0 or 2) starts the hint fade-out once.
                currentOrientation = when {
                    orientation in 45..134 -> 2
                    orientation in 135..224 -> 3
                    orientation in 225..314 -> 0
                    else -> 1
                }
                // Disabling inside the same callback means later readings cannot queue more
                // fade-outs; an unknown reading of -1 falls into the else bucket and is ignored.
                if (currentOrientation == 0 || currentOrientation == 2) {
                    // Waits 2000 ms before the hint starts its one-second fade.
                    Handler(Looper.getMainLooper()).postDelayed({
                        startFadeAnimator(fadeOutAnimator, animatorEndListener)
                    }, 2000)
                    disable()
                }
            }
        }.apply { enable() }
    }

    /**
     * Stopping the timer prevents onFinish from starting a recording after a cancel or a pause.
     */
    private fun hideCountdownLabel() {
        countdownTimer.stop()
        isVideoPlaying = false
        binding?.shutterPanel?.root?.visibility = View.GONE
    }

    private fun setIndicatorColors(indicatorColor: Int, frameColor: Int) {
        binding?.apply {
            dividerView.setBackgroundDrawable(getDrawable(indicatorColor))
            touchView.setBackgroundDrawable(getDrawable(indicatorColor))
            controlPanel.dualViewLeft.setBackgroundDrawable(getDrawable(indicatorColor))
            controlPanel.dualViewRight.setBackgroundDrawable(getDrawable(indicatorColor))
            zoomPanel.firstView.setBackgroundDrawable(getDrawable(frameColor))
            zoomPanel.secondView.setBackgroundDrawable(getDrawable(frameColor))
            zoomPanel.thirdView.setBackgroundDrawable(getDrawable(frameColor))
            zoomPanel.fourthView.setBackgroundDrawable(getDrawable(frameColor))
        }
    }

    /**
     * For example, an inner layout 1000 wide with a shade 200 wide gives offsetX 800, indicators
     * 90 wide each, and a control panel of 800 - 220 = 580.
     */
    private fun setupProgressInfoLayout() {
        binding?.apply {
            dividerView.doOnLayout {
                // Side indicators take an eighth of the free width; the control panel gets the rest.
                val offsetX = innerLayout.width - shadeView.width
                val width = (offsetX / 8f) - 10
                val temp = width.toInt()
                dividerView.setWidth(temp)
                touchView.setWidth(temp)
                val param = controlPanel.root
                val tempWidth = offsetX - (temp * 2 + 40)
                param.setWidth(tempWidth)
            }
        }
    }

    /**
     * Each call replaces the listener. With enabled false it only records the offset; with enabled
     * true it rotates the indicators and measures heading from the offset. For example, an azimuth
     * of -30 gives 330 as the offset, and a later azimuth of 10 reads as (10 + 360 - 330) % 360 =
     * 40.
     */
    private fun setOrientationEnabled(enabled: Boolean = false) {
        orientationUtils.setListener { _, azimuth, roll ->
            var result = (azimuth + 360) % 360
            if (enabled) {
                rotateIndicators(roll)
                result = (result + 360.0f - rotationOffset) % 360.0f
            } else
                // Remembers the starting heading so progress is measured relative to it.
                rotationOffset = result

            // Only forward steps of 1 to 25 degrees count. Turning back or jumping further leaves
            // lastRotation unchanged, so the user must resume from the last credited heading: from
            // 40, a reading of 60 counts and 70 does not.
            val diff = (result - lastRotation).toInt()
            if (enabled && diff in 1..25) {
                handleProgress(result)
                lastRotation = result.toInt()
            }
            // Keeps the label at 359 when a reading such as 359.6 would round to 360.
            if (result.roundToInt() >= 360)
                result = 359.0f

            binding?.titleText?.setText("%d\u00B0".format(result.roundToInt()))
        }
    }

    /**
     * The thumbnail appears when the whole-degree progress is exactly 340. The callback marks the
     * sweep as complete before stopping, so onVideoTaken forwards the video.
     */
    private fun handleProgress(progress: Float) {
        if (progress.toInt() == 340)
            setPreviewVisibility("", visible = true)
        progressInfoView.setProgress(progress) {
            pendingRecording = true
            stopRecordingUi()
        }
    }

    /**
     * The control panel counter-rotates by the roll to stay level. Roll within ±3 degrees gives
     * white and green, within ±6 gives green and yellow, and anything else gives yellow and red;
     * for example, 4.5 picks the middle set.
     */
    private fun rotateIndicators(angle: Float) {
        binding?.controlPanel?.root?.rotation = -angle
        if (angle < 3f && angle > -3f) {
            setIndicatorColors(R.drawable.white, R.drawable.item_exterior_camera360_tracking_item_green)
        } else if (angle < 6f && angle > -6f) {
            setIndicatorColors(R.drawable.green, R.drawable.item_exterior_camera360_tracking_item_yellow)
        } else {
            setIndicatorColors(R.drawable.yellow, R.drawable.item_exterior_camera360_tracking_item_red)
        }
    }

    /**
     * The shutter has three states: recording gives a manual stop whose video is discarded, a
     * running countdown gives a cancel, and idle starts the countdown.
     */
    private fun setupClickListeners() {
        binding?.apply {
            iconImage.setOnClickListener {
                if (exteriorCameraView.isTakingVideo()) {
                    pendingRecording = false
                    stopRecordingUi()
                } else {
                    if (isVideoPlaying) {
                        stopRecordingUi()
                        hideCountdownLabel()
                        mediaPlayer.pause()
                    } else {
                        startRecordingUi()
                        startVideoPlayback()
                    }
                }
            }
            previewImage.setOnClickListener {
                onBackPressed()
            }
            imageBottom.setOnClickListener {
                presenter.onTutorialPressed()
                ArTutorialDialogFragment.factory.show(this@ExteriorCamera360Activity, analyticsManager, false)
            }
        }
    }

    /**
     * The arrow's top margin is the contour background's height divided by its dividerHeight,
     * halved, minus half the arrow's own height.
     */
    private fun showForwardArrow() {
        binding?.apply {
            with(contourBackground.height / contourBackground.dividerHeight / 2 - imageTop.height / 2) {
                imageTop.setMargins(top = this.toInt())
            }
            imageTop.visibility = View.VISIBLE
        }
    }

    /**
     * Pulses the arrow's alpha 1 to 0 to 1 every 2 seconds until stopRecordingUi cancels it.
     */
    private fun setupForwardArrowAnimator() {
        forwardArrowAnimator = ValueAnimator.ofFloat(1.0f, 0.0f, 1.0f)
        forwardArrowAnimator.duration = 2000
        forwardArrowAnimator.repeatCount = ValueAnimator.INFINITE
        forwardArrowAnimator.interpolator = LinearInterpolator()
        forwardArrowAnimator.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            binding?.imageTop?.alpha = value
        }
    }

    /**
     * Built only after the inner layout has a size, with its height set to that height divided by
     * 2.5: a height of 1000 gives 400. It is inserted just below the contour background in drawing
     * order.
     */
    private fun setupProgressInfoView() {
        binding?.apply {
            innerLayout.doOnLayout {
                progressInfoView = WaveProgressView(this@ExteriorCamera360Activity)
                val height = (innerLayout.height / 2.5f).toInt()
                val serviceIndex: Int = layout.indexOfChild(contourBackground) - 1
                progressInfoView.setId(R.id.guideline2)
                layout.addView(progressInfoView, serviceIndex)
                // In ConstraintSet terms, 1 to 4 are LEFT, RIGHT, TOP and BOTTOM and 0 is the
                // parent. The view is pinned to the parent's left, top and bottom, its right edge
                // meets the guideline's left, and a vertical bias of 1 sits it at the bottom.
                set.connect(progressInfoView.getId(), 4, 0, 4)
                set.connect(progressInfoView.getId(), 2, R.id.guideline, 1)
                set.connect(progressInfoView.getId(), 1, 0, 1)
                set.connect(progressInfoView.getId(), 3, 0, 3)
                set.setVerticalBias(progressInfoView.getId(), 1.0f)
                set.setHorizontalBias(progressInfoView.getId(), 0.5f)
                set.applyTo(layout)
                with(progressInfoView) {
                    this.setMargins(left = 24, right = 24, bottom = 20)
                    this.setHeight(height)
                }
            }
        }
    }

    /**
     * Spins the badge one full turn every 4.5 seconds; for example, progress 0.25 gives 90
     * degrees.
     */
    private fun setupRotateAnimator() {
        rotateAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        rotateAnimator.duration = 4500
        rotateAnimator.repeatCount = ValueAnimator.INFINITE
        rotateAnimator.interpolator = LinearInterpolator()
        rotateAnimator.addUpdateListener { animator ->
            val progress = animator.animatedValue as Float
            val degrees = 360 * progress
            binding?.badgeImage?.rotation = degrees
        }
    }

    /**
     * The audio cue replays from the start. Tracking is left off here so the heading at the
     * countdown becomes the offset, and onVideoRecordingStart turns it on later.
     */
    private fun startVideoPlayback() {
        binding?.apply {
            mediaPlayer.seekTo(0)
            shutterPanel.root.visibility = View.VISIBLE
            shutterPanel.titleView.setText("3")
            frameLeft.visibility = View.VISIBLE
            setOrientationEnabled()
            contentLayout.visibility = View.GONE
            countdownTimer.start()
            mediaPlayer.start()
            isVideoPlaying = true
        }
    }

    companion object
}
