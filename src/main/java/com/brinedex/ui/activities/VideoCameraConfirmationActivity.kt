/*
 * Plays back a recorded video file in a VideoView so the user can confirm it or record it again,
 * and can show a guide video beside it through GuideVideoController. onCreate injects dependencies
 * and reads the intent extras, then sizes the views once the first layout pass has run. The
 * prepared and completion listeners and onResume use guideShown to decide whether the recorded
 * video plays on its own or waits for the guide player. applyPlaybackState starts or pauses the
 * VideoView and swaps the indicator icon. finishWithResult releases the guide controller and
 * detaches the listeners before returning RESULT_OK or RESULT_CANCELED.
 */
package com.brinedex.ui.activities

import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.MediaController
import androidx.constraintlayout.widget.ConstraintSet
import com.brinedex.PiranhaApplication
import com.brinedex.R
import com.brinedex.data.models.video.SpeedVideo
import app.ui.binding.CustomVideoBinding
import com.brinedex.misc.extensions.doOnLayout
import com.brinedex.misc.extensions.getScreenHeight
import com.brinedex.misc.extensions.hideStatusBar
import com.brinedex.misc.extensions.setHeight
import com.brinedex.misc.extensions.setHorizontalMargin
import com.brinedex.misc.extensions.setMargins
import com.brinedex.misc.extensions.setWidth
import app.player.GuideVideoController
import dialogs.DialogManager
import java.io.File
import javax.inject.Inject
import kotlin.math.roundToInt
import app.injection.VideoConfirmationModule
import app.view.contract.VideoCameraConfirmationPresenter

/**
 * Activity for reviewing and confirming recorded video from the camera.
 * Displays the recorded video with playback controls and allows user to confirm or retake.
 * Optionally shows a guide video if provided.
 */
class VideoCameraConfirmationActivity : ToolbarActivity<CustomVideoBinding>() {
  /**
   * Intent extra keys, read by onBaseCreate.
   */
  companion object {
    const val KEY_GUIDE_VIDEO_URL = "KEY_GUIDE_VIDEO_URL"
    const val KEY_TAKEN_VIDEO_URL = "KEY_TAKEN_VIDEO_URL"
    const val KEY_VIDEO_4K = "KEY_VIDEO_4K"
  }

  /**
   * Set from isUnsupportedFormat for the guide URL; when it is true, or there is no guide URL, the
   * recorded video plays without waiting on the guide controller.
   */
  private var guideShown = false
  private var is4k = false
  /**
   * Captured in preparedListener; until then it is null, and a speed tap changes only the label
   * and the controller.
   */
  private var mediaPlayer: MediaPlayer? = null
  private var guideVideoUrl = ""
  private var takenVideoUrl = ""

  @Inject
  lateinit var dialogHelper: DialogManager
  /**
   * Not field-injected; onCreate assigns it from the confirmation component.
   */
  lateinit var presenter: VideoCameraConfirmationPresenter
  @Inject
  lateinit var videoConfirmationComponent: GuideVideoController

  private object BindingInflater : (LayoutInflater) -> CustomVideoBinding {
    override fun invoke(p1: LayoutInflater): CustomVideoBinding {
      return CustomVideoBinding.inflate(p1)
    }
  }

  override fun getBindingInflater(): (LayoutInflater) -> CustomVideoBinding = BindingInflater


