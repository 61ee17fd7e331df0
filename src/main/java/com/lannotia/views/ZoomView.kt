/*
 * Lays camera zoom controls over a preview: a column of preset zoom buttons that a drag expands
 * into a vertical seek bar, plus pinch input through onScaleChanged. The zoom is kept as
 * currentCameraZoomValue, a 0..1 position inside zoomRange(), and zoomLevelForBar maps it back to
 * a ratio for the bar and labels. Pinches, button taps, seek bar moves and the delayed start-up
 * step all update that fraction and then call zoomUpdateListener and exposureListener. Every touch
 * reaches a GestureDetector through a transparent overlay, which expands, collapses or drives the
 * bar, picks a preset, or forwards taps to focusView. About 200 ms after initZoomCharacteristics
 * the button bounds are measured and both animator sets are built from them, so outside animators
 * must be set before then.
 */
package com.lannotia.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import com.brinedex.R
import com.custom.rangeseekbar.OnRangeChangedListener
import com.custom.rangeseekbar.RangeSeekBar
import com.custom.rangeseekbar.VerticalRangeSeekBar
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import kotlin.math.roundToInt
import util.FocusCalculator

class ZoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val zoomRootView: View
    private var zoomButtonsLayout: FlexboxLayout
    private var touchOverlay: View
    /**
     * lateinit, but assigned in init, so it is ready before any public method runs.
     */
    private lateinit var rangeSeekBar: VerticalRangeSeekBar

    /**
     * Fraction of zoomRange(): 0 is the minimum (0.6x with a wide camera, else 1x) and 1 is the
     * capped maximum; onScaleChanged clamps into 0..1.
     */
    private var currentCameraZoomValue = 0.0f
    /**
     * Last value sent to the listeners; -1 means nothing was sent yet, which reportLastZoomLevel
     * and the start-up step check. Pinch and seek bar paths store fraction × maxZoomRatio, while
     * taps and the start-up step store the bare fraction.
     */
    private var lastZoomLevel = -1f
    private var maxZoomRatio = 1.0f
    /**
     * After initZoomCharacteristics this holds the smaller of the remote value and the device's
     * whole-number maximum, and it is the upper end of zoomRange().
     */
    private var maxZoomValueFromRemoteConfig: Long = 3
    /**
     * Decides the 0.6x lower bound of zoomRange() and which button layout is built.
     */
    private var wideCameraSupported = false
    private var mirrored = false

    /**
     * Set when the expand animation starts and cleared only when the collapse animation ends.
     */
    private var expanded = false
    private var initialized = false
    /**
     * Gates onScaleChanged; false when there is nothing to zoom to.
     */
    private var zoomEnabled = false

    /**
     * Start point of the previous scroll, compared in onScroll to spot the first scroll event of a
     * new gesture.
     */
    private var lastScrollX = 0f
    private var lastScrollY = 0f
    /**
     * Raw screen coordinates of the last down or tap; onScroll measures drags from these.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * Scale factor seen on the previous onScaleChanged call, used to get the change per call.
     */
    private var lastScaleFactor = 1.0f
    /**
     * Seek bar step indices of the preset buttons; expanded taps snap to one of these.
     */
    private var generalSteps = listOf<Int>()

    private var expandAnimator: AnimatorSet? = null
    private var collapseAnimator: AnimatorSet? = null
    /**
     * Extra animators joined into the expand and collapse sets when those sets are built.
     */
    private var outsideExpandAnimators = listOf<ValueAnimator>()
    private var outsideCollapseAnimators = listOf<ValueAnimator>()

    /**
     * Hit areas of the buttons: key 0 is the bottom (minimum) button, while the map's insertion
     * order runs from the top button down.
     */
    private val zoomAreas = mutableMapOf<Int, Rect>()
    /**
     * Main-thread handler used only for the auto-hide runnable.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val topMargin = resources.getDimensionPixelSize(R.dimen.zoom_buttons_between_margin)
    private var focusView: FocusMeteringView? = null

    /**
     * Right margins read from the layout in init, reapplied by setMirrored on whichever side the
     * view is anchored to.
     */
    private var seekBarMargin = 0
    private var zoomButtonsMargin = 0

    /**
     * f is the reported zoom level, switchToWide is true below 1x, and readyZoom is the bar ratio
     * or null below 1x; the default returns false and no caller here uses the result.
     */
    interface ExposureLevelListener {
        fun onZoomLevelChanged(
            f: Float,
            switchToWide: Boolean,
            readyZoom: Float?
        ): Boolean = false
    }

    private var exposureListener: ExposureLevelListener? = null
    private var zoomUpdateListener: ((Boolean) -> Unit)? = null

    /**
     * Listeners set before initZoomCharacteristics also receive the start-up level it posts 10 ms
     * later.
     */
    fun setZoomListeners(
        exposureLevelListener: ExposureLevelListener,
        zoomUpdated: (Boolean) -> Unit
    ) {
        exposureListener = exposureLevelListener
        zoomUpdateListener = zoomUpdated
    }

    /**
     * Shared by both animator sets; it tells them apart by identity, so the sets must be the
     * current expandAnimator and collapseAnimator.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            if (animation == expandAnimator) {
                // The bar takes touches only once it has fully faded in.
                rangeSeekBar.isEnabled = true
            } else if (animation == collapseAnimator) {
                expanded = false
                // Buttons are skipped by onScaleChanged while expanded, so they are refreshed here
                // and the column returns to its natural height.
                updateZoomButtons()
                zoomButtonsLayout.layoutParams = zoomButtonsLayout.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }

        override fun onAnimationStart(animation: Animator) {
            if (animation == expandAnimator) {
                expanded = true
                rangeSeekBar.isEnabled = false

                // -1 clears every highlight while the bar is showing.
                updateZoomButtonStates(-1)
            } else if (animation == collapseAnimator) {
                // Disabled during collapse, so onScroll cannot start another collapse
                // mid-animation.
                rangeSeekBar.isEnabled = false
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Runs before the properties declared below it, such as gestureDetector and
     * hideZoomBarRunnable, are initialized, so it only inflates and sizes views and leaves the
     * gesture wiring to setupSeekBar.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a root given, inflate attaches the layout to this view and returns it, so
        // zoomRootView is this ZoomView.
        zoomRootView = inflater.inflate(R.layout.view_zoom, this)
        touchOverlay = zoomRootView.findViewById(R.id.touch_overlay_view)

        zoomButtonsLayout = zoomRootView.findViewById<FlexboxLayout>(R.id.zoom_buttons_flex_layout)
            .apply {
                // The cast needs the flex layout to sit directly in a RelativeLayout; its XML
                // right margin is saved before setMirrored moves it.
                val lp = layoutParams as LayoutParams
                lp.width = resources.getDimensionPixelSize(R.dimen.flex_layout_width)
                lp.height = LayoutParams.WRAP_CONTENT
                lp.addRule(CENTER_VERTICAL)
                zoomButtonsMargin = lp.rightMargin
                layoutParams = lp
                gravity = Gravity.END
                alignContent = AlignContent.FLEX_END
                alignItems = AlignItems.CENTER
            }

        rangeSeekBar = zoomRootView.findViewById<VerticalRangeSeekBar>(R.id.zoom_range_seekbar)
            .apply {
                val lp = layoutParams as LayoutParams
                lp.width = resources.getDimensionPixelSize(R.dimen.seekbar_width)
                lp.height = LayoutParams.MATCH_PARENT
                seekBarMargin = lp.rightMargin
                layoutParams = lp

            }.also {
                // Hidden and disabled until the expand animation fades it in and its end callback
                // enables it.
                it.alpha = 0f
                it.isEnabled = false
            }
    }

    /**
     * Runs its body only while initialized is false, and initialized becomes true only when the
     * capped maximum is at least 1.
     */
    fun initZoomCharacteristics(
        maxZoomValueFromRemoteConfig: Long,
        maxZoomRatio: Float,
        maxZoomValue: Int,
        haveWideCamera: Boolean
    ) {
        if (!initialized) {
            this.maxZoomRatio = maxZoomRatio
            this.wideCameraSupported = haveWideCamera
            // Integer division to whole ratios: a maxZoomValue of 1000 gives 10, and 250 gives 2.
            val maxZoomAvailable = (maxZoomValue / 100).toLong()
            // The smaller limit wins: a remote value of 3 and a device value of 10 give 3.
            val maxZoom =
                if (maxZoomAvailable > maxZoomValueFromRemoteConfig) maxZoomValueFromRemoteConfig else maxZoomAvailable
            this.maxZoomValueFromRemoteConfig = maxZoom
            Log.d(
                "ZoomView",
                "Received init zoom characteristics: " +
                    "\n Max zoom level from remote conf: ${maxZoom}x; " +
                    "\n Max zoom level available for device's camera is ${maxZoomAvailable}x; " +
                    "\n Max zoom ratio for device: $maxZoomRatio"
            )
            // Controls show when there is more than 1x to zoom into or a 0.6x lens to zoom out to;
            // otherwise the column is hidden and pinches are ignored.
            if (maxZoom > 1 || haveWideCamera) {

                zoomButtonsLayout.visibility = View.VISIBLE

                zoomEnabled = true

                if (maxZoom >= 1) {
                    initialized = true
                }

                // Button count reads wideCameraSupported and maxZoomValueFromRemoteConfig, so both
                // must be assigned above first.
                addZoomButtons(getCountOfButtons())

                zoomButtonsLayout.justifyContent = JustifyContent.SPACE_BETWEEN

                setupSeekBar()

                // Deferred so the new buttons are laid out before their bounds are read.
                scheduleZoomAreaCapture()

                if (haveWideCamera) {
                    val view = this
                    // Runs 10 ms later on the main thread. With range 0.6..3 and 24 steps the
                    // default is 0.4 / 2.4 + 1/48 = 0.1875, which zoomLevelForBar maps to 0.6 +
                    // 2.4 × 0.1875 = 1.05.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Start at 1x unless a zoom level was already applied
                        val defaultZoomValue =
                            (1f - zoomRange().first) / (zoomRange().second - zoomRange().first) + getSmallAdditionalFixBias()
                        this.currentCameraZoomValue =
                            if (lastZoomLevel < 0f) defaultZoomValue else lastZoomLevel
                        view.zoomUpdateListener?.invoke(getSwitchToWideAngle())
                        view.exposureListener?.onZoomLevelChanged(
                            currentCameraZoomValue,
                            getSwitchToWideAngle(),
                            getReadyZoom()
                        )
                        // Stores the fraction, so a later reportLastZoomLevel re-sends it.
                        lastZoomLevel = currentCameraZoomValue
                    }, 10L)
                }
            } else {
                zoomEnabled = false
                zoomButtonsLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Anchors both the seek bar and the button column to the start edge when mirrored and to the
     * end edge otherwise. The saved margin goes on that side and the other side is zeroed, so
     * repeated calls don't stack margins.
     */
    fun setMirrored(mirrored: Boolean) {
        this.mirrored = mirrored

        rangeSeekBar.apply {
            this.mirrored = mirrored
            val lp = layoutParams as LayoutParams
            val lpButtons = zoomButtonsLayout.layoutParams as LayoutParams

            lp.removeRule(ALIGN_PARENT_END)
            lp.removeRule(ALIGN_PARENT_START)
            lp.addRule(if (mirrored) ALIGN_PARENT_START else ALIGN_PARENT_END)
            lp.marginStart = if (mirrored) seekBarMargin else 0
            lp.marginEnd = if (mirrored) 0 else seekBarMargin

            layoutParams = lp

            lpButtons.removeRule(ALIGN_PARENT_END)
            lpButtons.removeRule(ALIGN_PARENT_START)
            lpButtons.addRule(if (mirrored) ALIGN_PARENT_START else ALIGN_PARENT_END)
            lpButtons.marginStart = if (mirrored) zoomButtonsMargin else 0
            lpButtons.marginEnd = if (mirrored) 0 else zoomButtonsMargin

            zoomButtonsLayout.layoutParams = lpButtons

            setOrientation(if (mirrored) 2 else 1)
        }

        invalidate()
    }

    /**
     * Treats scaleFactor as the running factor of one pinch and turns its change since the
     * previous call into a step on the 0..1 fraction; resetScaleFactor between pinches makes the
     * first change count from 1.
     */
    fun onScaleChanged(scaleFactor: Float) {
        if (zoomEnabled) {
            Log.d(
                "ZOOMDETECTOR",
                "scaleFactor = $scaleFactor, lastScale - currentScale = ${lastScaleFactor - scaleFactor} "
            )

            // No change at or above 1 gives 0. A drop while still at or above 1 gives -20 × the
            // drop clamped into PLUS_ZOOM_RANGE: 1.20 → 1.19 gives -0.2, and a drop of 0.05 or
            // more hits -1. A rise smaller than 0.000001 also lands in that case and becomes
            // -0.001. Below 1 every call subtracts 1.5 × (1 − scale), so 0.9 gives -0.15. A rise
            // above 1 adds scale − 1, so 1.1 gives +0.1.
            val plusZoom = when {
                (lastScaleFactor - scaleFactor) == 0f && scaleFactor >= 1f -> 0f
                ((lastScaleFactor - scaleFactor) > -0.000001f) && scaleFactor >= 1f ->
                    (-20 * (lastScaleFactor - scaleFactor)).coerceIn(PLUS_ZOOM_RANGE)

                scaleFactor < 1f -> -1.5f * (1 - scaleFactor)
                else -> (scaleFactor - 1)
            }

            Log.d(
                "ZOOMDETECTOR",
                "plusZoom = $plusZoom currentCameraZoomValue = $currentCameraZoomValue"
            )
            val newZoom = currentCameraZoomValue + plusZoom
            Log.d("ZOOMDETECTOR", "newZoom = $newZoom")
            // Clamping keeps repeated pinches at the ends from pushing the fraction past the
            // range.
            currentCameraZoomValue = newZoom.coerceIn(0f, 1f)

            Log.d(
                "ZOOMDETECTOR",
                "onChangedCurrentRatio currentCameraZoomValue = $currentCameraZoomValue"
            )

            // Buttons are left alone while expanded; the collapse end callback refreshes them.
            if (!expanded) {
                updateZoomButtons()
            }

            Log.d(
                "ZOOMDETECTOR",
                "onChangedCurrentRatio zoomLevelForBar = $zoomLevelForBar"
            )
            rangeSeekBar.setProgress(zoomLevelForBar)

            Log.d(
                "ZOOMDETECTOR",
                "zoomLevel = ${maxZoomRatio * newZoom.coerceIn(0f, 1f)}\n \n"
            )

            // The reported level is fraction × maxZoomRatio, e.g. 0.5 × 10 = 5, while the bar
            // shows the remote-capped ratio.
            lastZoomLevel = currentCameraZoomValue * maxZoomRatio

            zoomUpdateListener?.invoke(getSwitchToWideAngle())
            exposureListener?.onZoomLevelChanged(
                lastZoomLevel,
                getSwitchToWideAngle(),
                getReadyZoom()
            )

            lastScaleFactor = scaleFactor
        }
    }

    /**
     * Re-sends the stored level and wide-angle state; skipped while lastZoomLevel is still -1.
     */
    fun reportLastZoomLevel() {
        if (lastZoomLevel >= 0f) {
            zoomUpdateListener?.invoke(getSwitchToWideAngle())
            exposureListener?.onZoomLevelChanged(
                lastZoomLevel,
                getSwitchToWideAngle(),
                getReadyZoom()
            )
        }
    }

    /**
     * zoomRange() reads this flag on every call, so the fraction-to-ratio mapping changes at once,
     * while the buttons and the seek bar range built earlier keep the values they were built with.
     */
    fun enableUltraWide() {
        wideCameraSupported = true
    }

    fun isExpanded(): Boolean = expanded

    fun getLastZoomLevel(): Float = lastZoomLevel

    fun getCurrentCameraZoomValue(): Float = currentCameraZoomValue

    fun resetScaleFactor() {
        lastScaleFactor = 1.0f
    }

    fun getOutsideExpandAnimators(): List<ValueAnimator> = outsideExpandAnimators

    fun getOutsideCollapseAnimators(): List<ValueAnimator> = outsideCollapseAnimators

    /**
     * Read only when buildZoomAnimations runs; setting the list later doesn't change a set that is
     * already built.
     */
    fun setOutsideExpandAnimators(list: List<ValueAnimator>) {
        outsideExpandAnimators = list
    }

    fun setOutsideCollapseAnimators(list: List<ValueAnimator>) {
        outsideCollapseAnimators = list
    }

    fun setFocusView(view: FocusMeteringView?) {
        focusView = view
    }

    fun getTopMargin(): Int = topMargin

    /**
     * Counts measured hit areas, not children: it is 0 until captureZoomAreas runs and again after
     * reset.
     */
    private fun getZoomCount(): Int {
        return zoomAreas.size
    }

    /**
     * Wide camera with range 0.6..3 gives 4 buttons; range 0.6..1 gives 3; without a wide camera
     * one button per whole ratio, e.g. 5 for a 5x cap.
     */
    private fun getCountOfButtons(): Int {
        return if (!isDefaultRange()) {
            if (wideCameraSupported) 4 else maxZoomValueFromRemoteConfig.toInt()
        } else 3
    }

    /**
     * Full screen height minus 16 dp is how tall the column grows when expanded.
     */
    private fun getMaxZoomHeight(): Int {
        return FocusCalculator.getScreenHeight(context) -
            FocusCalculator.dpToPx(context, TRAILING_TEXT_SIZE_DP)
    }

    private fun zoomRange(): Pair<Float, Float> {
        val minZoom: Float = if (wideCameraSupported) 0.6f else 1f
        val maxZoomRemoteConfig: Float = maxZoomValueFromRemoteConfig.toFloat()
        return Pair(minZoom, maxZoomRemoteConfig)
    }

    fun getMaxZoomRatio(): Float = maxZoomRatio

    fun getMaxZoomValueFromRemoteConfig(): Long = maxZoomValueFromRemoteConfig

    /**
     * Half a seek bar step, 1/24/2 ≈ 0.0208 with the 24 steps set for the special wide case. It
     * lifts the start-up value and the 1x tap slightly above the exact 1x point (1 − 0.6) / (max −
     * 0.6). It reads the bar's steps, so it depends on setupSeekBar having run.
     */
    private fun getSmallAdditionalFixBias(): Float {
        return if (isSpecialWideCase()) {
            1f / rangeSeekBar.steps / 2
        } else 0f
    }

    /**
     * True only for a wide camera capped at 1, i.e. range 0.6..1; without a wide camera the
     * minimum is 1, so this is false.
     */
    private fun isDefaultRange() =
        zoomRange().first == 0.6f && zoomRange().second == ONE_X_TEXT.toFloat()

    /**
     * A wide camera with any cap other than 1, e.g. range 0.6..3.
     */
    private fun isSpecialWideCase() = !isDefaultRange() && wideCameraSupported

    /**
     * Only the tap's raw Y is passed; the areas were widened to this view's full width when
     * captured.
     */
    private fun getTapInCollapsedZoomArea(): Boolean {
        return HitTestUtil.containsPoint(
            getCollapsedZoomArea(),
            lastTouchY.roundToInt(), true
        )
    }

    /**
     * Spans from the top button's top to the bottom button's bottom, relying on the map keeping
     * insertion order; before capture it falls back to the flex layout's on-screen rect.
     */
    private fun getCollapsedZoomArea(): Rect {
        val rect = Rect()
        if (getZoomCount() > 0) {
            rect.top = zoomAreas.entries.first().value.top
            rect.bottom = zoomAreas.entries.last().value.bottom
            rect.left = zoomAreas.entries.first().value.left
            rect.right = zoomAreas.entries.first().value.right
        } else {
            zoomButtonsLayout.getGlobalVisibleRect(rect)
        }
        return rect
    }

    /**
     * Inverse of zoomLevelForBar: with range 0.6..3 a bar value of 2.0 gives 1.4 / 2.4 ≈ 0.583.
     */
    private fun getZoomValueFromSeekBar(left: Float): Float {
        println("ZOOMDETECTOR getZoomValueFromSeekBar = $left")
        return (left - zoomRange().first) / (zoomRange().second - zoomRange().first)
    }

    /**
     * Maps the fraction to a ratio: with range 0.6..3, a fraction of 0.5 gives 0.6 + 2.4 × 0.5 =
     * 1.8.
     */
    private val zoomLevelForBar: Float
        get() = zoomRange().first + (zoomRange().second - zoomRange().first) * currentCameraZoomValue

    @SuppressLint("SetTextI18n")
    private fun setupSeekBar() {
        // Ten steps between neighbouring buttons: 3 buttons give 20 steps with generalSteps 0, 10
        // and 20; the special wide case always uses 24.
        val stepCount = if (isSpecialWideCase()) 24 else (getCountOfButtons() - 1) * 10
        rangeSeekBar.apply {
            setRange(zoomRange().first, zoomRange().second)
            setSpecialWideCase(isSpecialWideCase())
            setSteps(stepCount)
            generalSteps = if (isSpecialWideCase()) {
                // For range 0.6..3 each of the 24 steps is 0.1, so steps 4, 14 and 24 fall on 1x,
                // 2x and 3x.
                listOf(0, 4, 14, 24)
            } else {
                (0..stepCount step 10).toList()
            }
            if (isSpecialWideCase()) {
                setGeneralSteps(generalSteps)
            }
            setIndicatorText(String.format("%.1fx", 1f))
            leftSeekBar.setThumbColor(Color.WHITE)
            leftSeekBar.setTextSize(FocusCalculator.dpToPx(this.context, 3))
            leftSeekBar.setThumbColorDefault(Color.BLACK)
            leftSeekBar.setThumbScale(0)
            leftSeekBar.setThumbSize(FocusCalculator.floatDpToPx(this.context, 15f))

            setOnRangeChangedListener(RangeChangeListener(this, this@ZoomView))
        }
        // Returning true for every event keeps whole touch sequences flowing to the detector. This
        // wiring has to happen here, after construction, because gestureDetector is initialized
        // after init.
        touchOverlay.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
    }

    /**
     * Each button is inserted at index 0, so the last one added ends up on top. With a wide camera
     * and range 0.6..3, the list 0.6, 1, 2, 3 shows 3 at the top and 0.6 at the bottom; without
     * one, 1..N shows N first.
     */
    private fun addZoomButtons(countOfButtons: Int) {
        if (wideCameraSupported) {
            val zoomButtonsList = mutableListOf<Float>(zoomRange().first)

            // Three wide buttons occur only for range 0.6..1, giving a 0.8 midpoint.
            if (countOfButtons == 3) {
                zoomButtonsList.add(zoomRange().first + (zoomRange().second - zoomRange().first) / 2.0f)
            } else {
                zoomButtonsList.add(1.0f)
                zoomButtonsList.add((zoomRange().second - 1.0f) / 2 + 1.0f)
            }

            zoomButtonsList.add(zoomRange().second)

            println("ZOOMDETECTOR zoomButtonsList: $zoomButtonsList")

            zoomButtonsList.forEach { text ->
                zoomButtonsLayout.addView(
                    createZoomButton(text, countOfButtons),
                    0
                )
            }
        } else {
            for (i in 0 until countOfButtons) {
                zoomButtonsLayout.addView(
                    createZoomButton((i + 1).toFloat(), countOfButtons),
                    0
                )
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private fun createZoomButton(textNumber: Float, countOfButtons: Int): TextView {
        return TextView(context).apply {
            val lp = FlexboxLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER

            if (textNumber != zoomRange().second) {
                lp.topMargin = topMargin
            }

            layoutParams = lp
            if (textNumber == ONE_X_TEXT.toFloat()) {
                FocusCalculator.applySelectedStyle(this, textNumber)
                textSize = SELECTED_TEXT_SIZE_SP
                setTextColor(Color.parseColor("#000000"))
            } else {
                FocusCalculator.applyUnselectedStyle(this, textNumber)
                textSize = NOT_SELECTED_TEXT_SIZE_SP
                setTextColor(Color.parseColor("#ffffff"))
            }
            val decimalNumber = FocusCalculator.getFormat(textNumber)
            text = String.format(decimalNumber, textNumber)
        }
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun updateZoomButtons() {
        // In the special wide case this is the ratio itself; otherwise it is fraction × number of
        // buttons.
        val result = if (isSpecialWideCase()) {
            zoomRange().first + (zoomRange().second - zoomRange().first) * currentCameraZoomValue
        } else currentCameraZoomValue * getZoomCount()

        val index = if (wideCameraSupported) {
            when {
                result < 1f -> 0
                // Rounds to the nearest ratio except in the 0.5..0.55 fractional window, which
                // floors: 1.52 gives 1, and 1.6 gives 2.
                !isDefaultRange() -> if (result % 1 in SPECIAL_SMALL_DELTA..DELTA) {
                    result.toInt()
                } else {
                    result.roundToInt()
                }
                else -> result.roundToInt()
            }
        } else result.toInt()

        val checked = FocusCalculator.getCheckedPosition(
            getZoomCount(),
            index,
            false,
            zoomRange()
        ).toInt()
        Log.d(
            "ZOOMDETECTOR",
            "current value: $currentCameraZoomValue mod = ${result % 1} result = $result index = $index zoomCount = ${getZoomCount()}, checked position is $checked zoomLevelForBar = $zoomLevelForBar receivedText = ${
                FocusCalculator.formatZoomLevel(
                    zoomLevelForBar
                )
            }"
        )
        // A checked position of 0 becomes 1, so the first child is highlighted instead of none;
        // the highlighted button shows the live ratio.
        updateZoomButtonStates(
            buttonPosition = if (checked != 0) checked else 1,
            receivedText = FocusCalculator.formatZoomLevel(zoomLevelForBar).toFloat()
        )
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun updateZoomButtonStates(buttonPosition: Int, receivedText: Float = -1f) {
        var highlightPos = buttonPosition
        for (i in 0 until zoomButtonsLayout.childCount) {
            val view = zoomButtonsLayout.getChildAt(i) as TextView
            val isSelected = i == highlightPos - 1 && highlightPos != -1
            val buttonTextNumber = FocusCalculator.getButtonZoomValue(
                getZoomCount(),
                i,
                wideCameraSupported,
                zoomRange()
            )
            Log.d(
                "ZOOMDETECTOR",
                "buttonText = $buttonTextNumber, is selected pos = $isSelected index = $i checked = ${buttonPosition - 1}"
            )

            view.textSize =
                if (isSelected) SELECTED_TEXT_SIZE_SP else NOT_SELECTED_TEXT_SIZE_SP

            val decimalNumber = FocusCalculator.getFormat(buttonTextNumber)
            view.text = String.format(decimalNumber, buttonTextNumber)

            view.setTextColor(
                Color.parseColor(
                    if (isSelected) {
                        "#000000"
                    } else {
                        "#ffffff"
                    }
                )
            )
            if (isSelected) {
                FocusCalculator.applySelectedStyle(
                    view,
                    if (receivedText != -1f) receivedText else buttonTextNumber
                )
                if (receivedText != -1f) {
                    val text = FocusCalculator.getSelectedFormat(receivedText, receivedText >= 1.0f)
                    view.text = String.format(text, receivedText)
                }
            } else {
                FocusCalculator.applyUnselectedStyle(view, buttonTextNumber)
            }
        }
    }

    /**
     * The bar is synced to the current ratio before it fades in, and the buttons align to the
     * outer side. expandAnimator is null until captureZoomAreas has run, so an earlier call only
     * changes the alignment.
     */
    private fun expandZoomBar() {
        println("ZOOMDETECTOR expandZoomBar")
        rangeSeekBar.setProgress(zoomLevelForBar)
        zoomButtonsLayout.alignItems = if (!mirrored) AlignItems.FLEX_END else AlignItems.FLEX_START
        cancelAutoHide()
        expandAnimator?.start()
    }

    private fun collapseZoomBar() {
        // expanded stays true until the collapse animation ends.
        if (!expanded) return
        collapseAnimator?.start()
        zoomButtonsLayout.alignItems = AlignItems.CENTER
    }

    /**
     * Each caller cancels first, so at most one collapse is pending, and it fires 3 s after the
     * last interaction.
     */
    private fun scheduleAutoHide() {
        if (!expanded) return
        handler.postDelayed(
            hideZoomBarRunnable,
            HIDE_ZOOM_BAR_DELAY
        )
    }

    private fun cancelAutoHide() {
        handler.removeCallbacks(hideZoomBarRunnable)
    }

    private val hideZoomBarRunnable = Runnable {
        collapseZoomBar()
    }

    private fun scheduleZoomAreaCapture() {
        zoomButtonsLayout.postDelayed(
            {
                captureZoomAreas()
            },
            200
        )
    }

    /**
     * Each button's on-screen rect is widened to this view's visible width, so a tap anywhere
     * across the view at a button's height hits it. Keys run from the bottom up, so key 0 is the
     * minimum-zoom button.
     */
    private fun captureZoomAreas() {
        val total = zoomButtonsLayout.childCount
        val zoomRootViewRect = Rect()
        zoomRootView.getGlobalVisibleRect(zoomRootViewRect)
        for (i in 0 until total) {
            val rect = Rect()
            val child = zoomButtonsLayout.getChildAt(i)
            child.getGlobalVisibleRect(rect)
            rect.left = zoomRootViewRect.left
            rect.right = zoomRootViewRect.right
            val reverseIndex = total - 1 - i
            zoomAreas[reverseIndex] = rect
        }
        // The animations use the bounds captured here, so their collapsed height is fixed at this
        // moment.
        buildZoomAnimations()
    }

    private fun buildZoomAnimations() {
        val seekbarAlphaExpand = ObjectAnimator.ofPropertyValuesHolder(
            rangeSeekBar,
            PropertyValuesHolder.ofFloat(
                View.ALPHA,
                0f,
                1f
            )
        )

        // Shared by both height animators; each value is written straight into the column's layout
        // height.
        val onZoomHeightAnimated = { it: ValueAnimator ->
            zoomButtonsLayout.layoutParams.height = it.animatedValue as Int
            zoomButtonsLayout.requestLayout()
        }

        // Grows from the collapsed column height to getMaxZoomHeight().
        val zoomHeightExpand = ValueAnimator.ofInt(getCollapsedZoomArea().height(), getMaxZoomHeight()).apply {
            addUpdateListener {
                onZoomHeightAnimated(it)
            }
        }

        val flexLayoutAlphaExpand = ObjectAnimator.ofPropertyValuesHolder(
            zoomButtonsLayout,
            PropertyValuesHolder.ofFloat(
                View.ALPHA,
                1f,
                0.7f
            )
        )

        // Moves the middle buttons along the bar so they line up with their steps
        val onZoomButtonsAnimated = { animator: ValueAnimator ->
            val pixelsPerStep = 1f / rangeSeekBar.steps * rangeSeekBar.progressWidth
            if (isSpecialWideCase()) {
                // Counts children from the top; the first child and the one at getZoomCount() − 1
                // stay in place.
                var position = 0
                zoomButtonsLayout.children.forEach { child ->
                    if (position != 0 && position != (getZoomCount() - 1)) {
                        // Offset = (position × 2 × pixelsPerStep − topMargin + 3 × paddingLeft) ×
                        // the animated value, so collapse, running 1 → 0, brings the buttons back
                        // to 0.
                        child.translationY = (position * 2 * pixelsPerStep - topMargin +
                            (rangeSeekBar.paddingLeft * 3)) * (animator.animatedValue as Float)
                    }
                    position++
                }
            }
        }

        val animateZooms = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                onZoomButtonsAnimated(it)
            }
        }

        // All parts play together for 200 ms with a linear interpolator; the collapse set keeps
        // the default interpolator.
        expandAnimator = AnimatorSet().apply {
            play(seekbarAlphaExpand)
                .with(flexLayoutAlphaExpand)
                .with(zoomHeightExpand)
                .with(animateZooms)
                .apply {
                    // Outside animators join through the same builder, so they start with the seek
                    // bar fade.
                    outsideExpandAnimators.forEach {
                        with(it)
                    }
                }
            duration = ANIMATION_DURATION
            interpolator = LinearInterpolator()
            addListener(animatorListener)
        }

        val seekbarAlphaCollapse = ObjectAnimator.ofPropertyValuesHolder(
            rangeSeekBar,
            PropertyValuesHolder.ofFloat(
                View.ALPHA,
                1f,
                0f
            )
        )
        // Mirror of the expand height animation, from the full height back to the captured column
        // height.
        val zoomHeightCollapse = ValueAnimator.ofInt(getMaxZoomHeight(), getCollapsedZoomArea().height()).apply {
            addUpdateListener {
                onZoomHeightAnimated(it)
            }
        }
        val flexLayoutAlphaCollapse = ObjectAnimator.ofPropertyValuesHolder(
            zoomButtonsLayout,
            PropertyValuesHolder.ofFloat(
                View.ALPHA,
                0.7f,
                1f
            )
        )
        val animateZoomsCollapse = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                onZoomButtonsAnimated(it)
            }
        }
        collapseAnimator = AnimatorSet().apply {
            play(seekbarAlphaCollapse)
                .with(flexLayoutAlphaCollapse)
                .with(zoomHeightCollapse)
                .with(animateZoomsCollapse)
                .apply {
                    outsideCollapseAnimators.forEach {
                        with(it)
                    }
                }
            duration = ANIMATION_DURATION
            addListener(animatorListener)

        }
    }

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Records the down point that onScroll measures drags from, and lets the seek bar see the
        // press.
        override fun onDown(e: MotionEvent): Boolean {
            cancelAutoHide()
            lastTouchX = e.rawX
            lastTouchY = e.rawY
            return rangeSeekBar.onTouchDown(e)
            }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
                cancelAutoHide()
                // Zeroing these makes the next gesture's first scroll look new to collapseFlag.
                lastScrollX = 0f
                lastScrollY = 0f
                scheduleAutoHide()
            // The release goes to the bar without a preset step.
            rangeSeekBar.onTouchUp(e2, null)
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
                cancelAutoHide()

                // Positive when the finger has moved left (dx) or up (dy) from the down point.
                val dx = lastTouchX - e2.rawX
                val dy = lastTouchY - e2.rawY

                // Equal movement on both axes counts as neither direction.
                val isHorizontalScroll = Math.abs(dx) > Math.abs(dy)
                val isVerticalScroll = Math.abs(dy) > Math.abs(dx)

                val scrollX = e1?.rawX ?: e2.rawX
                val scrollY = e1?.rawY ?: e2.rawY

                // Once the first scroll event of a gesture has run, lastScrollX/Y hold that
                // gesture's start point, so the products match and collapse can only start on the
                // first event when e1 is present. The direction is toward the anchored edge: right
                // when not mirrored, left when mirrored.
                val collapseFlag =
                    (isHorizontalScroll && lastScrollX * lastScrollY != scrollX * scrollY) &&
                        (if (mirrored) dx > 0f else dx < 0f)
                // Dragging away from the anchored edge, or any vertical drag, opens the bar.
                val expandRightFlag = isHorizontalScroll && (if (mirrored) dx < 0f else dx > 0f)

                val topDragExpand = isVerticalScroll && dy > 0f
                val bottomDragExpand = isVerticalScroll && dy < 0f

                if (!isExpanded() && (expandRightFlag || topDragExpand || bottomDragExpand)) {
                    expandZoomBar()
                } else if (isExpanded() && rangeSeekBar.isEnabled && !rangeSeekBar.isDragging() && collapseFlag) {
                    cancelAutoHide()
                    collapseZoomBar()
                } else if (isExpanded()) {
                    // Otherwise the move drives the bar and the 3 s hide timer restarts.
                    rangeSeekBar.onTouchMove(e2)
                    scheduleAutoHide()
                }

                lastScrollX = e1?.rawX ?: e2.rawX
                lastScrollY = e1?.rawY ?: e2.rawY
                return super.onScroll(e1, e2, distanceX, distanceY)
            }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            lastTouchX = e.rawX
            lastTouchY = e.rawY

            cancelAutoHide()

            if (!isExpanded()) {
                if (getTapInCollapsedZoomArea()) {
                    // With no measured areas the tap is consumed without a zoom change.
                    if (getZoomCount() <= 0) return true

                    val correctedTap = lastTouchY.roundToInt()
                    // Takes the first area whose height contains the tap; keys run from the bottom
                    // up.
                    val zoomIndex = zoomAreas.entries
                        .firstOrNull { entry ->
                            HitTestUtil.containsPoint(entry.value, correctedTap, true)
                        }?.key ?: -1

                    if (zoomIndex == -1) return true

                    // Key 0 gives 0. In the special wide case with range 0.6..3, key 1 gives 0.4 /
                    // 2.4 + 1/48 = 0.1875, key 2 gives 1.4 / 2.4 ≈ 0.583 (2.0x) and key 3 gives 1
                    // (3x). Otherwise key / (buttons − 1), e.g. 0.5 for the middle of 3.
                    currentCameraZoomValue = if (zoomIndex == 0) {
                        0f
                    } else if (isSpecialWideCase()) {
                        (if (zoomIndex == 1) {
                            getSmallAdditionalFixBias()
                        } else {
                            0f
                        }) + ((zoomIndex - zoomRange().first) / (zoomRange().second - zoomRange().first))

                    } else {
                        (zoomIndex / (getZoomCount().toFloat() - 1))
                    }

                    // The bare fraction is stored, not fraction × maxZoomRatio.
                    lastZoomLevel = currentCameraZoomValue

                    zoomUpdateListener?.invoke(getSwitchToWideAngle())
                    exposureListener?.onZoomLevelChanged(
                        lastZoomLevel,
                        getSwitchToWideAngle(),
                        getReadyZoom()
                    )
                    println("ZOOMDETECTOR single tap zoomIndex = $zoomIndex zoomLevelForBar = $zoomLevelForBar currentCameraZoomValue = $currentCameraZoomValue")

                    rangeSeekBar.setProgress(zoomLevelForBar)
                    // No receivedText is passed, so the highlighted button keeps its preset label.
                    updateZoomButtonStates(
                        FocusCalculator.getCheckedPosition(
                            getZoomCount(),
                            zoomIndex,
                            false,
                            zoomRange()
                        ).toInt()
                        )
                    return true
                } else {
                    // Forward the tap to the focus view as a down/up pair in its coordinates
                    val zoomButtonsRect = Rect().apply { this@ZoomView.getHitRect(this) }
                    // Stays empty when focusView is null.
                    val focusRect = Rect().apply { focusView?.getHitRect(this) }
                    val newEventDown = MotionEvent.obtain(e).apply {
                        action = MotionEvent.ACTION_DOWN
                        // x becomes the tap's x in parent coordinates minus the focus view's left;
                        // y is passed unchanged.
                        setLocation(zoomButtonsRect.left + x - focusRect.left, y)
                    }
                    val newEventUp = MotionEvent.obtain(newEventDown).apply {
                        action = MotionEvent.ACTION_UP
                    }
                    // Taps to the right of the focus view are consumed without being forwarded.
                    val handled = if (zoomButtonsRect.left + e.x <= focusRect.right) {
                        focusView?.onTouchEvent(newEventDown)
                        focusView?.onTouchEvent(newEventUp) ?: true
                    } else true
                    // Both events were obtained copies and are recycled once delivered.
                    newEventDown.recycle()
                    newEventUp.recycle()
                    return handled
                }
            } else {
                scheduleAutoHide()
                var zoomIndex: Int? = null
                // In the special wide case only the bottom two children are tested; otherwise only
                // the bottom child is.
                val countExceptFirst = if (isSpecialWideCase()) 2 else getZoomCount() - 1
                zoomButtonsLayout.children.toList().drop(countExceptFirst).forEachIndexed { index, view ->
                    val y = e.rawY
                    val rect = Rect()
                    view.getGlobalVisibleRect(rect)

                    println("ZOOMSELECT y = $y index = $index text = ${(view as TextView).text} rect = $rect")
                    if (HitTestUtil.containsPoint(
                            rect,
                            y.roundToInt(),
                            true
                        )
                    ) {
                        // The child's index picks a step from generalSteps, reversed unless
                        // mirrored; if several children match, the last one wins, and it stays
                        // null if none does.
                        zoomIndex = if (mirrored) generalSteps[index] else generalSteps.reversed()[index]
                    }
                }
                println("ZOOMSELECT readyStepSelected = $zoomIndex")
                // The bar gets the preset step, or null for an ordinary release.
                rangeSeekBar.onTouchUp(e, zoomIndex)
            }
            return true
        }
    }

    /**
     * Declared after init and used only by the overlay listener that setupSeekBar installs.
     */
    private var gestureDetector: GestureDetector = GestureDetector(context, gestureListener)

    fun getFocusView(): FocusMeteringView? {
        return focusView
    }

    /**
     * Null below 1x, otherwise the bar ratio: 0.8 gives null, and 2.0 gives 2.0.
     */
    fun getReadyZoom(): Float? {
        return if (getSwitchToWideAngle()) null else zoomLevelForBar
    }

    fun getSwitchToWideAngle() = zoomLevelForBar < ONE_X_TEXT

    /**
     * bar is the zoom seek bar and view is this ZoomView; the callback writes the view's zoom
     * state directly.
     */
    private inner class RangeChangeListener(
        private var bar: VerticalRangeSeekBar,
        private var view: ZoomView
    ) : OnRangeChangedListener {

        override fun onRangeSeekBarValuesChanged(
            seekBar: RangeSeekBar?,
            leftValue: Float,
            rightValue: Float,
            fromUser: Boolean
        ) {
            // Whole values above 0.95 get an integer label such as 2x and the zoom-indicator
            // dimens; other values get one decimal, such as 1.5x, and the default dimens.
            if (FocusCalculator.isWholeNumber(leftValue) && leftValue > 0.95f) {
                bar.setIndicatorText(String.format("%.0fx", leftValue))
                bar.leftSeekBar.setIndicatorSize(
                    bar.resources.getDimensionPixelSize(
                        R.dimen.indicatorSizeZoomIndicator
                    )
                )
                bar.leftSeekBar.setThumbRadius(
                    bar.resources.getDimensionPixelSize(
                        R.dimen.indicatorRadiusZoomIndicator
                    )
                )
            } else {
                bar.leftSeekBar.setIndicatorSize(
                    bar.resources.getDimensionPixelSize(R.dimen.indicatorSize)
                )
                bar.leftSeekBar.setThumbRadius(
                    bar.resources.getDimensionPixelSize(R.dimen.indicatorRadius)
                )
                bar.setIndicatorText(String.format("%.1fx", leftValue))
            }
            val indicatorValue = leftValue
            // With range 0.6..3 a value of 2.0 gives fraction 0.583, and a maxZoomRatio of 10
            // turns that into 5.83.
            this.view.lastZoomLevel = this.view.getMaxZoomRatio() *
                view.getZoomValueFromSeekBar(leftValue)
            // Keeps the fraction in step with the bar, so pinch and taps continue from here.
            this.view.currentCameraZoomValue = this.view.getZoomValueFromSeekBar(leftValue)

            Log.d(
                "ZOOMDETECTOR",
                "zoom value from getZoomValueFromSeekBar(leftValue) = ${getZoomValueFromSeekBar(leftValue)}, leftValue = $leftValue indicatorValue = $indicatorValue"
            )

            this.view.zoomUpdateListener?.invoke(getSwitchToWideAngle())

            this.view.exposureListener?.onZoomLevelChanged(
                this.view.lastZoomLevel,
                getSwitchToWideAngle(),
                getReadyZoom()
            )
        }

        override fun onStartRangeSeekBarTouch(seekBar: RangeSeekBar?, isLeft: Boolean) {
        }

        override fun onStopRangeSeekBarTouch(seekBar: RangeSeekBar?, isLeft: Boolean) {
        }
    }

    /**
     * The sets are cancelled while the listener is still attached, and Android's cancel on a
     * running set also reports its end, so a cancelled collapse still clears expanded. Buttons,
     * the bar and initialized stay as they are, so initZoomCharacteristics does nothing again once
     * initialized was set. With zoomAreas cleared and both sets null, the bar cannot expand.
     */
    fun reset(listener: ExposureLevelListener) {
        cancelAutoHide()
        collapseAnimator?.cancel()
        expandAnimator?.cancel()
        expandAnimator?.removeListener(animatorListener)
        collapseAnimator?.removeListener(animatorListener)
        expandAnimator = null
        collapseAnimator = null
        this.exposureListener = null
        zoomAreas.clear()
        outsideExpandAnimators = emptyList()
        outsideCollapseAnimators = emptyList()
        focusView = null
        zoomUpdateListener = null
    }

    companion object {
        /**
         * Idle time before an expanded bar collapses.
         */
        private const val HIDE_ZOOM_BAR_DELAY = 3000L
        private const val NOT_SELECTED_TEXT_SIZE_SP = 11f
        private const val SELECTED_TEXT_SIZE_SP = 13f
        private const val ONE_X_TEXT = 1f
        private const val ANIMATION_DURATION = 200L
        private const val TRAILING_TEXT_SIZE_DP = 16
        /**
         * Fractional window in updateZoomButtons where the ratio is floored instead of rounded.
         */
        private const val SPECIAL_SMALL_DELTA = 0.5f
        private const val DELTA = 0.55f

        // Bounds for the zoom step while pinching in
        private val PLUS_ZOOM_RANGE = -1f..-0.001f

    }
}
