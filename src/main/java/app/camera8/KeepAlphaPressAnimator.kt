/*
 * Variant of PressAnimator that acts on a press at once and leaves the show() fade alone.
 * ACTION_DOWN sets the keep-pressed flag and loops animatorSet, whose two 800 ms animators write
 * alpha only while the flag is set. ACTION_UP or ACTION_CANCEL clears the flag and ends the loop.
 * Each reset of alpha to 0 is skipped while alphaAnimator is started or running, so a press or
 * release does not cut short the fade started by show().
 */
package app.camera8

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import app.svg.export.Logger
import com.brinedex.misc.extensions.doOnEnd

class KeepAlphaPressAnimator(view: View) : PressAnimator(view) {

    /**
     * Starts one pass of the set and adds a listener that removes itself when the pass ends, so
     * each pass carries one listener. The next pass starts only while the flag is still set. A
     * held press gives 800 ms out plus 800 ms in, repeated.
     */
    private fun startAnimatorEnd() {
        animatorSet.start()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
                if (!(alphaAnimator.isStarted || alphaAnimator.isRunning)) {
                    view.alpha = 0F
                }
                Logger.debugf("animationEnd")
                if (isKeepPressed()) {
                    Logger.debugf("animationEnd isKeepPressedGhostButton")
                    startAnimatorEnd()
                }
            }
        })
    }

    override fun createAlphaAnimator(view: View?, from: Float, to: Float): Animator =
        ValueAnimator.ofFloat(from, to).apply {
            addUpdateListener {
                val factor = it.animatedValue as Float
                if (isKeepPressed()) {
                    view?.alpha = factor
                }
                else {
                    // Outside a press the view is forced to 0, but not while alphaAnimator is
                    // still fading it after show().
                    if (!(alphaAnimator.isStarted || alphaAnimator.isRunning)) {
                        view?.alpha = 0F
                    }
                }
            }
            duration = 800
        }

    override fun cancelGhost() {
        super.cancelGhost()
        alphaAnimator.cancel()
    }
    override fun onTouchEvent(event: MotionEvent, stateChanged: (Boolean) -> Unit) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                Logger.debugf("ACTION_DOWN")
                setKeepPressed(true)
                stateChanged(true)
                animatorSet.end()
                startAnimatorEnd()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Logger.debugf("ACTION_UP")
                setKeepPressed(false)
                stateChanged(false)
                animatorSet.end()
                if (!(alphaAnimator.isStarted || alphaAnimator.isRunning)) {
                    view.alpha = 0F
                }
            }
        }
    }
    /**
     * Unlike the base, the fade starts at once, with no 1000 ms delay, and is stretched to 2000
     * ms. The alpha guards in this class depend on alphaAnimator running during that time.
     */
    override fun show() {
        alphaAnimator.apply {
            duration = 2000
        }
        view.visibility = View.VISIBLE
        view.alpha = 1F
        alphaAnimator.start()
    }
}