  override fun onCreate(savedInstanceState: Bundle?) {
    // The cast throws ClassCastException if the application class is not PiranhaApplication.
    val application = applicationContext as PiranhaApplication
    super.onCreate(savedInstanceState)
    val confirmationScreenComponent = application.appComponent
        .createVideoConfirmation(VideoConfirmationModule(this))
    // Injection must come before the presenter is taken and before any listener uses dialogHelper
    // or videoConfirmationComponent.
    confirmationScreenComponent.inject(this)
    presenter = confirmationScreenComponent.presenter()
    presenter.attach(this)
    // The intent extras are read here, and they are kept when the activity is recreated. This must
    // run before the layout callback, which reads guideVideoUrl and takenVideoUrl.
    onBaseCreate(intent.extras)

    setupClickListeners()

    setupMediaController()

    // Deferred until layout, because the sizing reads root and container dimensions, which are
    // zero before the first layout pass.
    binding?.root?.doOnLayout {
      binding?.frame?.visibility = if (guideVideoUrl.isEmpty()) View.GONE else View.VISIBLE
      binding?.bottomDivider?.visibility = if (guideVideoUrl.isEmpty()) View.GONE else View.VISIBLE

      prepareTakenVideo()

      if (guideVideoUrl.isEmpty()) {
        layoutTakenVideoConstraints()
      } else {
        // Example: a root width of 1000 gives containerWidth 540 and videoWidth 496.8, which
        // leaves a right margin of about 43 for the recorded video.
        val containerWidth = (binding?.root?.width ?: 0) * 0.54f
        val videoWidth = containerWidth * 0.92f
        layoutTakenVideo(containerWidth, videoWidth)

        guideShown = videoConfirmationComponent.isUnsupportedFormat(guideVideoUrl)
        // The !! throws if the binding is null at this point.
        videoConfirmationComponent.attachTo(binding?.frame!!, guideShown)
        scheduleGuidePlayback()

        layoutGuideVideo(binding?.root?.width ?: 0, videoWidth.roundToInt(), guideVideoUrl)
      }
    }
  }

  override fun refreshViews() {
    super.refreshViews()
  }

  /**
   * The MediaController is attached but hidden, so playback is driven by the overlay views.
   */
  private fun setupMediaController() {
    binding?.apply {
      val mediaController = MediaController(this@VideoCameraConfirmationActivity)
      mediaController.setAnchorView(video)
      mediaController.setMediaPlayer(video)

      video.setMediaController(mediaController)
      mediaController.visibility = View.GONE
    }
  }

  private fun prepareTakenVideo() {
    binding?.apply {
      // takenVideoUrl is treated as a local file path, not a URI string.
      video.setVideoURI(Uri.fromFile(File(takenVideoUrl)))

      video.setOnPreparedListener(preparedListener)
      video.setOnCompletionListener(completionListener)
    }
  }

  /**
   * With a guide that is synced, finishing the guide restarts the recorded video.
   */
  private fun scheduleGuidePlayback() {
    if (guideVideoUrl.isNotEmpty() && !guideShown) {
      videoConfirmationComponent.setPlaybackCompleteListener {
        applyPlaybackState(true)
      }
    }
  }

  private fun setupClickListeners() {
    binding?.apply {
      // Redo logs the tap and asks for confirmation; only on confirm does it delete the recorded
      // file and cancel.
      button.setOnClickListener {
        presenter.logRedoPressed()
        dialogHelper.showTwoButtonDialog {
          presenter.deleteVideoFile(takenVideoUrl)
          finishWithResult(RESULT_CANCELED)
        }
      }

      secondaryButton.setOnClickListener {
        finishWithResult(RESULT_OK)
      }

      // When playback has reached the end, the video is started as is; otherwise it seeks to 0
      // first. In both cases the guide restarts from the start.
      overlay.imageView.setOnClickListener {
        if (video.currentPosition >= video.duration) {
          applyPlaybackState(true)
        } else {
          video.seekTo(0)
          applyPlaybackState(true)
        }
        videoConfirmationComponent.playFromStart(true)
      }

      overlay.titleTextView.setOnClickListener {
        // The next speed is derived from the label's current text and the 4K flag.
        val newSpeed = SpeedVideo.nextSpeed(overlay.titleTextView.text.toString(), is4k)
        val speedValue = SpeedVideo.valueBySpeed(newSpeed.speed)
        overlay.titleTextView.text = newSpeed.speed
        // PlaybackParams needs API 23 (M); below that, only the label and the guide speed change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          mediaPlayer?.let { player ->
            player.playbackParams = player.playbackParams?.setSpeed(speedValue)!!
          }
        }
        videoConfirmationComponent.setSpeed(newSpeed)
      }

