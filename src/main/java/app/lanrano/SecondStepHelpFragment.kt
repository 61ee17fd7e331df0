/*
 * Drives a help step that shows device tilt. An orientation listener feeds the Z rotation into the
 * header's rotation and swaps the indicator and hand drawables by how far the device is from
 * level. Meanwhile a looping animator nudges an image along a diagonal. Both the listener and the
 * animator are set up in onViewCreated, started in onResume and stopped in onPause, so the
 * pause/resume pair brackets all sensor work and animation.
 */
package app.lanrano

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.ui.binding.GuidelineOverlayBinding
import com.brinedex.misc.extensions.dpToPx
import com.brinedex.misc.extensions.ContextExtensionsKt as ResourceLoader
import app.ui.fragments.BaseBindingSheet
import app.input.OrientationListener
import app.res.DrawableIds

class SecondStepHelpFragment : BaseBindingSheet<GuidelineOverlayBinding>() {
    companion object {
        fun newInstance() = SecondStepHelpFragment()
    }

    /**
     * Built from the parent fragment's activity. startOrientationListener, onResume and onPause
     * all rely on this assignment having happened.
     */
    private lateinit var orientationUtils: OrientationListener
    private lateinit var handAnimator: ValueAnimator

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> GuidelineOverlayBinding {
        return GuidelineOverlayBinding::inflate
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
    }

    override fun onPause() {
        this.orientationUtils.stopListening()
        this.handAnimator.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        this.orientationUtils.startListening()
        this.handAnimator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.parentFragment?.activity?.let {
            this.orientationUtils = OrientationListener(it)
        }

        // Must come after the assignment above, since it calls setListener on orientationUtils.
        this.startOrientationListener()
        this.startHandAnimation(view.context)
    }

    private fun startHandAnimation(context: Context) {
        val startPoint = context.dpToPx(4F)

        // The keyframes are +4dp, -4dp, +4dp. Because X and Y get the same value, the image slides
        // along a diagonal to (-4dp, -4dp) and back each second.
        this.handAnimator = ValueAnimator.ofFloat(startPoint, -startPoint, startPoint).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        this.handAnimator.addUpdateListener { onHandAnimationUpdate(it) }
    }

    private fun onHandAnimationUpdate(animator: ValueAnimator) {
        val offset = animator.animatedValue as Float

        this.binding?.imageOne?.translationX = offset
        this.binding?.imageOne?.translationY = offset
    }

    private fun startOrientationListener() {
        this.orientationUtils.setListener { _, _, rotationZ ->
            if (rotationZ in -90F..90F) {
                updateRotation(rotationZ)
            }
        }
    }

    private fun updateRotation(rotationZ: Float) {
        // The header root turns by the same angle, in degrees, as the reading.
        this.binding?.header?.root?.rotation = rotationZ

        // The closer the device is to level, the lower the tier of indicator and hand shown
        when {
            // The bounds are exclusive. For example, 2.5 picks the level pair, while exactly 3 or
            // -3 falls through to the slight-tilt case.
            rotationZ < 3F && rotationZ > -3F -> {
                this.updateIndicator(DrawableIds.indicatorLevel, DrawableIds.handLevel)
            }

            // The Int literals compare against the Float as 6F. So 5.9 gives slight tilt, and 6.0
            // or -6.0 gives tilted.
            rotationZ < 6 && rotationZ > -6 -> {
                this.updateIndicator(DrawableIds.indicatorSlightTilt, DrawableIds.handSlightTilt)
            }

            else -> {
                this.updateIndicator(DrawableIds.indicatorTilted, DrawableIds.handTilted)
            }
        }
    }

    /**
     * color is a drawable resource id applied to both halves of the header's dual view, and
     * handRes goes to the hand image. A null binding skips all three.
     */
    private fun updateIndicator(color: Int, handRes: Int) {
        this.binding?.let {
            it.header.dualViewLeft.setBackgroundDrawable(ResourceLoader.getDrawable(requireContext(), color))
            it.header.dualViewRight.setBackgroundDrawable(ResourceLoader.getDrawable(requireContext(), color))
            it.imageTwo.setImageResource(handRes)
        }
    }
}
