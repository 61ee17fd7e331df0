/*
 * Shows a recorded exterior video and lets the user scrub through it by dragging horizontally,
 * then passes the video path to the presenter on confirm. onCreate injects dependencies, attaches
 * to the presenter, reads the media set extras, probes the video file, builds the title animators
 * and wires the controls. Once the overlay is laid out, the video view is resized to the video's
 * aspect ratio, the media is loaded and touch scrubbing is installed. A main-thread Handler hides
 * the controls after five seconds. When onMediaSetSaved is called, the model is returned as the
 * activity result.
 */
package com.brinedex.ui.activities

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.view.isVisible
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.camera360.MediaSetCamera360Model
import app.ui.binding.FrameContainerBinding
import com.brinedex.misc.extensions.doOnLayout
import com.brinedex.misc.extensions.hideStatusBar
import com.brinedex.misc.extensions.setHeight
import app.camera.ExteriorPreviewPresenter3 as Camera360Presenter
import app.view.contract.ExteriorPreviewView as TopBarBinding
import dialogs.DialogManager
import app.injection.ActivityModule
import app.svg.export.Logger
import app.ffmpeg.MediaProbe
import app.res.StringIds
import app.input.MediaFileManager
import java.io.File
import javax.inject.Inject
import kotlin.math.roundToInt

class Photo360GalleryActivity : ToolbarActivity<FrameContainerBinding>(), TopBarBinding{

    @Inject
    lateinit var presenter: Camera360Presenter
    @Inject
    lateinit var dialogHelper: DialogManager
    @Inject
    lateinit var fileUtils: MediaFileManager

    /**
     * Touch anchor recorded on ACTION_DOWN, so later moves are measured as distance from the start
     * of the gesture.
     */
    private var initialX = 0f
    private var initialY = 0f
    /**
     * Drag offset at which the last seek fired; it is reset to zero on ACTION_UP.
     */
    private var dX = 0f
    private var mediaSetId: Long = 0
    /**
     * Set by prepareVideo. videoDuration is the upper wrap bound for playbackPos, and a zero width
     * or height makes bindControls fall back to 16:9.
     */
    private var videoDuration: Long = 0
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0

    private lateinit var videoFile: File
    private var frameRate: Int = 0
    private lateinit var showTextAnimator: ValueAnimator
    private lateinit var hideTextAnimator: ValueAnimator
    /**
     * Seek position that changes by 200 per scrub step and wraps between 0.001 and videoDuration.
     */
    private var playbackPos = 0.001
    /**
     * Mirrors the last value passed to setControlsVisible and starts true, so the first toggle
     * hides the controls.
     */
    private var showControlsState = true
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Posted with a 5000 ms delay and removed in onDestroy, so it cannot fire on a destroyed
     * activity.
     */
    private val hideControlsRunnable = Runnable {
        setControlsVisible(false)
    }

    override fun getBindingInflater(): (LayoutInflater) -> FrameContainerBinding {
        return FrameContainerBinding::inflate
    }

    /**
     * Returns the saved model under "MEDIASET_KEY" with RESULT_OK and closes the screen.
     */
    override fun onMediaSetSaved(mediaSet360Model: MediaSetCamera360Model) {
        dialogHelper.showProgress()

        val intent = Intent()
        intent.putExtra("MEDIASET_KEY", mediaSet360Model)
        setResult(RESULT_OK, intent)
        finish()
    }


    override fun refreshViews() {
        super.refreshViews()
    }