      // If the video is playing, the guide gets restartVideo and the recorded video pauses;
      // otherwise both are started.
      overlay.indicatorView.setOnClickListener {
        if (video.isPlaying) {
          videoConfirmationComponent.restartVideo()
          applyPlaybackState(false)
        } else {
          videoConfirmationComponent.play()
          applyPlaybackState(true)
        }
      }
    }
  }

  /**
   * Called with the intent extras. A null bundle leaves the defaults, and missing keys become
   * empty strings or false.
   */
  override fun onBaseCreate(savedInstanceState: Bundle?) {
    if (savedInstanceState != null) {
      guideVideoUrl = savedInstanceState.getString(KEY_GUIDE_VIDEO_URL) ?: ""
      takenVideoUrl = savedInstanceState.getString(KEY_TAKEN_VIDEO_URL) ?: ""
      is4k = savedInstanceState.getBoolean(KEY_VIDEO_4K)
    }
  }

  /**
   * The guide is 85% of videoWidth, with a 16:9 height. Example: videoWidth 497 gives a width of
   * 422.45 and a height of about 237.6.
   */
  private fun layoutGuideVideo(containerWidth: Int, videoWidth: Int, url: String) {
    val height = getScreenHeight(this)
    val width = videoWidth * 0.85f
    val actualHeight = width / (16f / 9f)
    val padding = resources.getDimensionPixelSize(R.dimen.guide_video_margin)

    binding?.apply {
      frame.setWidth(width.roundToInt())

      // containerWidth here is the full root width. For root 1000 and width 422.45, this is 460 −
      // 422.45 + padding, which is about 37.55 + padding.
      frame.setMargins((containerWidth * (1 - 0.54f) - width + padding).roundToInt())

      // The height is applied only if it is below the screen height; otherwise the frame keeps its
      // layout height.
      if (actualHeight < height) {
        frame.setHeight(actualHeight.roundToInt())
      }
    }

    videoConfirmationComponent.showGuide(width, actualHeight, height, url)
  }

  /**
   * The height comes from a 16:9 ratio, and the right margin takes the container width that the
   * video leaves over.
   */
  private fun layoutTakenVideo(containerWidth: Float, videoWidth: Float) {
    val height = videoWidth / (16f / 9f)
    val margin = containerWidth - videoWidth

    binding?.apply {
      panel.setWidth(videoWidth.roundToInt())
      video.setWidth(videoWidth.roundToInt())

      panel.setMargins(right = margin.roundToInt())

      // The heights are set only when the controller's availableWidth exceeds the computed height.
      if (videoConfirmationComponent.availableWidth > height) {
        panel.setHeight(height.roundToInt())
        video.setHeight(height.roundToInt())
      }
    }
  }

  /**
   * Used when there is no guide. The panel is re-anchored to the container's left edge, and the
   * overlay to the container's end and the panel's bottom. The panel is then sized to 16:9.
   */
  private fun layoutTakenVideoConstraints() {
    val constraintSet = ConstraintSet()

    binding?.apply {
      panel.setBackgroundDrawable(getDrawable(R.drawable.bg_taken_video))

      constraintSet.clone(container)

      constraintSet.clear(panel.id, ConstraintSet.LEFT)

      constraintSet.clear(overlay.root.id, ConstraintSet.TOP)
      constraintSet.clear(overlay.root.id, ConstraintSet.END)
      constraintSet.clear(overlay.root.id, ConstraintSet.BOTTOM)

      constraintSet.connect(overlay.root.id, ConstraintSet.END, container.id,
        ConstraintSet.END)
      constraintSet.connect(overlay.root.id, ConstraintSet.BOTTOM, panel.id,
        ConstraintSet.BOTTOM)
      constraintSet.connect(panel.id, ConstraintSet.LEFT, container.id,
        ConstraintSet.LEFT)

      constraintSet.applyTo(container)

      val topScreenMargin = resources.getDimensionPixelSize(R.dimen.screen_margin_top)
      val bottomScreenMargin = resources.getDimensionPixelSize(R.dimen.screen_margin)
      // Example: a container height of 1080 with a top margin of 40 and a bottom margin of 20
      // leaves 1020; minus 4 × 20 gives a target height of 940. That makes the width about 1671.1,
      // and a 2000-wide container then gets side margins of about 164.4.
      val availableHeight = container.height - topScreenMargin - bottomScreenMargin
      val beforeVideoMargin = resources.getDimensionPixelSize(R.dimen.screen_margin) * 4

      // Full-width 16:9 video centered horizontally in the remaining height
      val targetHeight = availableHeight - beforeVideoMargin
      val videoWidth = targetHeight * (16f / 9f)
      val horizontalMargin = (container.width - videoWidth) / 2

      panel.setWidth(videoWidth.roundToInt())
      video.setWidth(videoWidth.roundToInt())
      panel.setHorizontalMargin(horizontalMargin.roundToInt())

      // This holds whenever the screen_margin dimension is positive.
      if (targetHeight < availableHeight) {
        panel.setHeight(targetHeight)
        video.setHeight(targetHeight)
      }
    }
  }

  override fun onDestroy() {
    // The guide controller is released only when a guide URL was given.
    if (guideVideoUrl.isNotEmpty()) {
      videoConfirmationComponent.release()
    }
    presenter.detach()
    super.onDestroy()
  }

  override fun onPause() {
    // Both players stop while the activity is hidden.
    videoConfirmationComponent.restartVideo()
    applyPlaybackState(false)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    hideStatusBar(this)
    presenter.trackConfirmationScreen()

    // A synced guide resumes only if the controller has autoplay set and is prepared, and only if
    // the recorded video is not already playing.
    if (guideVideoUrl.isEmpty() || guideShown) {
      applyPlaybackState(true)
    } else if (videoConfirmationComponent.isAutoPlay() && videoConfirmationComponent.isPrepared()) {
      if (binding?.video?.isPlaying == false) {
        applyPlaybackState(true)
        videoConfirmationComponent.playFromStart(true)
      }
    }
  }

  private fun finishWithResult(resultCode: Int) {
    if (guideVideoUrl.isNotEmpty()) {
      videoConfirmationComponent.release()
    }
    // The listeners are cleared before suspend, so the prepared and completion callbacks no longer
    // drive playback after finishing.
    binding?.video?.apply {
      setOnPreparedListener(null)
      setOnCompletionListener(null)
      suspend()
    }
    setResult(resultCode)
    finish()
  }

  /**
   * Without a synced guide, the recorded video loops. Otherwise the controller is marked stopped,
   * and both restart together only once the guide has also completed.
   */
  private val completionListener = MediaPlayer.OnCompletionListener { mediaPlayer ->
    if (guideVideoUrl.isEmpty() || guideShown) {
      applyPlaybackState(true)
    } else {
      videoConfirmationComponent.setStopped(true)
      if (videoConfirmationComponent.isCompleted() && binding?.video?.isPlaying == false) {
        binding?.video?.start()
        videoConfirmationComponent.playFromStart(false)
      }
    }
  }

  /**
   * Hides the progress view, crops the video to fill its view, and keeps the player so speed
   * changes can be applied.
   */
  private val preparedListener = MediaPlayer.OnPreparedListener { mp ->
    binding?.progress?.visibility = View.GONE

    mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)

    mediaPlayer = mp

    // Synced playback sets autoplay on the controller, and both start here only if the guide is
    // already prepared.
    if (guideVideoUrl.isEmpty() || guideShown) {
      applyPlaybackState(true)
    } else {
      videoConfirmationComponent.setAutoPlay(true)
      if (videoConfirmationComponent.isPrepared() && binding?.video?.isPlaying == false) {
        applyPlaybackState(true)
        videoConfirmationComponent.play()
      }
    }
  }

  /**
   * The single place that pairs VideoView start or pause with the indicator image and its tag.
   */
  private fun applyPlaybackState(playing: Boolean) {
    if (playing) {
      showPlayIcon()
      binding?.video?.start()
    } else {
      showPauseIcon()
      binding?.video?.pause()
    }
  }

  private fun showPauseIcon() {
    binding?.apply {
      overlay.indicatorView.setImageResource(R.drawable.icon_pause)
      overlay.indicatorView.tag = "pause"
    }
  }

  private fun showPlayIcon() {
    binding?.apply {
      overlay.indicatorView.setImageResource(R.drawable.icon_play)
      overlay.indicatorView.tag = "play"
    }
  }
}
