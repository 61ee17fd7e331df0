/*
 * Shows a sheet whose secondImage view sways horizontally without stopping. The animator is built
 * in onViewCreated, started in onResume and cancelled in onPause. Because of this order, the
 * lateinit animator is always assigned before either lifecycle callback touches it.
 */
package app.lanrano

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.ui.fragments.BaseBindingSheet
import app.ui.binding.MediaItemBinding
import com.brinedex.misc.extensions.dpToPx

class ThirdStepHelpFragment : BaseBindingSheet<MediaItemBinding>() {

    companion object {
        fun newInstance(): ThirdStepHelpFragment {
            return ThirdStepHelpFragment()
        }
    }

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> MediaItemBinding =
        MediaItemBinding::inflate

    /**
     * Assigned only by startSideAnimation. onPause and onResume would throw if they ran before
     * onViewCreated.
     */
    private lateinit var sideAnimator: ValueAnimator

    override fun hideKeyboard() {
        super.hideKeyboard()
    }

    override fun onPause() {
        // Cancelling the infinite animator here keeps it from running while the sheet is paused.
        // onResume starts it again from its first value.
        sideAnimator.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        sideAnimator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startSideAnimation(view.context)
    }

    private fun startSideAnimation(context: Context) {
        val val1 = context.dpToPx(4.0f)
        // The keyframes are val1, then -val1, then val1 again, so each 1000 ms cycle ends where it
        // began. Because of this, the infinite repeat has no visible jump.
        sideAnimator = ValueAnimator.ofFloat(val1, -val1, val1)
        sideAnimator.setDuration(1000L)
        sideAnimator.setRepeatCount(ValueAnimator.INFINITE)
        sideAnimator.setInterpolator(LinearInterpolator())
        sideAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val animatedValue = animator.animatedValue as Float
                // The null-safe binding access makes any update that arrives without a binding do
                // nothing.
                binding?.secondImage?.translationX = animatedValue
            }
        })
    }
}
