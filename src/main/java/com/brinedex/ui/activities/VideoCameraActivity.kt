/*
 * Runs a video capture screen: the user records a clip with CameraView while a guide video or a
 * ghost image is shown, then reviews the clip in an ExoMedia VideoView and submits it or retakes
 * it. The activity implements the view contract. The presenter calls methods such as showCamera,
 * onVideoTaken, onVideoReady and showProgress, and the activity reports user actions back to it.
 * Recording is gated by a countdown: startRecording starts the countdown, its onFinished callback
 * calls camera.takeVideo, and the camera listener passes the finished file path to the presenter.
 * Shared flags such as isVideoReady, captureStep, isExitRequested and pendingSubmit decide whether
 * back, pause and dialog callbacks exit, return to guide mode or submit.
 */
package com.brinedex.ui.activities

import app.adapters.CameraPreviewAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.core.view.marginTop
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera8.KeepAlphaPressAnimator
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.data.models.misc.SideMenuModel
import com.brinedex.data.models.video.MediaSetVideoProductDataModel
import com.brinedex.data.models.video.SpeedVideo
import app.ui.binding.ExteriorCameraBinding
import com.brinedex.misc.extensions.hideSystemUi
import com.brinedex.misc.extensions.doOnLayout
import com.brinedex.misc.extensions.dpToPxInt
import com.brinedex.misc.extensions.loadWithHeight
import com.brinedex.misc.extensions.setMargins
import app.player.CountdownPresenter
import app.player.VideoPlayerView
import dialogs.DialogManager
import app.camera10.TextHintAnimator
import app.input.ImageMatrixUtils
import java.io.File
import javax.inject.Inject
import app.injection.VideoCameraModule
import app.view.contract.VideoCameraPresenterBase as CameraPresenter
import app.view.contract.VideoCameraView as UploadPhotoManager
import app.res.ColorIds
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import app.resources.DimenIds
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.StringIds
import app.resources.ViewIds
import utils.VideoCameraPreviewUtil

/**
 * Every view is reached through the nullable binding from ToolbarActivity, so most UI steps are
 * skipped without error once the binding is null. UploadPhotoManager is an import alias for the
 * VideoCameraView contract.
 */
