/*
 * Animates a help step that shows a moving control. A looping animator nudges one image
 * diagonally, while an AnimatorSet moves the divider view around a path using translationX and
 * translationY together. Each frame of either circular axis stores its absolute offset in a field,
 * and the sum of the two picks one of three backgrounds, so the control's look follows its
 * distance from centre. Both animations are built in onViewCreated, started in onResume and
 * cancelled in onPause.
 */
package app.lanrano

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.ui.binding.ImageCardBinding2
import com.brinedex.misc.extensions.doOnLayout
import com.brinedex.misc.extensions.dpToPx
import com.brinedex.misc.extensions.ContextExtensionsKt as ResourceLoader
import app.ui.fragments.BaseBindingSheet
import app.res.ColorIds
import app.res.DrawableIds

class ThirdStepLanraNoFragment : BaseBindingSheet<ImageCardBinding2>() {
    companion object {
        fun newInstance() = ThirdStepLanraNoFragment()
    }

    private lateinit var handAnimator: ValueAnimator
    private lateinit var circularAnimatorSet: AnimatorSet

    /**
     * Holds the last absolute offsets of the divider on each axis. Each is written by its own
     * update listener, and updateCircularControl sums the two.
     */
    private var horizontalOffset = 0F
    private var verticalOffset = 0F

    private var controlHeight = 0

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ImageCardBinding2 {
        return ImageCardBinding2::inflate
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
    }

    override fun onPause() {
        this.handAnimator.cancel()
        this.circularAnimatorSet.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        this.handAnimator.start()
        this.circularAnimatorSet.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding?.let { currentBinding ->
            currentBinding.layoutContainer.doOnLayout {
                this.controlHeight = currentBinding.layoutContainer.height
            }
        }
        this.startHandAnimation()
        this.startCircularAnimation()
    }

    private fun startHandAnimation() {
        // Falls back to 0 when there is no context. That yields three zero keyframes and no
        // visible movement.
        val startPoint = context?.dpToPx(4F) ?: 0F
        this.handAnimator = ValueAnimator.ofFloat(startPoint, -startPoint, startPoint).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        this.handAnimator.addUpdateListener { onHandAnimationUpdate(it) }
    }

    private fun onHandAnimationUpdate(animator: ValueAnimator) {
        val offset = animator.animatedValue as Float

        this.binding?.thirdImage?.translationX = offset
        this.binding?.thirdImage?.translationY = offset
    }

    private fun startCircularAnimation() {
        // maxOffset is a dimension in pixels. The near threshold is half of it and the mid
        // threshold is 0.8 of it.
        val maxOffset = resources.getDimension(ColorIds.circularOffset)
        val halfMaxOffset = 0.5F * maxOffset
        val fullMaxOffset = 0.8F * maxOffset

        // The eight X keyframes go left to -max, back to 0, right to +max, then halfway back. They
        // end with two zeros, so the last stretch holds still at centre.
        val horizontalAnimator = ObjectAnimator.ofFloat(
            this.binding?.divider,
            "translationX",
            0F, -maxOffset / 2F, -maxOffset, 0F, maxOffset, maxOffset / 2F, 0F, 0F
        ).apply {
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { onCircularOffsetXUpdate(halfMaxOffset, fullMaxOffset, it) }
        }

        // The eight Y keyframes line up with the X ones. Y reaches -max at the fourth keyframe and
        // +max/1.5 at the seventh, both where X is 0, so together the divider traces a loop. Both
        // axes are 0 at the first and last keyframes, so each repeat starts where the previous one
        // ended.
        val verticalAnimator = ObjectAnimator.ofFloat(
            this.binding?.divider,
            "translationY",
            0F, 0F, 0F, -maxOffset, 0F, 0F, maxOffset / 1.5F, 0F
        ).apply {
            addUpdateListener { onCircularOffsetYUpdate(halfMaxOffset, fullMaxOffset, it) }
            repeatCount = ValueAnimator.INFINITE
        }

        // The set's 4000 ms duration and interpolator are applied to both child animators, which
        // keeps their keyframes in step. Each child repeats on its own.
        this.circularAnimatorSet = AnimatorSet().apply {
            play(horizontalAnimator).with(verticalAnimator)
            duration = 4000L
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    private fun onCircularOffsetXUpdate(
        halfMaxOffset: Float,
        fullMaxOffset: Float,
        animator: ValueAnimator
    ) {
        val offset = animator.animatedValue as Float
        // abs makes left and right count the same toward the distance.
        this.horizontalOffset = kotlin.math.abs(offset)

        this.updateCircularControl(halfMaxOffset, fullMaxOffset)
    }

    private fun onCircularOffsetYUpdate(
        halfMaxOffset: Float,
        fullMaxOffset: Float,
        animator: ValueAnimator
    ) {
        val offset = animator.animatedValue as Float

        this.verticalOffset = kotlin.math.abs(offset)

        this.updateCircularControl(halfMaxOffset, fullMaxOffset)
    }

    // Picks the control's background by how far it has moved from its centre
    private fun updateCircularControl(halfMaxOffset: Float, fullMaxOffset: Float) {
        // This is the sum of the absolute offsets, not a straight-line distance, and both axis
        // listeners trigger it each frame. Example with maxOffset 20: the thresholds are 10 and
        // 16. X -15 with Y 0 gives 15, the mid drawable. X 0 with Y -20 gives 20, the far
        // drawable.
        val offset = this.horizontalOffset + this.verticalOffset
        this.binding?.let {
            when {
                // Inclusive bound, so an offset of exactly half of maxOffset still counts as near.
                offset <= halfMaxOffset -> {
                    it.divider.setBackgroundDrawable(
                        ResourceLoader.getDrawable(requireContext(), DrawableIds.controlNear)
                    )
                }
                offset <= fullMaxOffset -> {
                    it.divider.setBackgroundDrawable(
                        ResourceLoader.getDrawable(requireContext(), DrawableIds.controlMid)
                    )
                }
                else -> {
                    it.divider.setBackgroundDrawable(
                        ResourceLoader.getDrawable(requireContext(), DrawableIds.controlFar)
                    )
                }
            }
        }
    }
}
