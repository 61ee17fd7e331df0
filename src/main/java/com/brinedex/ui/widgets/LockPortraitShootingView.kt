/*
 * Full-screen overlay that appears only while the device's sensor angle falls into the ranges
 * mapped to ROTATION_90 or ROTATION_270. It shows a tilted box with a message and a swinging icon,
 * and it consumes every touch while shown. attach stores a callback, reports the current display
 * rotation at once and enables the OrientationEventListener. Each sensor event then reports the
 * display rotation again, picks visibility and direction, and starts or cancels the looping
 * animation. detach stops all of this, and the view's context must be an Activity because both
 * paths cast it.
 */
package com.brinedex.ui.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.SensorManager
import android.provider.Settings
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.Surface
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res.DrawableIds
import app.res.IntegerIds
import app.res.StringIds
import com.brinedex.misc.extensions.doOnEnd
import com.brinedex.misc.extensions.dpToPx
import com.brinedex.misc.extensions.dpToPxInt

class LockPortraitShootingView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    private lateinit var imageView: ImageView
    /**
     * True when the sensor angle maps to ROTATION_90; it flips both the container's tilt and the
     * icon's swing direction.
     */
    private var rotateReversed = false
    private lateinit var rotateContainer: FrameLayout
    private lateinit var orientationEventListener: OrientationEventListener
    private lateinit var animatorSet: AnimatorSet
    private var rotationListener: ((isFront: Boolean, isRotationChanged: Boolean, accelerometer: Int) -> Unit)? =
        null
    /**
     * Set by attach; when true, an unknown sensor angle (negative) maps to ROTATION_0 and hides
     * the overlay instead of showing it.
     */
    private var locked = false
    /**
     * Display rotation and auto-rotate setting from the previous notifyRotation, compared there to
     * compute isRotationChanged; both start at 0.
     */
    private var lastRotation = 0
    private var lastAccelerometer = 0

    init {
        init(context)
    }

    private fun addImageView() {
        imageView = ImageView(context)
        imageView.setImageResource(DrawableIds.lockPortraitIcon)
        // The icon is centred in the 100dp box and pushed 13dp down, below the text, which sits
        // near the top.
        imageView.translationY = context.dpToPx(13f)
        context.dpToPxInt(42).let {
            val params = LayoutParams(it, it)
            params.gravity = Gravity.CENTER
            imageView.layoutParams = params
        }
        rotateContainer.addView(imageView)
    }

    private fun addTextView() {
        val textView = TextView(context)
        textView.setText(StringIds.lockPortraitMessage)
        // dpToPx already yields pixels, so the size is given in COMPLEX_UNIT_PX to avoid scaling
        // it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dpToPx(14f))
        textView.setTextColor(Color.WHITE)
        textView.gravity = Gravity.CENTER
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.leftMargin = context.dpToPxInt(8)
        params.rightMargin = context.dpToPxInt(8)
        params.topMargin = context.dpToPxInt(12)
        textView.layoutParams = params
        rotateContainer.addView(textView)
    }

    private fun initAnimatorSet() {
        animatorSet = AnimatorSet()
        // One 0 to 90 degree swing that createAnimator makes repeat forever; the set gives
        // runAnimation an isRunning check and a single object to cancel.
        val animator = createAnimator(0f, 90f)
        animatorSet.play(animator)
    }

    private fun createRotateContainer() {
        rotateContainer = FrameLayout(context)
        // Initial tilt only; the orientation listener sets -90 or 90 before each showing.
        rotateContainer.rotation = -90f
        rotateContainer.setBackgroundResource(DrawableIds.lockPortraitContainerBackground)
        context.dpToPxInt(100).let {
            val paramsContainer = LayoutParams(it, it)
            paramsContainer.gravity = Gravity.CENTER
            rotateContainer.layoutParams = paramsContainer
        }
        addView(rotateContainer)
    }

    private fun addChildViews() {
        addTextView()
        addImageView()
    }

    private fun notifyRotation(activity: Activity) {
        val listener = rotationListener ?: return
        // isFront is true only for display ROTATION_270. For example, a first call with the
        // display at ROTATION_270 and auto-rotate on (1) compares against the initial 0 and 0, so
        // isRotationChanged is true; an identical next call reports false.
        val rotation = activity.windowManager.defaultDisplay.rotation
        val accelerometerRotationValue =
            Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1)
        val isFront = rotation == Surface.ROTATION_270
        val rotationChanged = lastRotation != rotation || lastAccelerometer != accelerometerRotationValue
        lastRotation = rotation
        lastAccelerometer = accelerometerRotationValue
        listener.invoke(isFront, rotationChanged, accelerometerRotationValue)
    }
    private fun initOrientationListener() {
        orientationEventListener = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                // The listener assumes an Activity context; any other context throws
                // ClassCastException here.
                val context = context as Activity
                notifyRotation(context)
                // An unknown orientation (negative angle) counts as ROTATION_90 unless the view is locked
                val rotation = when {
                    // Ranges: 315–359 and 0–44 map to ROTATION_90, 45–134 to ROTATION_180, 135–224
                    // to ROTATION_270, and 225–314 to ROTATION_0. For example, 100 hides the
                    // overlay and 180 shows it.
                    orientation >= 315 || orientation < 45 -> if (locked && orientation < 0) {
                        Surface.ROTATION_0
                    } else {
                        Surface.ROTATION_90
                    }
                    orientation in 45 until 135 -> Surface.ROTATION_180
                    orientation in 135 until 225 -> Surface.ROTATION_270
                    else -> Surface.ROTATION_0
                }
                // Example: sensor 10 gives ROTATION_90, so rotateReversed is true, the container
                // sits at -90 and the icon swings toward -90. Sensor 180 gives ROTATION_270,
                // putting the container at +90 with the icon swinging toward +90.
                if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                    visibility = VISIBLE
                    rotateReversed = rotation == Surface.ROTATION_90
                    rotateContainer.rotation = if (rotateReversed) -90f else 90f
                    runAnimation()
                } else {
                    visibility = GONE
                    cancelAnimation()
                }
            }
        }
    }

    /**
     * The order suits the lateinit fields. The animator and the listener are created first, but
     * they only touch imageView and rotateContainer when they fire, and that happens after the
     * children exist and attach enables the listener.
     */
    private fun init(context: Context) {
        initAnimatorSet()
        visibility = GONE
        val colorBg = ContextCompat.getColor(context, IntegerIds.lockPortraitBackground)
        this.setBackgroundDrawable(ColorDrawable(colorBg))
        initOrientationListener()
        createRotateContainer()
        addChildViews()
    }

    /**
     * Intercepting and consuming every event keeps touches from reaching the views beneath while
     * the overlay is visible; while GONE it receives none.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    private fun cancelAnimation() {
        // Listeners are removed first because cancelling an Animator also reports an end. That end
        // would reach the doOnEnd callback added by runAnimation and start the set again.
        animatorSet.removeAllListeners()
        animatorSet.cancel()
    }

    private fun createAnimator(valStart: Float, valFinish: Float): Animator {
        val anim = ValueAnimator.ofFloat(valStart, valFinish)
        // -1 is ValueAnimator.INFINITE, so each 800 ms swing restarts from 0 until the animation
        // is cancelled.
        anim.repeatCount = -1
        anim.addUpdateListener { valueAnimator ->
            val progress = valueAnimator.animatedValue as Float
            imageView.rotation = if (rotateReversed) -progress else progress
        }
        anim.duration = 800
        return anim
    }

    private fun runAnimation() {
        // The guard keeps repeated sensor events from restarting the set mid-swing.
        if (animatorSet.isRunning) return
        animatorSet.start()
        animatorSet.doOnEnd {
            runAnimation()
        }
    }

    /**
     * Stops callbacks, sensor events and the animation; visibility is left as it was.
     */
    fun detach() {
        rotationListener = null
        orientationEventListener.disable()
        cancelAnimation()
    }

    fun attach(
        locked: Boolean = false,
        rotationListener: ((isFront: Boolean, isRotationChanged: Boolean, accelerometer: Int) -> Unit)? = null,
    ) {
        this.rotationListener = rotationListener
        // Reports the current display rotation before locked is updated and before any sensor
        // events arrive.
        notifyRotation(context as Activity)
        this.locked = locked
        orientationEventListener.enable()
    }
}