class VideoCameraActivity : ToolbarActivity<ExteriorCameraBinding>(), UploadPhotoManager,
    androidx.lifecycle.LifecycleObserver {

    /**
     * The guide component is attached into the frame view in setupViews. Its public flags
     * (keepPlaying, preparePending, inTransition, completionPending, resumeOnPrepared,
     * pausedByUser) are read and written here to keep it in step with the local clip player.
     */
    @Inject
    lateinit var videoCameraGuideComponent: VideoPlayerView

    private var productData: MediaSetVideoProductDataModel? = null

    /**
     * Read only from the saved or intent bundle. When true, finishWithResult notifies the
     * navigation listeners with productId before finishing.
     */
    private var isAfterSubmitOriginal = false
    private var mediaSet: MediaSetModel? = null
    private var mediaSetId: Long = 0
    private var productId: Long = 0
    private var backdropId: Long? = null
    private lateinit var ghostAnimator: KeepAlphaPressAnimator
    private lateinit var videoCameraPreviewUtil: VideoCameraPreviewUtil
    private lateinit var mediaSetInfoViewHelper: TextHintAnimator
    private lateinit var adapter: CameraPreviewAdapter
    private lateinit var progressView: View
    private lateinit var closeProgressButton: FrameLayout
    private lateinit var progressText: TextView
    private lateinit var progress: ProgressBar
    /**
     * Set by confirmExit and cleared by the dialog's "no" action. While it is true, a recording
     * that ends is parked in pendingSubmit instead of being sent to the presenter.
     */
    private var isExitRequested = false
    private var pendingSubmit = false

    /**
     * Filled from the product data in onBaseCreate and used only to filter the camera's offered
     * video sizes in the setVideoSize callback in onCreate.
     */
    private var productDimensions: MutableList<String> = mutableListOf()
    /**
     * If the filtered camera sizes still contain this 3840x2160 size, isMaxResolution becomes
     * true. That flag is passed to SpeedVideo.nextSpeed and to presenter.stopRecordingPath.
     * Nothing in this class sets it back to false.
     */
    private val maxResolution = com.otaliastudios.cameraview.size.Size(3840, 2160)
    private var isMaxResolution = false
    private var mediaSetName: String = ""

    /**
     * The path of the current recording. showCamera sets it before capture, the countdown's
     * onFinished records into it, onVideoTaken and onVideoReady overwrite it with the presenter's
     * path, and onActivityResult clears it before resetToGuideMode.
     */
    private var takenVideoPath: String = ""
    /**
     * The time limit text for the recording in progress, and empty when no recording is running.
     * onMediaCountChanged compares every tick against it, and cameraListener.onVideoTaken and
     * stopRecording clear it so an old limit cannot match later ticks.
     */
    private var maxItemsText: String = ""
    /**
     * Set to 1 by showCaptureControls and resetToGuideMode, and to 0 by the settings dialog.
     * onActivityResult and onVideoTaken read it to decide between proceeding and retaking, and
     * whether to show the footer.
     */
    var captureStep: Int = 0
    /**
     * Loaded from a dimension resource in onCreate. It is passed as the second setMargins argument
     * of the overlay: in full in showCamera and onVideoReady, and halved in onVideoTaken (for
     * example, 48 px becomes 24 px).
     */
    private var guideMargin: Int = 0

    override fun getBindingInflater(): (LayoutInflater) -> ExteriorCameraBinding =
        ExteriorCameraBinding::inflate

    /**
     * Not injected by field. onCreate fetches it from the Dagger component and attaches this view
     * before any other code here uses it.
     */
    lateinit var presenter: CameraPresenter

    @Inject
    lateinit var dialogHelper: DialogManager

    @Inject
    lateinit var movingDirectionComponent: CountdownPresenter

    /**
     * Registers the countdown callbacks. onCreate calls it after injection, because
     * movingDirectionComponent is lateinit until then.
     */
    private fun bindPresenterCallbacks() {
        movingDirectionComponent.setMovingDirectionListener(object : CountdownPresenter.MovingDirectionListener {
            override fun onFinished() {
                // Guide controls are hidden for the length of the recording.
                // cameraListener.onVideoTaken makes them visible again under the same
                // isPlaybackAvailable check.
                if (presenter.isPlaybackAvailable()) {
                    videoCameraGuideComponent.setControlsVisibility(View.GONE)
                }
                binding?.run {
                    // The countdown is over, so the pressed-in ghost image is hidden and the
                    // camera starts writing to takenVideoPath, which showCamera set earlier.
                    image.isVisible = false
                    // The playback panel is hidden again in cameraListener.onVideoTaken, so this success
                    // callback is what shows it for the duration of a recording.
                    camera.takeVideo(File(takenVideoPath))
                    playback.root.isVisible = true
                }
            }

            override fun onTick(progress: Long) {
                // No-op
            }
        })

        // The listener passes an untyped value. The cast throws ClassCastException if anything
        // other than a String arrives.
        movingDirectionComponent.setTimeListener { count -> onMediaCountChanged(count as String) }
    }

    /**
     * The limit check is plain string equality, so the tick text must match maxItemsText exactly.
     * For example, with a limit of "00:30", the tick "00:30" shows "00:30/00:30" and calls
     * stopRecording, but "0:30" would never match.
     */
    private fun onMediaCountChanged(count: String) {
        binding?.playback?.thumbnail?.text = "$count/$maxItemsText"
        if (maxItemsText == count) {
            stopRecording()
        }
    }

    /**
     * Switches from the live camera to a review of the clip just taken, next to the guide video.
     * The camera is made INVISIBLE rather than GONE, so it keeps its place in the layout.
     */
    override fun onVideoTaken(guideVideoPath: String, takenVideoPath: String) {
        this.takenVideoPath = takenVideoPath
        binding?.run {
            recordButton.isVisible = false
            imageText.root.isVisible = true
            camera.close()
            camera.visibility = View.INVISIBLE
            video.isVisible = true

            // Playback speed always goes back to X1 here. The overlay title holds the speed text,
            // and onSpeedClick reads that text to choose the next speed.
            val currentSpeedVideo = SpeedVideo.X1
            val currentSpeed = currentSpeedVideo.speed
            video.setPlaybackSpeed(SpeedVideo.valueBySpeed(currentSpeed))

            videoCameraGuideComponent.setSpeed(currentSpeedVideo)
            overlay.titleTextView.text = currentSpeed
            video.stop()

            overlay.root.visibility = View.VISIBLE

            overlay.root.setMargins(
                overlay.root.marginLeft,
                guideMargin / 2,
                overlay.root.marginTop,
                overlay.root.marginBottom
            )

            // The clip loops when there is no guide video, or when the guide is an image file,
            // because there is nothing to keep in step with. Otherwise it plays once, using the
            // prepared and completion listeners that coordinate with the guide.
            setupVideoPlayer(
                takenVideoPath, guideVideoPath.isEmpty() ||
                        videoCameraGuideComponent.isImageFile(guideVideoPath)
            )

            videoCameraGuideComponent.setVideoPath(
                false,
                guideVideoPath,
                0,
                guideVideoPath.isEmpty()
            )

            if (guideVideoPath.isNotEmpty() && !videoCameraGuideComponent.controlsEnabled) {
                videoCameraGuideComponent.showControls()
            }

            // True puts the ghost toggle in its busy, unclickable state. For a non-empty guide
            // path it also shows the guide expanded on black.
            showProgressStatus(guideVideoPath, true)

            // Because && binds tighter than ||, the footer is shown when submit is allowed, or
            // when retake is allowed during step 1. In every other case the footer keeps its
            // current visibility.
            if (presenter.isDocumentationSpin()) {
                footer.isVisible = false
            } else if (presenter.isSubmitAllowed() || presenter.isRetakeAllowed() && captureStep == 1) {
                footer.isVisible = true
            }
        }
    }

    /**
     * True only between onVideoReady and the next showCaptureControls or resetToGuideMode. It
     * routes the back key to confirmBackPress instead of confirmExit, stops clip buttons from
     * driving the guide component, and is reported to presenter.onResumed.
     */
    private var isVideoReady = false

    /**
     * Puts the screen into the final review state. All capture and guide UI is hidden,
     * secondButton and button are shown, the clip loops at 1x, and the info hint is shown for 6000
     * ms (six seconds).
     */
    override fun onVideoReady(readyVideoPath: String) {
        // Clearing keepPlaying lets updatePlayback actually start the clip again after an upload
        // progress dialog set it to true.
        videoCameraGuideComponent.keepPlaying = false
        isVideoReady = true
        takenVideoPath = readyVideoPath
        binding?.run {
            footer.isVisible = false
            camera.close()
            camera.isVisible = false
            showIdleState()
            val speed = SpeedVideo.X1.speed
            overlay.titleTextView.text = speed
            overlay.root.setMargins(
                overlay.root.marginLeft,
                guideMargin,
                overlay.root.marginTop,
                overlay.root.marginBottom
            )
            video.setPlaybackSpeed(SpeedVideo.valueBySpeed(speed))
            video.isVisible = true
            video.stop()
            frame.isVisible = false
            recycler.isVisible = false
            this.recordButton.isVisible = false
            imageText.root.isVisible = false
            recordBar.root.isVisible = false
            frameImage.root.isVisible = false
            thumbnail.root.isVisible = false
            secondButton.isVisible = true
            button.isVisible = true
            mediaSetInfoViewHelper.showTemporarily(6000L)
        }
        // The overlay is shown and playback is requested before the media is set. The repeating
        // prepared listener calls updatePlayback(true) again once the new media is ready.
        showRecordingOverlay()
        setupVideoPlayer(readyVideoPath, true)
    }

    // Starts playback once both the taken and the guide video are prepared
    private val preparedListener = com.devbrackets.android.exomedia.listener.OnPreparedListener {
        // Marks the local clip as prepared. If the guide component is already in transition, both
        // players start together and both flags are cleared. Otherwise preparePending stays set.
        videoCameraGuideComponent.preparePending = true
        if (videoCameraGuideComponent.inTransition) {
            updatePlayback(true)
            videoCameraGuideComponent.playVideo()
            videoCameraGuideComponent.inTransition = false
            videoCameraGuideComponent.preparePending = false
        }
    }

    private val completionListener = object : com.devbrackets.android.exomedia.listener.OnCompletionListener {
        // Pauses the clip at its end and marks that it should resume when prepared. If the guide
        // has already set completionPending, both players restart together and both flags are
        // cleared.
        override fun onCompletion() {
            binding?.video?.pause()
            videoCameraGuideComponent.resumeOnPrepared = true
            if (videoCameraGuideComponent.completionPending) {
                restartVideo()
                videoCameraGuideComponent.replayVideo()
                videoCameraGuideComponent.completionPending = false
                videoCameraGuideComponent.resumeOnPrepared = false
            }
        }
    }

    private val repeatPreparedListener = com.devbrackets.android.exomedia.listener.OnPreparedListener {
        // Used only in looping mode, where there is no guide to wait for, so the clip starts as
        // soon as it is prepared.
        updatePlayback(true)
    }

    private val cameraListener = object : com.otaliastudios.cameraview.CameraListener() {
        // stopRecording shows a non-cancelable progress dialog, and this dismissal is the path
        // this class provides to close it when the camera reports an error.
        override fun onCameraError(exception: com.otaliastudios.cameraview.CameraException) {
            super.onCameraError(exception)
            dialogHelper.dismissMainDialog()
        }

        override fun onVideoRecordingEnd() {
            super.onVideoRecordingEnd()
            // The countdown is reset whenever CameraView reports that recording has ended,
            // whatever the reason.
            movingDirectionComponent.reset()
        }

        override fun onVideoRecordingStart() {
            // The tick timer and the guide video start only when CameraView reports that frames
            // are being recorded, not when the countdown finishes.
            super.onVideoRecordingStart()
            movingDirectionComponent.startTicking()
            videoCameraGuideComponent.playVideo()
        }

        override fun onVideoTaken(result: com.otaliastudios.cameraview.VideoResult) {
            // Clearing maxItemsText here means countdown ticks that arrive after capture can no
            // longer match the limit and call stopRecording again.
            binding?.playback?.root?.isVisible = false
            if (presenter.isPlaybackAvailable()) {
                videoCameraGuideComponent.setControlsVisibility(View.VISIBLE)
            }
            maxItemsText = ""

            if (!isExitRequested) {
                presenter.stopRecordingPath(takenVideoPath, isMaxResolution)
            } else {
                pendingSubmit = true
            }
        }
    }

    /**
     * A new adapter is built on every call and also kept in adapter, which notifyItemChanged uses.
     * Calling notifyItemChanged before this method throws, because adapter is lateinit.
     */
    override fun setSideMenuItems(items: List<SideMenuModel>) {
        val menuAdapter = CameraPreviewAdapter(this, items, 1)
        binding?.recycler?.adapter = menuAdapter
        menuAdapter.setItemClickListener {
            // Runs only when the presenter does not handle the selection itself. isTakingVideo is
            // read before stopRecording, so a tap that stops an active camera recording does not
            // also select the item. Its result comes later through cameraListener.onVideoTaken.
            if (!presenter.onSideMenuItemSelected(it)) {
                ghostAnimator.cancelGhost()
                val isTakingVideo = binding?.camera?.isTakingVideo ?: false
                if (binding?.recordButton?.isRecording() == true) {
                    binding?.playback?.root?.isVisible = false
                    stopRecording()
                }
                if (!isTakingVideo) {
                    videoCameraGuideComponent.pauseFromUser()
                    presenter.selectItem(it)
                }
            }
        }
        adapter = menuAdapter
    }

    override fun notifyItemChanged(position: Int) {
        adapter.notifyItemChanged(position)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        val keyCode = event.keyCode
        when (keyCode) {
            // Volume keys stop an ongoing recording
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // Only ACTION_DOWN is handled, and only while the visible record button is
                // recording and the countdown has finished. Those key events are consumed, so the
                // system volume does not change. All other key events go to the default handling.
                if ((action == KeyEvent.ACTION_DOWN)
                    && binding?.recordButton?.isVisible == true
                    && binding?.recordButton?.isRecording() == true
                    && !movingDirectionComponent.isRunning()
                ) {
                    binding?.playback?.root?.isVisible = false
                    stopRecording()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The record button runs the block when recording begins. Inside it, the UI switches to busy,
     * the time limit is chosen, the guide resumes and the countdown starts. The camera itself
     * starts only in the countdown's onFinished.
     */
    private fun startRecording() {
        binding?.run {
            recordButton.startRecording {
                recordBar.icon.setImageResource(DrawableIds.IDLE_ICON)
                footer.isVisible = false
                if (image.tag == "ghost") {
                    ghostAnimator.cancelGhost()
                    image.alpha = 1.0f
                    image.isVisible = true
                }
                frameImage.frame.setBackgroundDrawable(getDrawable(DrawableIds.ICON_BUSY))
                frameImage.root.isEnabled = false
                frame.setBackgroundColor(resources.getColor(ColorIds.BLACK))
                // With playback available, the presenter's default duration is the limit.
                // Otherwise the guide's formatted duration is used, falling back to the default
                // when it is null.
                maxItemsText = if (presenter.isPlaybackAvailable()) {
                    presenter.getDefaultDuration()
                } else {
                    videoCameraGuideComponent.getFormattedDuration() ?: presenter.getDefaultDuration()
                }
                playback.thumbnail.text = "00:00/$maxItemsText"
                videoCameraGuideComponent.resumeFromUser()
                // Either condition sets the ghost toggle bar to busy and makes it unclickable for
                // the length of the recording.
                if (videoCameraGuideComponent.showEpisode) {
                    recordBar.pbContainer.setBackgroundDrawable(getDrawable(DrawableIds.ICON_BUSY))
                    recordBar.root.isClickable = false
                } else if (videoCameraGuideComponent.hasVideo()) {
                    recordBar.pbContainer.setBackgroundDrawable(getDrawable(DrawableIds.ICON_BUSY))
                    recordBar.root.isClickable = false
                }
                movingDirectionComponent.startCountdown()
            }
        }
    }

    /**
     * Returns the UI to its idle or guide state, then cancels one of two things. If the countdown
     * is still running, it is stopped and no file is written, because the camera never started. If
     * the camera is recording, stopVideo is called and the result arrives through
     * cameraListener.onVideoTaken.
     */
    private fun stopRecording() {
        binding?.run {
            recordButton.stopRecording {
                if (image.tag == "ghost") {
                    frameImage.frame.setBackgroundDrawable(getDrawable(DrawableIds.ICON_DONE))
                    frameImage.root.isEnabled = true
                }
                if (presenter.isDocumentationSpin()) {
                    footer.isVisible = false
                } else if (presenter.isSubmitAllowed()) {
                    footer.isVisible = true
                }
                videoCameraGuideComponent.pauseFromUser()
                image.isVisible = false
                if (videoCameraGuideComponent.hasVideo()) {
                    recordBar.pbContainer.setBackgroundDrawable(getDrawable(DrawableIds.ICON_DONE))
                    recordBar.root.isClickable = true
                    showRecordingState()
                    if (!videoCameraGuideComponent.showEpisode) {
                        frame.setBackgroundColor(resources.getColor(ColorIds.WHITE))
                        videoCameraGuideComponent.showControls()
                    }
                }
                // The countdown check must come first, because camera.takeVideo is only called in
                // the countdown's onFinished. While the countdown runs, isTakingVideo is still
                // false.
                if (movingDirectionComponent.isRunning()) {
                    videoCameraGuideComponent.playVideo()
                    playback.root.isVisible = false
                    maxItemsText = ""
                    movingDirectionComponent.stop()
                    movingDirectionComponent.pause()
                } else if (camera.isTakingVideo) {
                    camera.stopVideo()
                    // This is not cancelable; cameraListener.onCameraError dismisses it when an error is
                    // reported.
                    dialogHelper.showProgress(cancelable = false)
                }
            }
        }
    }

    /**
     * Entering capture controls means step 1 and not in review. From here the back key leads to
     * confirmExit.
     */
    override fun showCaptureControls() {
        videoCameraGuideComponent.keepPlaying = false
        captureStep = 1
        isVideoReady = false
        binding?.run {
            recordBar.root.isVisible = true
            frameImage.root.isVisible = true
            thumbnail.root.isVisible = true
            footer.isVisible = true
        }
    }

    /**
     * Leaves review mode and returns to guide capture. The clip is paused but stays visible, the
     * review buttons and info hint are hidden, and the presenter is told to reset using the last
     * recorded path. Called from the OK dialog in confirmBackPress and from onActivityResult.
     */
    private fun resetToGuideMode() {
        captureStep = 1
        isVideoReady = false
        binding?.run {
            recordBar.root.isVisible = true
            frameImage.root.isVisible = true
            showRecordingOverlay(false)
            camera.visibility = View.INVISIBLE
            video.isVisible = true
            frame.isVisible = true
            recycler.isVisible = true
            thumbnail.root.isVisible = true
            secondButton.isVisible = false
            button.isVisible = false
            mediaSetInfoViewHelper.setContainerVisible(false)
        }
        presenter.reset(takenVideoPath)
    }

    private fun showRecordingOverlay(isPlaying: Boolean = true) {
        binding?.overlay?.root?.isVisible = true
        if (isPlaying) {
            updatePlayback(true)
        } else {
            updatePlayback(false)
        }
    }

    /**
     * onCreate runs this inside panel.doOnLayout, because the preview util measures the laid-out
     * binding and the guide is sized from those measurements.
     */
    private fun setupViews() {
        binding?.run {
            videoCameraGuideComponent.attachTo(frame)
            videoCameraGuideComponent.onCollapsed = { updatePlayback(true) }
            videoCameraGuideComponent.onEnded = { restartVideo() }
            movingDirectionComponent.inflateInto(overlayFrame)
            videoCameraPreviewUtil.measure(this)
            videoCameraGuideComponent.setVideoSize(
                videoCameraPreviewUtil.getGuideWidth(),
                videoCameraPreviewUtil.getGuideHeight(),
                videoCameraPreviewUtil.getGuideTopOffset(),
                videoCameraPreviewUtil.getGuideLeftOffset()
            )
            // The thumbnail is rotated 180 degrees inside a parent that is also rotated 180
            // degrees. The two rotations add up to 360, so its text appears upright while the
            // panel is flipped.
            playback.root.rotation = 180.0f
            playback.thumbnail.rotation = 180.0f
            recycler.layoutManager = LinearLayoutManager(this@VideoCameraActivity)
            recycler.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this@VideoCameraActivity)
                    .colorResId(ColorIds.BLACK)
                    .size(dpToPxInt(3))
                    .showLastDivider()
                    .build()
            )
            // The `!!` throws if the info container is missing. mediaSetInfoViewHelper is lateinit
            // until this point, so onVideoReady and resetToGuideMode must not run before layout.
            val layout = findViewById<ConstraintLayout>(ViewIds.MEDIA_SET_INFO_CONTAINER)
            val infoViewHelper = TextHintAnimator()
            mediaSetInfoViewHelper = infoViewHelper
            infoViewHelper.bind(
                layout!!,
                layout.findViewById(ViewIds.MEDIA_SET_INFO_IMAGE),
                layout.findViewById(ViewIds.MEDIA_SET_INFO_TEXT)
            )
        }
    }

    /**
     * Idle means the idle icon, a black frame, and the guide component hidden and stopped.
     */
    private fun showIdleState() {
        binding?.run {
            recordBar.icon.setImageResource(DrawableIds.IDLE_ICON)
            frame.setBackgroundColor(resources.getColor(ColorIds.BLACK))
        }
        videoCameraGuideComponent.setControlsVisibility(View.INVISIBLE)
        videoCameraGuideComponent.stopVideo()
    }

    /**
     * The frame is white only when the guide has its controls enabled, and black otherwise.
     */
    private fun showRecordingState() {
        binding?.run {
            recordBar.icon.setImageResource(DrawableIds.RECORD_ICON)
            videoCameraGuideComponent.setControlsVisibility(View.VISIBLE)
            if (videoCameraGuideComponent.controlsEnabled) {
                frame.setBackgroundColor(resources.getColor(ColorIds.WHITE))
            } else {
                frame.setBackgroundColor(resources.getColor(ColorIds.BLACK))
            }
        }
    }

    /**
     * onVideoTaken passes true and showCamera passes false. True disables the ghost toggle and
     * shows an expanded guide or the idle state. False enables the toggle only when a guide path
     * exists, and then always pauses the local clip.
     */
    private fun showProgressStatus(guideVideoPath: String, hasErrors: Boolean) {
        binding?.run {
            if (hasErrors) {
                recordBar.pbContainer.setBackgroundDrawable(getDrawable(DrawableIds.ICON_BUSY))
                recordBar.root.isClickable = false
                if (guideVideoPath.isNotEmpty()) {
                    showRecordingState()
                    // This replaces the white frame that showRecordingState may have just set, so
                    // an expanded guide is always shown on black.
                    frame.setBackgroundColor(resources.getColor(ColorIds.BLACK))
                    videoCameraGuideComponent.expand()
                } else {
                    showIdleState()
                }
            } else {
                if (guideVideoPath.isNotEmpty()) {
                    recordBar.pbContainer.setBackgroundDrawable(getDrawable(DrawableIds.ICON_DONE))
                    recordBar.root.isClickable = true
                    if (!videoCameraGuideComponent.controlsEnabled) {
                        videoCameraGuideComponent.showControls()
                    }
                    showRecordingState()
                } else {
                    recordBar.pbContainer.setBackgroundDrawable(getDrawable(DrawableIds.ICON_BUSY))
                    recordBar.root.isClickable = false
                    showIdleState()
                }
                updatePlayback(false)
            }
        }
    }

    private fun confirmExit() {
        // This must be set before stopRecording below, so that cameraListener.onVideoTaken defers the submit
        // instead of sending it while the exit dialog is open.
        isExitRequested = true
        binding?.run {
            if (recordButton.isRecording()) {
                playback.root.isVisible = false
                stopRecording()
            }
        }
        // "Yes" cancels through the presenter and calls super.onBackPressed, which skips this
        // class's override, so the dialog does not open again.
        dialogHelper.showYesNoWithCallbacks(
            message = getString(StringIds.EXIT_DIALOG_DESCRIPTION),
            cancelable = false,
            yesAction = {
                presenter.cancel()
                dialogHelper.dismissMainDialog()
                super.onBackPressed()
            },
            noAction = {
                isExitRequested = false
                if (pendingSubmit) {
                    // This replays the submit that cameraListener.onVideoTaken held back while the exit
                    // dialog was open, then clears the flag so it runs only once.
                    presenter.stopRecordingPath(takenVideoPath, isMaxResolution)
                    pendingSubmit = false
                }
            }
        )
    }

    private fun confirmBackPress() {
        // Confirming the OK dialog returns from review to guide capture instead of leaving the
        // screen.
        dialogHelper.showOkDialog { resetToGuideMode() }
    }

    /**
     * Does nothing while the clip is not VISIBLE. This covers camera mode, where showCamera makes
     * the video INVISIBLE. keepPlaying takes priority over the argument and forces a pause, as it
     * does while the upload progress dialog is open.
     */
    private fun updatePlayback(isPlaying: Boolean) {
        binding?.run {
            if (video.visibility != View.VISIBLE) return

            when {
                videoCameraGuideComponent.keepPlaying -> {
                    showPauseIcon()
                    video.pause()
                }

                isPlaying -> {
                    showPlayIcon()
                    video.start()
                }

                else -> {
                    showPauseIcon()
                    video.pause()
                }
            }
        }
    }

    private fun seekToStart() {
        binding?.video?.seekTo(0L)
    }

    private fun restartVideo() {
        binding?.run {
            if (video.visibility != View.VISIBLE) return
            video.restart()
        }
    }

    private fun showPauseIcon() {
        binding?.overlay?.indicatorView?.run {
            setImageResource(DrawableIds.ICON_PAUSE)
            // The tag records which icon is shown, alongside the image resource.
            tag = "pause"
        }
    }

    private fun showPlayIcon() {
        binding?.overlay?.indicatorView?.run {
            setImageResource(DrawableIds.ICON_PLAY)
            tag = "play"
        }
    }

    /**
     * Both listeners are removed first, so listeners from the previous mode cannot fire for the
     * new media. Repeat mode 1 repeats the current item and 0 plays it once, following ExoPlayer's
     * repeat-mode constants.
     */
    private fun setupVideoPlayer(path: String, isRepeating: Boolean) {
        binding?.run {
            video.setScaleType(com.devbrackets.android.exomedia.core.video.scale.ScaleType.CENTER_CROP)
            video.setOnPreparedListener(null)
            video.setOnCompletionListener(null)
            if (isRepeating) {
                video.setOnPreparedListener(repeatPreparedListener)
                video.setRepeatMode(1)
            } else {
                // The guide sync flags are cleared before new media is set, so stale values from
                // an earlier clip cannot trigger an immediate joint start.
                videoCameraGuideComponent.preparePending = false
                videoCameraGuideComponent.inTransition = false
                video.setOnPreparedListener(preparedListener)
                video.setOnCompletionListener(completionListener)
                video.setRepeatMode(0)
            }
            video.setMedia(Uri.parse(path))
        }
    }

    private fun setupClickListeners() {
        binding?.run {
            recordBar.root.setOnClickListener { view -> onGhostToggleClick(view) }
            recordButton.setOnClickListener { view -> onRecordButtonClick(view) }
            thumbnail.root.setOnClickListener { view -> onBackButtonClick(view) }
            overlay.imageView.setOnClickListener { view -> onPlayPauseClick(view) }
            overlay.titleTextView.setOnClickListener { view -> onSpeedClick(view) }
            imageText.root.setOnClickListener { view -> onBackConfirmClick(view) }
            secondButton.setOnClickListener { view -> onReplayClick(view) }
            overlay.indicatorView.setOnClickListener { view -> onTogglePlayback(view) }
            button.setOnClickListener { view -> onCloseClick(view) }
            footer.setOnClickListener { view -> onSettingsClick(view) }
            // Android calls a touch listener only while its view is enabled, so setGhostImage and
            // startRecording turn off this press-to-peek by disabling frameImage. Returning true
            // consumes every event. While pressed, the ghost image is shown and a visible guide
            // video is moved to idle.
            frameImage.root.setOnTouchListener { _, event ->
                ghostAnimator.onTouchEvent(event!!) { isTouched ->
                    if (isTouched) {
                        if (!image.isVisible) {
                            image.visibility = View.VISIBLE
                        }
                        if (videoCameraGuideComponent.hasVideo() &&
                            videoCameraGuideComponent.visibleFlag
                        ) {
                            showIdleState()
                            ghostAnimator.show()
                        }
                    }
                }
                return@setOnTouchListener true
            }
        }
    }

    private fun ExteriorCameraBinding.onPlayPauseClick(view: View) {
        // Both branches play the clip from its start: a clip at its end is restarted, and any
        // other position is moved to 0. The guide's pausedByUser flag is changed only outside
        // review mode.
        if (!isVideoReady) videoCameraGuideComponent.pausedByUser = true

        if (video.currentPosition >= video.duration) {
            restartVideo()
            updatePlayback(true)
        } else {
            seekToStart()
            updatePlayback(true)
        }
    }

    override fun refreshViews() {
        super.refreshViews()
        videoCameraGuideComponent.updateEpisodeText()
        // The progress view is inflated once and is not part of the activity layout, so its title
        // has to be set again here.
        progressView.findViewById<TextView>(ViewIds.PROGRESS_TITLE).setText(StringIds.PROGRESS_TITLE)
    }

    /**
     * The tag set here ("ghost" or "null") is the only ghost state that startRecording,
     * stopRecording, showCamera and onGhostToggleClick check. The matrix and image load still run
     * when the URL is empty.
     */
    override fun setGhostImage(url: String) {
        ghostAnimator.cancelGhost()

        val hasGhost = url.isNotEmpty()
        binding?.run {
            if (hasGhost) {
                frameImage.frame.setBackgroundDrawable(getDrawable(DrawableIds.ICON_DONE))
                frameImage.root.isEnabled = true
                image.tag = "ghost"
            } else {
                frameImage.frame.setBackgroundDrawable(getDrawable(DrawableIds.ICON_BUSY))
                frameImage.root.isEnabled = false
                image.tag = "null"
            }

            val ghostImageSize = videoCameraPreviewUtil.getGhostImageSize()
            image.scaleType = ImageView.ScaleType.MATRIX
            image.imageMatrix = ImageMatrixUtils.createMatrix(
                url,
                ghostImageSize,
                videoCameraPreviewUtil.getPreviewBounds(this)
            )

            image.loadWithHeight(url, ghostImageSize)
        }
    }

    private fun ExteriorCameraBinding.onSpeedClick(view: View) {
        // The next speed is derived from the speed text currently shown in the overlay and from
        // isMaxResolution. It is then applied to both the local clip and the guide.
        val nextSpeed = SpeedVideo.nextSpeed(overlay.titleTextView.text.toString(), isMaxResolution)
        val playbackSpeed = SpeedVideo.valueBySpeed(nextSpeed.speed)
        overlay.titleTextView.text = nextSpeed.speed
        video.setPlaybackSpeed(playbackSpeed)
        videoCameraGuideComponent.setSpeed(nextSpeed)
    }

    private fun VideoCameraActivity.onBackConfirmClick(view: View) {
        // Confirming this dialog asks the presenter to retake. No action is given for the other
        // choice.
        dialogHelper.showYesNoWithCallbacks(
            message = getString(StringIds.VIDEO_DIALOG_DESCRIPTION),
            cancelable = false,
            yesAction = { presenter.retake() })
    }

    private fun ExteriorCameraBinding.onReplayClick(view: View) {
        // Pauses the review clip and submits takenVideoPath to the presenter.
        video.pause()
        presenter.submitVideo(takenVideoPath)
    }

    private fun ExteriorCameraBinding.onTogglePlayback(view: View) {
        if (video.isPlaying) {
            // Outside review mode, the guide component is paused or played together with the local
            // clip.
            if (!isVideoReady) videoCameraGuideComponent.pauseVideo()
            updatePlayback(false)
        } else {
            if (!isVideoReady) videoCameraGuideComponent.playVideo()
            updatePlayback(true)
        }
    }

    private fun VideoCameraActivity.onCloseClick(view: View) {
        confirmBackPress()
    }

    private fun ExteriorCameraBinding.onSettingsClick(view: View) {
        // The dialog's callback resets capture: step 0, both players paused,
        // presenter.resetCapture called, and the footer hidden.
        dialogHelper.showDialogWithCallbacks({
            captureStep = 0
            updatePlayback(false)
            videoCameraGuideComponent.pauseVideo()
            presenter.resetCapture()
            footer.isVisible = false
        })
    }

    private fun ExteriorCameraBinding.onGhostToggleClick(view: View) {
        // While the guide is visible, a tap moves it to idle and shows a tagged ghost image.
        // Otherwise the ghost is hidden and the guide goes back to its recording state.
        val showGhost = videoCameraGuideComponent.visibleFlag

        if (showGhost) {
            showIdleState()
            if (image.tag == "ghost") {
                ghostAnimator.show()
            }
        } else {
            ghostAnimator.cancelGhost()
            image.isVisible = false
            showRecordingState()
        }
    }

    private fun ExteriorCameraBinding.onRecordButtonClick(view: View) {
        if (recordButton.isRecording()) {
            playback.root.isVisible = false
            stopRecording()
        } else {
            startRecording()
        }
    }

    private fun VideoCameraActivity.onBackButtonClick(view: View) {
        confirmExit()
    }

    /**
     * Switches to live camera mode. takingVideoPath becomes the file the next recording writes to.
     * A tagged ghost is shown only when there is no guide video, and the video view is made
     * INVISIBLE, so updatePlayback does nothing until review.
     */
    override fun showCamera(
        guideVideoPath: String,
        takingVideoPath: String,
        isGhostVisible: Boolean,
        offsetMs: Int
    ) {
        takenVideoPath = takingVideoPath

        binding?.run {
            if (guideVideoPath.isEmpty() && image.tag == "ghost") {
                ghostAnimator.show()
            }

            imageText.root.isVisible = false
            recordButton.isVisible = true
            video.stop()
            video.visibility = View.INVISIBLE
            camera.open()
            camera.isVisible = true

            overlay.root.isVisible = false

            overlay.root.setMargins(
                overlay.root.marginLeft,
                guideMargin,
                overlay.root.marginTop,
                overlay.root.marginBottom
            )

            videoCameraGuideComponent.setVideoPath(
                isGhostVisible,
                guideVideoPath,
                offsetMs,
                true
            )

            showProgressStatus(guideVideoPath, false)

            // Unlike onVideoTaken, every case here sets the footer explicitly, so its visibility
            // from an earlier review does not carry over.
            if (presenter.isDocumentationSpin()) {
                footer.isVisible = false
            } else if (presenter.isSubmitAllowed()) {
                footer.isVisible = true
            } else {
                footer.isVisible = false
            }
        }
    }

    override fun updateProgress(progress: Int) {
        // The label shows the same integer as a percentage. For example, 42 becomes "42%".
        progressText.text = "$progress%"
        this.progress.progress = progress
    }

    /**
     * progressView is inflated once and reused for every dialog. Removing it from its previous
     * parent first avoids the IllegalStateException that Android throws when a view with a parent
     * is added again.
     */
    override fun showProgress() {
        if (progressView.parent != null) {
            (progressView.parent as ViewGroup).removeView(progressView)
        }

        updateProgress(0)
        closeProgressButton.setOnClickListener {
            dialogHelper.showYesNoDialog { presenter.cancelUpload() }
        }
        dialogHelper.showCustomDialog(progressView, false)
        // Setting keepPlaying makes any later updatePlayback call pause the clip for the duration
        // of the upload.
        videoCameraGuideComponent.keepPlaying = true
    }

    override fun finishWithResult() {
        // RESULT_OK is returned with an empty Intent. navigationHelper comes from the base
        // activity.
        setResult(RESULT_OK, Intent())

        if (isAfterSubmitOriginal) {
            navigationHelper.notifyListeners(productId, false)
        }

        finish()
    }

    override fun onBaseCreate(bundle: Bundle?) {
        if (bundle != null) {
            // Saved state without the media set leaves it null; onCreate then passes the intent
            // extras.
            mediaSet = bundle.getSerializable("MEDIASET_KEY") as MediaSetModel?
            mediaSetId = mediaSet?.id ?: 0L
            mediaSetName = mediaSet?.name ?: ""
            // Product data is optional. Without it, productId stays 0, backdropId stays null and
            // no dimensions are added. With it, its dimensions are appended to productDimensions.
            bundle.getSerializable("_MEDIASET_PRODUCT_DATA_KEY")?.let {
                val data = it as MediaSetVideoProductDataModel
                productData = data
                backdropId = data.backdropId
                productId = productData?.productId ?: 0L
                productData?.productDimension?.let { dimensions ->
                    productDimensions.addAll(dimensions)
                }
            }
            isAfterSubmitOriginal = bundle.getBoolean("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 6 is handled. RESULT_OK proceeds, except in step 1 when retake is
        // allowed: then the path is cleared and the screen returns to guide mode. RESULT_CANCELED
        // asks for a retake, and any other result code is ignored.
        if (requestCode == 6) {
            when (resultCode) {
                RESULT_OK -> {
                    when {
                        presenter.isDocumentationSpin() -> presenter.proceed()
                        captureStep == 1 -> {
                            if (!presenter.isRetakeAllowed()) {
                                presenter.proceed()
                            } else {
                                takenVideoPath = ""
                                resetToGuideMode()
                            }
                        }

                        else -> presenter.proceed()
                    }
                }

                RESULT_CANCELED -> {
                    presenter.retake()
                }
            }
        }
    }

    override fun onBackPressed() {
        // In review, back returns to guide capture through an OK dialog. Otherwise it asks whether
        // to exit and stops any active recording.
        if (isVideoReady) {
            confirmBackPress()
        } else {
            confirmExit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The application is cast before super.onCreate, which throws ClassCastException if the
        // app class is not PiranhaApplication.
        val piranhaApplication = application as PiranhaApplication
        super.onCreate(savedInstanceState)

        // The subcomponent injects the fields and supplies the presenter. The presenter is
        // attached before onBaseCreate and the layout callback can call it.
        val component = piranhaApplication.appComponent.plus(VideoCameraModule(this))
        component.inject(this)
        presenter = component.presenter()
        presenter.attachView(this)

        // Saved state that holds the media set takes priority; otherwise the intent extras are used.
        onBaseCreate(savedInstanceState?.takeIf { it.containsKey("MEDIASET_KEY") } ?: intent.extras)

        // Requires the binding to exist after super.onCreate, because `!!` throws otherwise.
        ghostAnimator = KeepAlphaPressAnimator(binding?.image!!)

        guideMargin = resources.getDimensionPixelSize(DimenIds.GUIDE_MARGIN)

        videoCameraPreviewUtil = VideoCameraPreviewUtil(this)

        binding?.run {
            video.setVideoControls(null)

            // loadProductData runs only after setupViews, so anything it triggers runs after the
            // guide component is attached and the hint helper is bound.
            panel.doOnLayout {
                setupViews()
                presenter.loadProductData(productData)
            }

            // Called by CameraView with the sizes it supports. The sizes are filtered by
            // productDimensions, max resolution is flagged if 3840x2160 remains, and the bit rate
            // is computed from the filtered list before that list is returned to CameraView.
            camera.setVideoSize { originalListOfSizes ->
                val listOfSizes = videoCameraPreviewUtil.filterSizes(
                    originalListOfSizes,
                    productDimensions
                )

                if (listOfSizes.contains(maxResolution)) {
                    isMaxResolution = true
                }

                val bitRate = videoCameraPreviewUtil.calculateBitRate(listOfSizes)
                camera.setVideoBitRate(bitRate.toInt())

                return@setVideoSize listOfSizes
            }

            // Binds CameraView to this activity's lifecycle. onPause and onResume still close and
            // open the camera themselves, depending on whether it is visible.
            camera.setLifecycleOwner(this@VideoCameraActivity)

            camera.addCameraListener(cameraListener)
        }

        // Inflated with no parent. showProgress later places it inside a dialog.
        progressView = layoutInflater.inflate(LayoutIds.PROGRESS_VIEW, null)
        progressView.findViewById<TextView>(ViewIds.PROGRESS_TITLE).visibility = View.VISIBLE
        closeProgressButton = progressView.findViewById(ViewIds.CLOSE_BUTTON)
        progressText = progressView.findViewById(ViewIds.PROGRESS_LABEL)
        progress = progressView.findViewById(ViewIds.PROGRESS_BAR)

        // Listeners are registered last, after every lateinit field they use has been set.
        bindPresenterCallbacks()
        setupClickListeners()
    }

    override fun onDestroy() {
        // The camera, guide, clip and presenter are released only while the binding exists. The
        // countdown is released in all cases.
        binding?.run {
            ghostAnimator.cancelGhost()

            camera.destroy()
            videoCameraGuideComponent.release()
            video.stop()
            video.release()
            presenter.detachView()
        }
        movingDirectionComponent.release()
        super.onDestroy()
    }

    override fun onPause() {
        binding?.run {
            // An active recording is stopped through stopRecording, so the countdown or camera
            // stop path runs. Otherwise both players are paused. A visible camera is closed either
            // way.
            if (recordButton.isRecording()) {
                playback.root.isVisible = false
                stopRecording()
            } else {
                videoCameraGuideComponent.pauseVideo()
                if (video.isVisible) updatePlayback(false)
            }
            if (camera.isVisible) camera.close()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is told whether the screen is in review. After that, a visible camera is
        // reopened, the guide is marked as paused by the user, and a visible clip restarts from
        // its beginning and plays.
        presenter.onResumed(isVideoReady)
        hideSystemUi(window)
        binding?.run {
            if (camera.isVisible) camera.open()
            videoCameraGuideComponent.pausedByUser = true

            if (video.isVisible) {
                if (video.currentPosition >= video.duration) {
                    restartVideo()
                    updatePlayback(true)
                } else {
                    seekToStart()
                    updatePlayback(true)
                }
            }
        }
    }

    override fun scrollToPosition(pos: Int) {
        // Scrolls the side menu list to the given adapter position.
        binding?.recycler?.scrollToPosition(pos)
    }

    companion object
}
