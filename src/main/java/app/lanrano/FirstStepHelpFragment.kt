/*
 * Runs a looping side-to-side nudge on two icons of a help screen. The animator is built once in
 * onViewCreated, started on each resume and cancelled on each pause, and every frame writes the
 * same horizontal offset to both icons.
 */
package app.lanrano

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.ui.binding.StatsGridBinding
import com.brinedex.misc.extensions.dpToPx
import app.ui.fragments.BaseBindingSheet

class FirstStepHelpFragment : BaseBindingSheet<StatsGridBinding>() {
    companion object {
        fun newInstance() = FirstStepHelpFragment()
    }

    /**
     * Assigned in onViewCreated, which runs before onResume and onPause touch it.
     */
    private lateinit var sideAnimator: ValueAnimator

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> StatsGridBinding {
        return StatsGridBinding::inflate
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
    }

    override fun onPause() {
        this.sideAnimator.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        this.sideAnimator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.startSideAnimation(view.context)
    }

    private fun startSideAnimation(context: Context) {
        val endOffset = context.dpToPx(2F)

        // The keyframes are +2dp, -2dp, then +2dp again, so each 1000 ms loop ends where it began
        // and repeats without a jump. The linear interpolator gives constant speed, covering 4dp
        // every half second.
        this.sideAnimator = ValueAnimator.ofFloat(endOffset, -endOffset, endOffset).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        this.sideAnimator.addUpdateListener {
            onSideAnimationUpdate(it)
        }
    }

    private fun onSideAnimationUpdate(animator: ValueAnimator) {
        val offset = animator.animatedValue as Float

        // binding is nullable. When it is null, the frame is skipped.
        this.binding?.iconOne?.translationX = offset
        this.binding?.iconTwo?.translationX = offset
    }
}
