/*
 * Combines an ExoMedia VideoView, a thumbnail ImageView, a progress bar and a stub-inflated
 * control overlay into one player that shows either a video or an image for a given path. attachTo
 * inflates and binds the views. setVideoSize then records sizes, computes the vertical offset and
 * builds the expand and collapse animator sets. setVideoPath chooses between image and video, lays
 * out the episode label and hands off to inflateAndLoad, which installs prepared and completion
 * listeners and sets the media. Those callbacks route into playVideo, pauseVideo and replayVideo,
 * steered by public flags the caller sets, and release tears everything down.
 */
package app.player

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ffmpeg.MediaProbe
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringIds
import app.ui.binding.PhotoCardBinding
import app.ui.binding.VideoStubBinding
import app.localization.ContextHelper
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.brinedex.data.models.video.SpeedVideo
import com.brinedex.misc.extensions.doOnEnd
import com.brinedex.misc.extensions.getScreenHeight
import com.brinedex.misc.extensions.loadRequest
import com.brinedex.misc.extensions.setHeight
import com.brinedex.misc.extensions.setMargins
import com.brinedex.misc.extensions.setWidth
import kotlin.math.abs
import kotlin.math.roundToInt
import com.devbrackets.android.exomedia.listener.OnCompletionListener
import com.devbrackets.android.exomedia.listener.OnPreparedListener