    /**
     * Order matters here. prepareVideo must run before bindControls, because the layout callback
     * reads videoFile and the video size. setupTextAnimators must also run before the delayed hide
     * fires, since setControlsVisible uses the lateinit animators.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val app = application as PiranhaApplication
        super.onCreate(savedInstanceState)
        app.appComponent.plus(ActivityModule(this)).inject(this)
        presenter.attachView(this)

        val name = this.intent.extras?.getString("MEDIASET_NAME") ?: ""
        // Bundle.getLong yields 0 for a missing key. backdropId instead checks containsKey, so an
        // absent backdrop stays null rather than 0.
        val productId = this.intent.extras?.getLong("ID_PRODUCT_KEY") ?: 0
        val backdropId = this.intent.extras?.let { if(it.containsKey("BACK_DROP_ID_KEY")) it.getLong(
            "BACK_DROP_ID_KEY") else null }
        mediaSetId = this.intent.extras?.getLong("ID_MEDIASET_KEY") ?: 0
        // The default of 30 applies only when there are no extras at all. If extras exist but the
        // key is missing, getInt gives 0.
        frameRate = this.intent.extras?.getInt("KEY_FRAME_RATE") ?: 30
        presenter.setMediaSetInfo(name, productId, mediaSetId, backdropId)
        prepareVideo()
        setupTextAnimators()
        bindControls()
    }

    override fun onDestroy() {
        handler.removeCallbacks(hideControlsRunnable)
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Runs on every resume, so the presenter is notified and the status bar is hidden again after
     * returning to the screen.
     */
    override fun onResume() {
        super.onResume()
        presenter.onViewShown()
        hideStatusBar(this@Photo360GalleryActivity)
    }

