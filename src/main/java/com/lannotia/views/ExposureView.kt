/*
 * Shows a fading seek bar that picks an exposure level and reports it to a single listener. showAt
 * moves the view, centres the thumb, fades the bar in and queues a hide after 3 seconds; touching
 * the bar cancels that hide and queues a new one on release. Progress runs from 0 to max minus min
 * and is shifted by minExposure before reporting. Both animators are built in init and share one
 * listener, which sets the bar's visibility as fades start and end.
 */
package com.lannotia.views

import com.brinedex.R
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar

class ExposureView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attrs, defStyle) {

    private val seekBar: SeekBar
    private val seekBarListener: SeekBar.OnSeekBarChangeListener
    private var exposureLevelListener: ExposureLevelListener? = null
    private var minExposure = 0
    private var maxExposure = 10
    /**
     * Cleared only while setExposureRange adjusts the bar, so those programmatic changes are not
     * reported.
     */
    private var updatesEnabled = true
    private val mainHandler = Handler(Looper.getMainLooper())
    private val rootView: View
    private lateinit var fadeInExposure: ObjectAnimator
    private lateinit var fadeOutExposure: ObjectAnimator
    /**
     * A single instance, so removeCallbacks can drop a pending hide before another is posted.
     */
    private val hideRunnable: Runnable = Runnable {
        animateSeekBar(false)
    }

    interface ExposureLevelListener {
        fun onExposureLevelChanged(level: Int): Boolean = false
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        rootView = inflater.inflate(R.layout.view_exposure, this, true)
        seekBarListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, level: Int, fromUser: Boolean) {
                if (updatesEnabled) {
                    showSeekBar()
                    var adjLevel = level
                    // With a zero minimum the raw progress is reported as is. Example: range -4..4
                    // gives bar max 8, and progress 2 reports -2; the clamp keeps the result
                    // within min..max.
                    if (minExposure != 0) {
                        adjLevel += minExposure
                        if (adjLevel < minExposure) {
                            adjLevel = minExposure
                        } else if (adjLevel > maxExposure) {
                            adjLevel = maxExposure
                        }
                    }
                    if (exposureLevelListener != null) {
                        exposureLevelListener!!.onExposureLevelChanged(adjLevel)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mainHandler.removeCallbacks(hideRunnable)
                showSeekBar()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mainHandler.removeCallbacks(hideRunnable)
                // The fade-out starts 3000 ms after the finger lifts.
                mainHandler.postDelayed(hideRunnable, 3000)
            }
        }
        seekBar = rootView.findViewById(R.id.seek_bar)
        seekBar.layoutParams = LayoutParams(
            context.resources.getDimensionPixelSize(R.dimen.exposure_view_height),
            context.resources.getDimensionPixelSize(R.dimen.seek_bar_size)
        )
        (seekBar.layoutParams as LayoutParams).gravity = Gravity.CENTER
        seekBar.alpha = 0.0f
        seekBar.max = maxExposure - minExposure
        attachSeekBarListener()
        setupAnimators()
        layoutParams = LayoutParams(
            context.resources.getDimensionPixelSize(R.dimen.exposure_view_width),
            context.resources.getDimensionPixelSize(R.dimen.exposure_view_height)
        )
        clipChildren = false
        clipToPadding = false
    }

    /**
     * False when min equals max or when max is 0, so a range of -2..0 counts as none.
     */
    val hasRange: Boolean
        get() {
            var z = false
            if (!(minExposure == maxExposure || maxExposure == 0)) {
                z = true
            }
            return z
        }

    fun setExposureLevelListener(listener: ExposureLevelListener) {
        exposureLevelListener = listener
    }

    /**
     * Clears whichever listener is set, whatever is passed, and strips the animators' listeners,
     * so later fades no longer change the bar's visibility.
     */
    fun removeExposureLevelListener(listener: ExposureLevelListener) {
        exposureLevelListener = null
        mainHandler.removeCallbacks(hideRunnable)
        fadeInExposure.cancel()
        fadeOutExposure.cancel()
        fadeInExposure.removeAllListeners()
        fadeOutExposure.removeAllListeners()
    }

    fun setExposureRange(min: Int, max: Int) {
        minExposure = min
        maxExposure = max
        // Without a range, the bar keeps its previous max and progress.
        if (hasRange) {
            updatesEnabled = false
            seekBar.max = maxExposure - minExposure
            // Example: -4..4 sets progress 4, which maps to level 0.
            seekBar.progress = (maxExposure - minExposure) / 2
            updatesEnabled = true
        }
    }

    fun showAt(x: Float, y: Float) {
        translationX = x
        translationY = y
        mainHandler.removeCallbacks(hideRunnable)
        // If this changes the progress, the seek listener reports the middle level and shows the
        // bar; animateSeekBar then resets it to the inactive look and fades it in.
        seekBar.progress = seekBar.max / 2
        animateSeekBar(true)
        mainHandler.postDelayed(hideRunnable, 3000L)
    }

    private fun setupAnimators() {
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The shared listener tells the two animators apart by identity.
                if (animation == fadeOutExposure) {
                    seekBar.visibility = GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {
                if (animation == fadeInExposure) {
                    seekBar.visibility = VISIBLE
                }
            }
        }
        fadeInExposure = ObjectAnimator.ofFloat(seekBar, View.ALPHA, 0.0f, 1.0f)
        fadeInExposure.duration = 600L
        fadeInExposure.addListener(listener)
        fadeOutExposure = ObjectAnimator.ofFloat(seekBar, View.ALPHA, 1.0f, 0.0f)
        fadeOutExposure.duration = 400L
        fadeOutExposure.addListener(listener)
    }

    private fun attachSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(seekBarListener)
    }

    private fun resetSeekBar() {
        seekBar.thumb = context.getDrawable(R.drawable.thumb_inactive)
        seekBar.progressDrawable = null
        seekBar.alpha = 0.0f
        seekBar.visibility = GONE
    }

    private fun animateSeekBar(visible: Boolean) {
        // Cancelling both first stops a running fade from continuing alongside the new one.
        fadeInExposure.cancel()
        fadeOutExposure.cancel()
        if (visible) {
            // Reset leaves the bar hidden at alpha 0; the fade-in's start callback makes it
            // visible again.
            resetSeekBar()
            fadeInExposure.start()
            return
        }
        fadeOutExposure.start()
    }

    private fun showSeekBar() {
        fadeInExposure.cancel()
        fadeOutExposure.cancel()
        // Switches to the active drawables at full opacity immediately, with no fade.
        seekBar.progressDrawable = context.getDrawable(R.drawable.progress_active)
        seekBar.thumb = context.getDrawable(R.drawable.thumb_active)
        seekBar.alpha = 1.0f
    }
}
