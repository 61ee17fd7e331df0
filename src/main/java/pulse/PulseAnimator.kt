/*
 * Fades a view's alpha from startAlpha to endAlpha, repeating without end, in an AnimatorSet built
 * once at construction. The animator never finishes by itself, so the set ends only via stop(),
 * after which start()'s end handler restarts it unless setActive(false) was called first.
 */
package pulse

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import com.brinedex.misc.extensions.doOnEnd

class PulseAnimator(
    private val view: View?,
    private val builder: Config2 = Config2()
) {

    private var animatorSet = AnimatorSet()

    private var active: Boolean = true

    init {
        animatorSet.play(createAnimator())
    }

    private fun createAnimator(): Animator {
        return ValueAnimator.ofFloat(builder.startAlpha, builder.endAlpha).also { animator ->
            animator.repeatCount = -1
            // With a null view the animator still runs, and each frame's value is simply dropped.
            animator.addUpdateListener { view?.alpha = it.animatedValue as Float }
            animator.duration = builder.duration
        }
    }

    fun stop() {
        animatorSet.end()
    }

    fun setActive(isActive: Boolean) {
        active = isActive
    }

    fun start() {
        animatorSet.apply {
            start()
            // Restart the whole pulse (and re-register this listener) while still active
            doOnEnd { if (active) this@PulseAnimator.start() }
        }
    }

    class Config2(
        val duration: Long = 500,
        val startAlpha: Float = 0.3f,
        val endAlpha: Float = 1f
    )

    companion object

}