    private fun bindControls() {
        // Scheduled before the binding check, so the auto-hide runs even if the included layout is
        // missing.
        handler.postDelayed(hideControlsRunnable, 5000)
        val layout = (binding as FrameContainerBinding?)?.includedLayout ?: return
        layout.videoView.setVideoControls(null)
        layout.skipButton.setOnClickListener { view -> onPrimaryClicked(view) }
        layout.closeButton.setOnClickListener { view -> onBackClicked(view) }
        layout.logoView.setOnClickListener { view -> onToggleControlsClicked(view) }
        // Deferred until layout so that applyAspectRatio can read a measured width.
        layout.overlayLayout.doOnLayout {
            val aspectRatio = when {
                videoWidth > 0 && videoHeight > 0 -> videoWidth.toFloat() / videoHeight.toFloat()
                else -> (16f / 9f)
            }
            applyAspectRatio(aspectRatio)
            loadVideoSource()

            // Horizontal drags scrub through the 360 video
            layout.videoView.setOnTouchListener { view, event ->
                val x = event.rawX
                val y = event.rawY
                val lParams = view.layoutParams as ViewGroup.MarginLayoutParams
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = x - lParams.leftMargin
                        initialY = y - lParams.rightMargin
                        return@setOnTouchListener true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // The moving hint is hidden on the first drag movement.
                        if (layout.movingImageView.isVisible) layout.movingImageView.isVisible =
                            false
                        // A seek fires each time the finger is more than 25 px beyond the last
                        // seek point. Dragging right from 0 to 30 calls seekVideo(30, 1), which
                        // steps back 200. Dragging left steps forward.
                        val correctX = x - initialX

                        if ((correctX - dX) > 25f) { seekVideo(correctX, 1) }
                        if ((correctX - dX) < -25f) { seekVideo(correctX, 0) }

                        return@setOnTouchListener true
                    }

                    // Clearing dX makes the next gesture measure its 25 px threshold from zero.
                    MotionEvent.ACTION_UP -> {
                        dX = 0f
                        return@setOnTouchListener false
                    }

                    else -> return@setOnTouchListener false
                }
            }
        }
    }

    /**
     * Hands the probed video file's path to the presenter.
     */
    private fun onPrimaryClicked(v: View) {
        presenter.onVideoRecorded(videoFile.path)
    }

    /**
     * Notifies the presenter first, then leaves only if the dialog's callback runs.
     */
    private fun onBackClicked(v: View) {
        presenter.onRedoPressed()
        dialogHelper.showTwoButtonDialog({
            onBackPressed()
        })
    }

    /**
     * Any pending hide is cancelled. Hiding happens at once with no reschedule, while showing
     * schedules a new hide five seconds later.
     */
    private fun onToggleControlsClicked(v: View) {
        handler.removeCallbacks(hideControlsRunnable)
        if (showControlsState) {
            setControlsVisible(false)
        } else {
            setControlsVisible(true)
            handler.postDelayed(hideControlsRunnable, 5000)
        }
    }

    /**
     * Action 0 adds 200 and action 1 subtracts 200, with wrapping at both ends. With a duration of
     * 1000, 900 becomes 1100 and wraps to 0.001, and 100 becomes -100 and wraps to 1000.
     */
    private fun seekVideo(correctX: Float, action: Int) {
        dX = correctX
        when (action) {
            0 -> {
                playbackPos += 200
                if (playbackPos > videoDuration.toDouble()) {
                    playbackPos = 0.001
                }
            }
            1 -> {
                playbackPos -= 200
                if (playbackPos < 0.0) {
                    playbackPos = videoDuration.toDouble()
                }
            }
        }
        val layout = (binding as FrameContainerBinding?)?.includedLayout
        layout?.videoView?.seekTo(playbackPos.toLong())
    }

    /**
     * The absolute path is parsed as a Uri. The view then seeks to the current playbackPos, which
     * is initially 0.001 and becomes 0 as a Long.
     */
    private fun loadVideoSource() {
        val videoPath = videoFile.absolutePath
        val parsed = Uri.parse(videoPath)
        val layout = (binding as FrameContainerBinding?)?.includedLayout
        layout?.videoView?.setMedia(parsed)
        layout?.videoView?.seekTo(playbackPos.toLong())
    }

    private fun prepareVideo() {
        videoFile = fileUtils.getExteriorVideoFile(mediaSetId)
        // The getDuration2 result is scaled by 1000 and truncated to a Long.
        videoDuration = (MediaProbe.INSTANCE.getDuration2(videoFile.absolutePath) * 1000).toLong()
        val dimensions = MediaProbe.INSTANCE.getVideoResolution(videoFile.absolutePath)
        videoWidth = dimensions.first
        videoHeight = dimensions.second
        Logger.errorf("video duration = " + videoDuration.toString())
    }

    /**
     * Both animators run linearly for one second. Their animated value is ignored: each frame only
     * changes how much of the title is visible.
     */
    private fun setupTextAnimators() {
        val title = getString(StringIds.animated_title)
        val titleLen = title.length
        showTextAnimator = ValueAnimator.ofFloat(0f, 0.5f)
        hideTextAnimator = ValueAnimator.ofFloat(0f, 0.5f)
        showTextAnimator.duration = 1_000
        hideTextAnimator.duration = 1_000
        showTextAnimator.interpolator = LinearInterpolator()
        hideTextAnimator.interpolator = LinearInterpolator()
        val textView: TextView? =
            (binding as FrameContainerBinding?)?.includedLayout?.titleView
        // Reveals the title four characters per frame
        showTextAnimator.addUpdateListener {
            val len = textView?.length() ?: 0
            when {
                len < 0 || len >= titleLen || len + 4 > titleLen -> {
                    if (len == titleLen) return@addUpdateListener
                    textView?.text = title.substring(0, titleLen)
                }

                else -> {
                    textView?.text = title.substring(0, len + 4)
                }
            }
        }

        // Erases the title four characters per frame
        hideTextAnimator.addUpdateListener {
            val len = textView?.length() ?: 0
            when {
                len < 1 || len > titleLen || len - 4 < 0 -> {
                    val last = len - 4
                    if (last < -3 || last >= 0) return@addUpdateListener
                    textView?.text = title.substring(0, len - 1)
                }

                else -> {
                    textView?.text = title.substring(0, len - 4)
                }
            }
        }
    }

    /**
     * The logo turns to 0° when shown and 180° when hidden. The opposite animator is cancelled
     * first so the two never edit the title at the same time.
     */
    private fun setControlsVisible(visible: Boolean) {
        val logo = (binding as FrameContainerBinding?)?.includedLayout?.logoView
        if (visible) {
            logo?.rotation = 0f
            hideTextAnimator.cancel()
            showTextAnimator.start()
        } else {
            logo?.rotation = 180f
            showTextAnimator.cancel()
            hideTextAnimator.start()
        }
        showControlsState = visible
    }

    /**
     * Height is the current view width divided by the ratio, so 1600 px wide at 16:9 gives 900. A
     * zero width gives zero height.
     */
    private fun applyAspectRatio(aspectRatio: Float) {
        val layout = (binding as FrameContainerBinding?)?.includedLayout
        val targetWidth = layout?.videoView?.width ?: 0
        val targetHeight = targetWidth / aspectRatio
        layout?.videoView?.setHeight(targetHeight.roundToInt())
    }

    companion object
}