class VideoPlayerView(
    private val context: Context,
) {
    /**
     * Flags shared with callers: preparePending makes the next one-shot prepare start playback and
     * fire onCollapsed; completionPending is set when a one-shot video ends; keepPlaying turns any
     * playVideo call into a pause.
     */
    var preparePending = false
    var completionPending = false
    var keepPlaying = false
    var resumeOnPrepared = false
    /**
     * Set on each one-shot prepare callback but cleared only inside the preparePending branch, so
     * it stays true after a prepare that arrived with preparePending false.
     */
    var inTransition = false
    var showEpisode = false
        private set
    /**
     * Mirrors the last setControlsVisibility call: true only when View.VISIBLE was passed, and
     * true before any call.
     */
    var visibleFlag = true
        private set
    private var episodeNumber = 0

    private var videoView: VideoView? = null
    private var progressBar: ProgressBar? = null
    private var rootView: ConstraintLayout? = null

    private var durationText: TextView? = null
    private var detailsLayout: ConstraintLayout? = null
    private var thumbnailView: ImageView? = null

    var onCollapsed: (() -> Unit)? = null
    var onEnded: (() -> Unit)? = null

    private var overlayLayout: ConstraintLayout? = null
    private var playPauseButton: ImageView? = null
    private var replayButton: ImageView? = null
    private var speedButton: TextView? = null

    /**
     * Stays as initialised until inflateAndLoad stores a path; hasVideo tests it, so the playback
     * methods and getMediaSize return early until then.
     */
    private var videoPath = ""
    /**
     * Recomputed on each video load in inflateAndLoad and passed to SpeedVideo.nextSpeed when
     * choosing the next speed.
     */
    private var isSquare = false
    private val defaultSize = 3840 to 2160

    private var pauseDrawable: Drawable? = null
    private var playDrawable: Drawable? = null

    /**
     * Set by setVideoSize; used both as the view size and as divisors for the transition scale
     * factors.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    private var containerWidth = 0
    private var containerHeight = 0

    /**
     * Computed in setVideoSize and applied as the details layout's bottom margin when an episode
     * is shown.
     */
    private var offsetY = 0f
    private var paddingSmall = 0
    private var paddingLarge = 0
    private val controlsPadding =
        context.resources.getDimensionPixelSize(ColorIds.controlsPadding)

    private val localizedContext = ContextHelper.localized(context)
    private var controlHeight = 0
    var pausedByUser = false

    /**
     * False from expand until showControls or setVideoSize; resumeFromUser only pauses and rewinds
     * while it is true.
     */
    var controlsEnabled = true
        private set
    /**
     * Replaced by prepareTransitionAnimations on every setVideoSize; expand starts the two expand
     * sets and showControls the two collapse sets.
     */
    private var expandSet = AnimatorSet()
    private var collapseSet = AnimatorSet()
    private var expandIconSet = AnimatorSet()
    private var collapseIconSet = AnimatorSet()

    private val onPreparedAction = OnPreparedListener { runPrepareAction() }

    /**
     * One-shot completion always pauses and flags completionPending. If resumeOnPrepared was set,
     * it seeks back without playing, notifies onEnded and clears both flags; otherwise
     * completionPending stays set for the caller to read.
     */
    private val onCompleted = object : OnCompletionListener {
        override fun onCompletion() {
            pauseVideo()
            completionPending = true
            if (resumeOnPrepared) {
                replayVideo(false)
                onEnded?.invoke()
                completionPending = false
                resumeOnPrepared = false
            }
        }
    }

    // Used instead of the listeners above when playback should keep looping
    private val onCompletedLooping = object : OnCompletionListener {
        // When pausedByUser is set, the video stays paused at its end; otherwise replayVideo(true)
        // starts it again from the beginning, which produces the loop.
        override fun onCompletion() {
            if (pausedByUser) {
                pauseVideo()
            } else {
                replayVideo(true)
            }
        }
    }

    private val onPreparedLooping = OnPreparedListener { onLoopPrepared() }

    /**
     * Lower-case extensions only; isImageFile compares the text after the last dot against this
     * set exactly.
     */
    private val videoExtensions: Set<String> = setOf("mpeg", "avi", "mp4", "mov")

    fun hasVideo(): Boolean = videoPath.isNotEmpty()

    /**
     * Hides the overlay and disables controls, resets speed to normal, then starts both expand
     * sets built by the last setVideoSize.
     */
    fun expand() {
        controlsEnabled = false
        overlayLayout?.isVisible = false
        setSpeed(SpeedVideo.X1)
        expandIconSet.start()
        expandSet.start()
    }

    /**
     * measure(0, 0) passes unspecified specs, so the layout reports its natural height; falls back
     * to 1 when no details layout is bound.
     */
    private fun measureHeight(): Int {
        detailsLayout?.measure(0, 0)
        return detailsLayout?.measuredHeight ?: 1
    }

    private fun runPrepareAction() {
        inTransition = true
        if (preparePending) {
            playVideo()
            onCollapsed?.invoke()
            inTransition = false
            preparePending = false
        }
    }

    private fun onLoopPrepared() {
        playVideo()
    }

    // region Initialization

    fun attachTo(container: ViewGroup) {
        // Inflated with attachToRoot false and then added explicitly. The inflate listener must be
        // registered by onInflate before stub.inflate so the overlay and buttons get bound, and
        // setupControls must run after, because it sets click listeners on those bound buttons.
        val binding = VideoStubBinding.inflate(LayoutInflater.from(context), container, false)
        rootView = binding.root
        container.addView(binding.root)
        onInflate(binding)
        binding.stub.inflate()
        videoView = binding.video
        // Passing null removes the library's own controls; the inflated overlay supplies them
        // instead.
        videoView?.setVideoControls(null)
        detailsLayout = binding.overlay
        thumbnailView = binding.image
        progressBar = binding.progress
        durationText = binding.playText
        paddingLarge = context.resources.getDimensionPixelSize(ColorIds.paddingLarge)
        paddingSmall = context.resources.getDimensionPixelSize(ColorIds.paddingSmall)
        pauseDrawable = context.getDrawable(DrawableIds.pauseBackground)
        playDrawable = context.getDrawable(DrawableIds.playBackground)
        setupControls()
    }

    /**
     * Binds the stub's inflated layout as a PhotoCardBinding; its views become the overlay and the
     * play/pause, replay and speed controls.
     */
    private fun onInflate(stub: ViewStub, inflated: View) {
        val ui = PhotoCardBinding.bind(inflated)
        overlayLayout = ui.containerLayout
        playPauseButton = ui.imageView
        replayButton = ui.indicatorView
        speedButton = ui.titleTextView
    }

    private fun onInflate(binding: VideoStubBinding) {
        binding.stub.setOnInflateListener { stub, inflated ->
            onInflate(stub, inflated)
        }
    }

    private fun setupControls() {
        playPauseButton?.setOnClickListener { onPlayPauseClick(it) }
        replayButton?.setOnClickListener { onReplayClick(it) }
        speedButton?.setOnClickListener { onSpeedClick(it) }
    }

    // endregion

    // region Public Playback Controls

    fun setControlsVisibility(visibility: Int) {
        // Acts on rootView, so it shows or hides the whole player, not just the overlay.
        visibleFlag = visibility == View.VISIBLE
        rootView?.visibility = visibility
    }

    /**
     * The progress bar is hidden even when keepPlaying turns the call into a pause.
     */
    fun playVideo() {
        if (!hasVideo()) return
        progressBar?.isGone = true
        if (!keepPlaying) {
            setPlayIcon(false)
            videoView?.start()
        } else {
            pauseVideo()
        }
    }

    fun pauseVideo() {
        if (!hasVideo()) return
        setPlayIcon(true)
        videoView?.let { it.pause() }
    }

    fun stopVideo() {
        videoView?.stop()
    }

    /**
     * Seeks to 0 only when a media item with a non-empty URI is set; it leaves the play state
     * unchanged.
     */
    fun rewindVideo() {
        if (videoView?.mediaItem?.uri == null || videoView?.mediaItem?.uri == Uri.EMPTY) return
        videoView?.seekTo(0)
    }

    /**
     * Needs a real URI and a stored path. At or past the end, restart() runs and playback then
     * plays or pauses according to playOnFinish. Before the end, it seeks to 0 and only starts
     * playback when playOnFinish is true, otherwise keeping the current state.
     */
    fun replayVideo(playOnFinish: Boolean = false) {
        if (videoView?.mediaItem?.uri != null) {
            if (videoView?.mediaItem?.uri != Uri.EMPTY) {
                if (!hasVideo()) return
                videoView?.let { video ->
                    if (video.currentPosition >= video.duration) {
                        video.restart()
                        if (playOnFinish) playVideo() else pauseVideo()
                    } else {
                        rewindVideo()
                        if (playOnFinish) playVideo()
                    }
                }
            } else {
                return
            }
        } else {
            return
        }
    }

    /**
     * Sets pausedByUser, which makes the looping completion pause instead of replay. With an
     * episode shown, the whole view is hidden and paused. Otherwise, when media is present, it
     * pauses and rewinds only while controls are enabled, then shows the view and runs expand,
     * which disables controls.
     */
    fun resumeFromUser() {
        pausedByUser = true
        if (showEpisode) {
            setControlsVisibility(View.GONE)
            pauseVideo()
        } else if (hasVideo()) {
            if (controlsEnabled) {
                pauseVideo()
                rewindVideo()
            }
            setControlsVisibility(View.VISIBLE)
            expand()
        }
    }

    /**
     * Clears pausedByUser so looping resumes on the next completion, then pauses and seeks to the
     * start.
     */
    fun pauseFromUser() {
        pausedByUser = false
        pauseVideo()
        rewindVideo()
    }

    fun showControls() {
        controlsEnabled = true
        // The overlay copies the video view's visibility, so it stays hidden for image paths where
        // the video view was hidden; it is GONE when no video view is bound.
        overlayLayout?.visibility = videoView?.visibility ?: View.GONE
        collapseIconSet.start()
        collapseSet.start()
    }

    // endregion

    // region Public Configuration

    fun setVideoSize(width: Int, height: Int, containerWidth: Int, containerHeight: Int) {
        // Must follow attachTo, because prepareTransitionAnimations dereferences the bound views
        // with !!.
        controlsEnabled = true
        videoWidth = width
        videoHeight = height
        this.containerWidth = containerWidth
        this.containerHeight = containerHeight
        controlHeight = measureHeight()
        
        // Example: screen height 2000, controlHeight 100, controlsPadding 20 and videoHeight 1080
        // give (2000 - 1200) / 2 = 400 px; the result is negative when the content is taller than
        // the screen.
        offsetY = (getScreenHeight(context) - (controlHeight + controlsPadding + videoHeight)) / 2f
        
        videoView?.setWidth(videoWidth)
        videoView?.setHeight(videoHeight)
        detailsLayout?.setWidth(videoWidth)
        thumbnailView?.setWidth(videoWidth)
        thumbnailView?.setHeight(videoHeight)
        
        prepareTransitionAnimations()
    }

    /**
     * The keepPlaying argument only chooses looping or one-shot listeners in inflateAndLoad; it
     * does not assign the keepPlaying field. offsetY and controlHeight come from the latest
     * setVideoSize, so calling this first leaves those margins at 0.
     */
    fun setVideoPath(showEpisode: Boolean, videoPath: String, episode: Int, keepPlaying: Boolean) {
        this.showEpisode = showEpisode
        this.episodeNumber = episode

        // An empty path hides both views and returns before inflateAndLoad, so the stored path,
        // listeners and media from the previous call remain.
        if (videoPath.isEmpty()) {
            videoView?.isVisible = false
            thumbnailView?.isVisible = false
            return
        }

        if (isImageFile(videoPath)) {
            videoView?.isVisible = false
            thumbnailView?.isVisible = true
        } else {
            videoView?.isVisible = true
            thumbnailView?.isVisible = false
        }

        // The details layout is lifted by the rounded offsetY, and the video and thumbnail by
        // controlHeight to leave room for the label; the else branch calls setMargins with its
        // defaults.
        if (showEpisode) {
            val formattedText = localizedContext.getString(StringIds.episodeFormat)
            durationText?.text = String.format(formattedText, episode.toString())
            detailsLayout?.visibility = View.VISIBLE
            detailsLayout?.setMargins(
                bottom = offsetY.roundToInt()
            )
            videoView?.setMargins(
                bottom = controlHeight
            )
            thumbnailView?.setMargins(
                bottom = controlHeight
            )
        } else {
            detailsLayout?.visibility = View.GONE
            detailsLayout?.setMargins()
            videoView?.setMargins()
            thumbnailView?.setMargins()
        }
        inflateAndLoad(videoPath, keepPlaying)
    }

    /**
     * Also writes the label onto the speed button, whose text onSpeedClick later reads back as the
     * current speed.
     */
    fun setSpeed(speed: SpeedVideo) {
        videoView?.setPlaybackSpeed(SpeedVideo.valueBySpeed(speed.speed))
        speedButton?.text = speed.speed
    }

    // endregion

    // region Lifecycle

    fun release() {
        // Listeners are detached first, then animations cancelled, then playback stopped and the
        // video view released.
        videoView?.setOnPreparedListener(null)
        videoView?.setOnCompletionListener(null)
        cancelAnimations()
        stopVideo()
        videoView?.release()
    }

    private fun cancelAnimations() {
        expandSet.cancel()
        collapseSet.cancel()
        expandIconSet.cancel()
        collapseIconSet.cancel()
        // Drops the doOnEnd handlers attached to the old sets before prepareTransitionAnimations
        // replaces them.
        expandSet.removeAllListeners()
        collapseSet.removeAllListeners()
        expandIconSet.removeAllListeners()
        collapseIconSet.removeAllListeners()
    }

    // endregion

    // region UI Helpers

    private fun setPlayIcon(isPlaying: Boolean) {
        // A false argument shows the pause icon. playVideo passes false and pauseVideo passes
        // true, so the button always offers the action opposite to the current state.
        if (!isPlaying) {
            playPauseButton?.setImageResource(DrawableIds.pauseIcon)
        } else {
            playPauseButton?.setImageResource(DrawableIds.playIcon)
        }
    }

    fun isImageFile(path: String): Boolean {
        // The text after the last dot decides. "clip.mp4" counts as a video, while "clip.MP4",
        // "clip.mp4?x=1" and a path with no dot all fall outside the set and count as images.
        val type = path.split(".").last()
        return type !in videoExtensions
    }

    // endregion

    // region Private Event Handlers

    private fun onPlayPauseClick(view: View?) {
        // A null isPlaying, meaning no video view is bound, counts as not playing, so playVideo
        // runs and returns early when no path is stored.
        if (videoView?.isPlaying == true) pauseVideo() else playVideo()
    }

    private fun onReplayClick(view: View?) {
        replayVideo(true)
    }

    private fun onSpeedClick(view: View?) {
        // The button's current text serves as the present speed; the new label and the numeric
        // value from valueBySpeed are applied together.
        val current = (view as TextView).text
        var newSpeed = SpeedVideo.nextSpeed(current.toString(), isSquare)
        val px = SpeedVideo.valueBySpeed(newSpeed.speed)
        view.text = newSpeed.speed
        videoView?.setPlaybackSpeed(px)
    }

    // endregion

    // region Loading and Animations

    fun updateEpisodeText() {
        // Re-reads the format from the localized context using the episode stored by setVideoPath,
        // and does nothing unless an episode is shown.
        if (showEpisode) durationText?.text = localizedContext.getString(StringIds.episodeFormat, episodeNumber.toString())
    }

    private fun inflateAndLoad(path: String, keepPlaying: Boolean) {
        // The path is stored first so hasVideo and getMediaSize see the new one. Old listeners are
        // cleared so callbacks for the previous media do not reach the handlers while the new
        // media loads.
        videoPath = path
        videoView?.setOnPreparedListener(null)
        videoView?.setOnCompletionListener(null)
        if (path.isEmpty()) return
        
        if (isImageFile(path)) {
            progressBar?.isGone = true
            thumbnailView?.loadRequest(path)
        } else {
            // Probes the file at the just-stored videoPath; a null result leaves isSquare false.
            val size = getMediaSize()
            isSquare = size != null && size.first == defaultSize.second &&
                    size.second == defaultSize.second
            progressBar?.isVisible = true
            videoView?.setScaleType(com.devbrackets.android.exomedia.core.video.scale.ScaleType.CENTER_CROP)
            videoView?.setRepeatMode(0)
            
            // Looping listeners play on every prepare and replay on every completion; one-shot
            // listeners defer to preparePending and resumeOnPrepared.
            if (keepPlaying) {
                videoView?.setOnCompletionListener(onCompletedLooping)
                videoView?.setOnPreparedListener(onPreparedLooping)
            } else {
                videoView?.setOnCompletionListener(onCompleted)
                videoView?.setOnPreparedListener(onPreparedAction)
            }

            // Each load resets both the playback speed and the button label to X1 before the media
            // is set.
            videoView?.setPlaybackSpeed(SpeedVideo.valueBySpeed(SpeedVideo.X1.speed))
            speedButton?.text = SpeedVideo.X1.speed
            videoView?.setMedia(Uri.parse(path))
        }
    }

    // Builds the animations between the full-size and the shrunken layout
    private fun prepareTransitionAnimations() {
        // Old sets are cancelled and replaced so repeated setVideoSize calls do not stack
        // animators. Example: a 540x960 container and a 1080x1920 video give scaleX and scaleY of
        // 0.5. The video and thumbnail move down by half the absolute difference between screen
        // height and containerHeight, while the progress bar moves by the full difference.
        cancelAnimations()
        expandSet = AnimatorSet()
        collapseSet = AnimatorSet()
        expandIconSet = AnimatorSet()
        collapseIconSet = AnimatorSet()
        val heightOffset = getScreenHeight(context) - containerHeight.toFloat()
        val scaleX = containerWidth / videoWidth.toFloat()
        val scaleY = containerHeight / videoHeight.toFloat()

        val smallVideoX = ObjectAnimator.ofFloat(videoView!!, "scaleX", 1f, scaleX)
        val smallVideoY = ObjectAnimator.ofFloat(videoView!!, "scaleY", 1f, scaleY)
        val largeOverlayX = ObjectAnimator.ofFloat(overlayLayout!!, "scaleX", 1f, 0f)
        val largeOverlayY = ObjectAnimator.ofFloat(overlayLayout!!, "scaleY", 1f, 0f)
        val smallIconX = ObjectAnimator.ofFloat(thumbnailView!!, "scaleX", 1f, scaleX)
        val smallIconY = ObjectAnimator.ofFloat(thumbnailView!!, "scaleY", 1f, scaleY)
        val smallVideoTranslate = ObjectAnimator.ofFloat(videoView!!, "translationY", abs(heightOffset / 2f))
        val smallIconTranslate = ObjectAnimator.ofFloat(thumbnailView!!, "translationY", abs(heightOffset / 2f))
        val smallOverlayTranslate = ObjectAnimator.ofFloat(progressBar!!, "translationY", abs(heightOffset))

        // Single-value ofFloat translations start from the property's current value, so these
        // return the views to scale 1 and translation 0 from wherever the expand left them.
        val largeVideoX = ObjectAnimator.ofFloat(videoView!!, "scaleX", scaleX, 1f)
        val largeVideoY = ObjectAnimator.ofFloat(videoView!!, "scaleY", scaleY, 1f)
        val smallOverlayX = ObjectAnimator.ofFloat(overlayLayout!!, "scaleX", 0f, 1f)
        val smallOverlayY = ObjectAnimator.ofFloat(overlayLayout!!, "scaleY", 0f, 1f)
        val largeIconX = ObjectAnimator.ofFloat(thumbnailView!!, "scaleX", scaleX, 1f)
        val largeIconY = ObjectAnimator.ofFloat(thumbnailView!!, "scaleY", scaleY, 1f)
        val largeVideoTranslate = ObjectAnimator.ofFloat(videoView!!, "translationY", 0f)
        val largeIconTranslate = ObjectAnimator.ofFloat(thumbnailView!!, "translationY", 0f)
        val largeOverlayTranslate = ObjectAnimator.ofFloat(progressBar!!, "translationY", 0f)

        prepareSmallAnimations(
            smallVideoX,
            smallVideoY,
            largeOverlayX,
            largeOverlayY,
            smallVideoTranslate,
            smallOverlayTranslate,
            smallIconX,
            smallIconY,
            smallIconTranslate
        )
        prepareLargeAnimations(
            largeVideoX,
            largeVideoY,
            smallOverlayX,
            smallOverlayY,
            largeVideoTranslate,
            largeOverlayTranslate,
            largeIconX,
            largeIconY,
            largeIconTranslate
        )
    }

    /**
     * Collapse sets run for 400 ms. On end, they show the episode label when one is enabled and
     * give the video and thumbnail the large padding and the play background.
     */
    private fun prepareLargeAnimations(
        videoX: ObjectAnimator,
        videoY: ObjectAnimator,
        overlayX: ObjectAnimator,
        overlayY: ObjectAnimator,
        videoTranslate: ObjectAnimator,
        overlayTranslate: ObjectAnimator,
        iconX: ObjectAnimator,
        iconY: ObjectAnimator,
        iconTranslate: ObjectAnimator
    ) {
        collapseSet.playTogether(videoX, videoY, overlayX, overlayY, videoTranslate, overlayTranslate)
        collapseIconSet.playTogether(iconX, iconY, iconTranslate)
        collapseSet.setDuration(400)
        collapseIconSet.setDuration(400)
        collapseSet.doOnEnd {
            if (showEpisode) {
                durationText?.isVisible = true
            }
            videoView?.setPadding(paddingLarge, paddingLarge, paddingLarge, paddingLarge)
            videoView?.setBackgroundDrawable(playDrawable)
        }
        collapseIconSet.doOnEnd {
            if (showEpisode) {
                durationText?.isVisible = true
            }
            thumbnailView?.setPadding(paddingLarge, paddingLarge, paddingLarge, paddingLarge)
            thumbnailView?.setBackgroundDrawable(playDrawable)
        }
    }

    /**
     * Expand sets run for 400 ms, with the overlay scaling from 1 to 0. On end, they apply the
     * small padding and the pause background.
     */
    private fun prepareSmallAnimations(
        videoX: ObjectAnimator,
        videoY: ObjectAnimator,
        overlayX: ObjectAnimator,
        overlayY: ObjectAnimator,
        videoTranslate: ObjectAnimator,
        overlayTranslate: ObjectAnimator,
        iconX: ObjectAnimator,
        iconY: ObjectAnimator,
        iconTranslate: ObjectAnimator
    ) {
        expandSet.playTogether(videoX, videoY, overlayX, overlayY, videoTranslate, overlayTranslate)
        expandIconSet.playTogether(iconX, iconY, iconTranslate)
        expandSet.setDuration(400)
        expandIconSet.setDuration(400)
        expandSet.doOnEnd {
            videoView?.setPadding(paddingSmall, paddingSmall, paddingSmall, paddingSmall)
            videoView?.setBackgroundDrawable(pauseDrawable)
        }
        expandIconSet.doOnEnd {
            thumbnailView?.setPadding(paddingSmall, paddingSmall, paddingSmall, paddingSmall)
            thumbnailView?.setBackgroundDrawable(pauseDrawable)
        }
    }

    /**
     * Returns null when no path is stored or for images. Example: 125000 ms becomes 125 s and
     * gives "02:05"; minutes wrap at 60, so 3725 s also gives "02:05"; with no video view bound
     * the fallback 1000 ms gives "00:01".
     */
    fun getFormattedDuration(): String? {
        if (!hasVideo()) return null
        if (isImageFile(videoPath)) return null
        val durationMillis = videoView?.duration ?: 1000L
        val durationSec = durationMillis / 1000
        return String.format("%02d:%02d", durationSec / 60 % 60, durationSec % 60)
    }

    /**
     * Null when no path is stored; otherwise the resolution MediaProbe reports for the stored
     * path.
     */
    fun getMediaSize(): Pair<Int, Int>? {
        if (!hasVideo()) return null
        return MediaProbe.INSTANCE.getVideoResolution(videoPath)
    }

    // endregion

    companion object
}
