/*
 * Draws a record button from three nested layers: the view's own background, an inner round layer
 * inset by resource dimensions, and a filled rounded shape inside that layer. startRecording and
 * stopRecording set the recording flag, swap the outer background between the recording and idle
 * drawables, animate the shape, and then run the caller's callback. The press animation shrinks
 * the shape to 0.6 scale and cuts its corner radius from 200 to 30. The release animation plays
 * those same values in reverse.
 */
package com.brinedex.ui.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.res.ColorIds
import app.resources.DimenIds
import app.res.DrawableIds
import com.brinedex.misc.extensions.setMargins

class VideoCameraRecordButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var padding: Int = 0
    private var cornerInset: Int = 0
    private var buttonSize: Int = 0
    private var ringWidth: Int = 0

    private var recording = false
    /**
     * The scale the shape shrinks to while recording; both the press and release animators read
     * this one value.
     */
    private var pressScale: Float = 0.6F

    private var shapeDrawable: GradientDrawable? = null
    private lateinit var roundLayout: FrameLayout
    private lateinit var shape: FrameLayout

    init {
        setupViews()
    }

    /**
     * readDimensions runs first because the margins and padding below use cornerInset and padding.
     * Children are added before their layoutParams are cast, because addView gives each child a
     * FrameLayout.LayoutParams, and before that the params are null.
     */
    private fun setupViews() {
        readDimensions()
        roundLayout = FrameLayout(context)
        shape = FrameLayout(context)

        addView(roundLayout)
        roundLayout.addView(shape)

        roundLayout.setBackgroundDrawable(context.getDrawable(DrawableIds.recordButtonRound))
        setBackgroundDrawable(context.getDrawable(DrawableIds.recordButtonIdle))

        with(roundLayout.layoutParams as LayoutParams) {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER

            roundLayout.layoutParams = this

            roundLayout.setMargins(cornerInset, cornerInset, cornerInset, cornerInset)
            roundLayout.setPadding(padding, padding, padding, padding)
        }

        with(shape.layoutParams as LayoutParams) {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT

            shape.layoutParams = this
        }

        shapeDrawable = GradientDrawable().apply {
            // The radius of 200 is also the start and end value of the cornerRadius animators, so
            // changing it here means changing them too.
            cornerRadius = 200F
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(context, ColorIds.recordShape))
        }

        shape.setBackgroundDrawable(shapeDrawable)
    }

    private fun animatePress() {
        // cornerRadius is animated through GradientDrawable.setCornerRadius, and all three
        // animators share one 500 ms set, so radius and scale change together.
        val shapeAnimation = ObjectAnimator.ofFloat(shapeDrawable, "cornerRadius", 200f, 30f)
        val scaleXAnimation = ObjectAnimator.ofFloat(shape, "scaleX", 1f, pressScale)
        val scaleYAnimation = ObjectAnimator.ofFloat(shape, "scaleY", 1f, pressScale)

        AnimatorSet().apply {
            playTogether(shapeAnimation, scaleXAnimation, scaleYAnimation)
            duration = 500L
            start()
        }
    }

    private fun animateRelease() {
        // Starts from the fixed pressed values, 30 and pressScale, not from the current ones.
        val shapeAnimation = ObjectAnimator.ofFloat(shapeDrawable, "cornerRadius", 30f, 200f)
        val scaleXAnimation = ObjectAnimator.ofFloat(shape, "scaleX", pressScale, 1f)
        val scaleYAnimation = ObjectAnimator.ofFloat(shape, "scaleY", pressScale, 1f)

        AnimatorSet().apply {
            playTogether(shapeAnimation, scaleXAnimation, scaleYAnimation)
            duration = 500L
            start()
        }
    }

    private fun readDimensions() {
        with(context.resources) {
            cornerInset = getDimensionPixelSize(DimenIds.recordButtonMargin)
            padding = getDimensionPixelSize(DimenIds.recordButtonPadding)
            buttonSize = getDimensionPixelSize(DimenIds.recordButtonSize)
            ringWidth = getDimensionPixelSize(DimenIds.recordButtonRingWidth)
        }
    }

    fun isRecording(): Boolean = recording

    fun startRecording(onStart: (() -> Unit)?) {
        // While already recording, a repeat call does nothing: no animation, background swap or
        // onStart call.
        if (!recording) {
            recording = true
            animatePress()
            setBackgroundDrawable(context.getDrawable(DrawableIds.recordButtonRecording))

            onStart?.invoke()
        }
    }

    fun stopRecording(onStop: (() -> Unit)?) {
        // There is no state check here, so every call replays the release animation and runs
        // onStop.
        recording = false
        animateRelease()
        setBackgroundDrawable(context.getDrawable(DrawableIds.recordButtonIdle))

        onStop?.invoke()
    }

    companion object {
    }

}
