/*
 * Turns tilt-sensor readings into an angle around 90 degrees and reports it on every reading. Once
 * configured with a range and laid out, it also reports when the angle enters or leaves that
 * range, plus a vertical pixel offset proportional to the angle's distance from the range centre.
 * configure switches validation and the sensor on or off. stopTracking, resumeTracking and
 * setTrackingEnabled then pause and restart the sensor, and the listening flag decides whether
 * resumeTracking may restart it. The background is a one-pixel bitmap of a resource colour, tiled
 * over the clip area in onDraw.
 */
package com.brinedex.ui.widgets

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import app.res.IntegerIds
import app.sensor.TiltSensor
import androidx.core.content.ContextCompat
import com.brinedex.misc.extensions.getScreenHeight
import androidx.core.graphics.drawable.toBitmap

class OrientationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var goodOrientationCallback: ((Boolean) -> Unit)? = null
    var positionUpdates: ((Float) -> Unit)? = null
    var degreesListener: ((degrees: Float, isPortrait: Float) -> Unit)? = null
    var goodAnglePrefix = true
    var angleValidationEnabled: Boolean = false
        private set

    private lateinit var backgroundDrawable: BitmapDrawable
    private lateinit var orientationDataProvider: TiltSensor
    private var sensorAvailable: Boolean = true
    private var minAngle = 0f
    private var maxAngle = 0f
    private var pixelsPerDegree = 0f
    /**
     * Starts true, and configure resets it to true, so the first out-of-range reading fires
     * goodOrientationCallback(false) while a first in-range reading fires nothing.
     */
    private var wasGood = true
    private var lastPosition = 0f
    private var slideRange = 0
    private var previousOffset = 0f
    private var currentOffset = 0f
    /**
     * Cleared when tracking is switched off, so resumeTracking will not restart a sensor that was
     * deliberately disabled; stopTracking leaves it set.
     */
    private var listening = true

    init {
        initialize(context)
    }

    /**
     * Used only as a flag for inverting the sensor angle, not to set this view's visibility.
     */
    private fun computeVisibility(context: Activity): Int {
        val rotation = context.windowManager.defaultDisplay.rotation
        val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        return if (isLandscape && rotation == Surface.ROTATION_90) VISIBLE else GONE
    }

    private fun initialize(context: Context) {
        slideRange = getScreenHeight(context)
        // The screen height spans 180 degrees; for example, 1800 px gives 10 px per degree.
        pixelsPerDegree = slideRange / 180f
        // ViewGroups skip onDraw by default, and this view needs onDraw for the tiled background.
        setWillNotDraw(false)
        val backgroundColor = ContextCompat.getColor(context, IntegerIds.orientationViewBackground)
        val drawable = ColorDrawable(backgroundColor).toBitmap(1, 1)
        backgroundDrawable = BitmapDrawable(getResources(), drawable)
        orientationDataProvider = TiltSensor(context)
        sensorAvailable = orientationDataProvider.hasSensor()

        // Sensor angles arrive in radians
        orientationDataProvider.setListener { _, y, roll ->
            val straightAngle = 180
            val degrees = (roll * straightAngle / Math.PI).toFloat()
            val isPortrait = (-(y * straightAngle / Math.PI).toFloat())
            updateOffset(degrees, isPortrait)
        }
    }

    private fun updateOffset(degrees: Float, isPortrait: Float) {
        // Example: a roll of 0.5 rad gives about 28.6 degrees. Outside landscape ROTATION_90 it is
        // negated to -28.6, then shifted to about 61.4.
        val invertedDegrees = if (computeVisibility(context as Activity) != View.VISIBLE) -degrees else degrees
        val rotation = invertedDegrees + 90
        degreesListener?.invoke(rotation, isPortrait)
        if (height != 0 && angleValidationEnabled) {
            // When goodAnglePrefix is false, every reading counts as out of range.
            val isGood = if (goodAnglePrefix) (rotation >= minAngle && rotation <= maxAngle) else false
            if (wasGood != isGood) {
                goodOrientationCallback?.invoke(isGood)
            }
            wasGood = isGood
            val centerAngle = (minAngle + maxAngle) / 2
            val delta = rotation - centerAngle
            previousOffset = currentOffset
            // Example with 10 px per degree and range 80–100: rotation 95 gives (95 − 90) × 10 =
            // 50 px. Rotation 190 gives 1000 px, which is clamped to 900 on an 1800 px screen.
            currentOffset = delta * pixelsPerDegree
            val minOffset = -slideRange / 2f
            if (currentOffset <= minOffset) currentOffset = minOffset
            val maxOffset = slideRange / 2f
            if (currentOffset >= maxOffset) currentOffset = maxOffset
            // An offset is reported only when it moves past the last reported value in the same
            // direction as from the previous reading, and never when equal. For example, last 40,
            // previous 40 and current 50 reports 50.
            if ((currentOffset > lastPosition && currentOffset > previousOffset) ||
                (currentOffset < lastPosition && currentOffset < previousOffset) ) {
                lastPosition = currentOffset
                positionUpdates?.invoke(lastPosition)
            }
        }
    }

    fun stopTracking() {
        orientationDataProvider.stop()
    }

    fun resumeTracking() {
        if (listening){
            orientationDataProvider.start()
        }
    }

    fun configure(minAngle: Int, maxAngle: Int, enabled: Boolean) {
        wasGood = true
        listening = true
        angleValidationEnabled = enabled
        // Without a sensor, tracking never starts and the offset is reset to 0, though
        // angleValidationEnabled still takes the new value.
        if (!sensorAvailable) {
            visibility = INVISIBLE
            positionUpdates?.invoke(0f)
            return
        }
        if (enabled) {
            visibility = VISIBLE
            this.minAngle = minAngle.toFloat()
            this.maxAngle = maxAngle.toFloat()
            orientationDataProvider.start()
        } else {
            orientationDataProvider.stop()
            visibility = INVISIBLE
            positionUpdates?.invoke(0f)
            listening = false
        }
    }

    fun setTrackingEnabled(enabled: Boolean) {
        if (enabled) {
            listening = true
            orientationDataProvider.start()
        } else {
            listening = false
            orientationDataProvider.stop()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        backgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        backgroundDrawable.setBounds(canvas.clipBounds)
        backgroundDrawable.draw(canvas)
    }

    companion object
}
