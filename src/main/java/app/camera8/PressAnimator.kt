/*
 * Pulses a view's alpha while a touch is held, and fades the view out once after show(). A touch
 * down counts only if no up or cancel arrives within 200 ms. After that the keep-pressed flag is
 * set, and animatorSet (fade-out then fade-in) restarts each time it ends until the flag is
 * cleared. Up or cancel clears the flag, ends the set and hides the view. stateChanged reports
 * each change. Both Handlers post to the main looper: one for the delayed ghost fade, one for the
 * delayed press.
 */
package app.camera8

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.svg.export.Logger
import com.brinedex.misc.extensions.doOnEnd

open class PressAnimator(val view: View) {
    private var keepPressed = false
    private val mainHandler = Handler(Looper.getMainLooper())
    private val delayHandler = Handler(Looper.getMainLooper())
    protected val animatorSet = AnimatorSet()
    private var lastAction: Int = MotionEvent.ACTION_CANCEL
    protected val alphaAnimator: Animator
    private lateinit var ghostAnimatorRunnable: Runnable

    init {
        val second = createAlphaAnimator(view, 0F, 1F)
        val first = createAlphaAnimator(view, 1F, 0F)
        // Fade-out plays first, then fade-in. Both come from the overridable createAlphaAnimator,
        // so a subclass decides their timing and alpha rule.
        animatorSet.play(first)?.before(second)
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            this.view, PropertyValuesHolder.ofFloat(View.ALPHA, 1F, 0F)
        )
        alphaAnimator = animator
        alphaAnimator.duration = 1000
        ghostAnimatorRunnable = Runnable {
            alphaAnimator.start()
        }
    }

    private fun handleActionDown(stateChanged: (Boolean) -> Unit) {
        // If lastAction is still DOWN or MOVE after 200 ms, the finger has not lifted. An UP or
        // CANCEL in between overwrites lastAction, and the press is dropped.
        if ((lastAction == MotionEvent.ACTION_DOWN || lastAction == MotionEvent.ACTION_MOVE)) {
            Logger.debugf("ACTION_DOWN")
            animatorSet.end()
            startAnimatorEnd()
            keepPressed = true
            stateChanged.invoke(true)
        }
    }

    private fun startAnimatorEnd() {
        animatorSet.start()
        animatorSet.doOnEnd {
            view.alpha = 0F
            Logger.debugf("animationEnd")
            if (keepPressed) {
                Logger.debugf("animationEnd isKeepPressedGhostButton")
                startAnimatorEnd()
            }
        }
    }

    open fun createAlphaAnimator(view: View?, from: Float, to: Float): Animator =
        ValueAnimator.ofFloat(from, to).apply {
            addUpdateListener {
                val factor = it.animatedValue as Float
                // Alpha follows the animation only while pressed. Otherwise it is forced to 0, so
                // a pass still running after release leaves the view hidden.
                view?.alpha = if (keepPressed) factor else 0F
            }
            duration = 1000
        }

    open fun cancelGhost() {
        mainHandler.removeCallbacks(ghostAnimatorRunnable)
        delayHandler.removeCallbacksAndMessages(null)
        alphaAnimator.end()
    }
    protected fun setKeepPressed(value: Boolean) {
        this.keepPressed = value
    }
    protected fun isKeepPressed() = this.keepPressed
    open fun onTouchEvent(event: MotionEvent, stateChanged: (Boolean) -> Unit) {
        val lastAction = event.action
        this.lastAction = lastAction
        when (lastAction) {
            MotionEvent.ACTION_DOWN -> {
                // A new down drops any earlier pending check, so only the latest down can become a
                // press.
                delayHandler.run {
                    removeCallbacksAndMessages(null)
                    postDelayed({
                        handleActionDown(stateChanged)
                    }, 200)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Logger.debugf("ACTION_UP")
                keepPressed = false
                animatorSet.end()
                view.alpha = 0F
                stateChanged(false)
            }
        }
    }
    open fun show() {
        view.visibility = View.VISIBLE
        view.alpha = 1F
        // The view is fully visible for 1000 ms, then alphaAnimator fades it from 1 to 0 over 1000
        // ms.
        mainHandler.postDelayed(ghostAnimatorRunnable, 1000)
    }
}
