/*
 * Derives pitch and roll from the accelerometer by low-pass filtering the readings into a gravity
 * estimate. Results go to a single optional listener, with the first value always 0 and the angles
 * in radians. start and stop do nothing when the device has no accelerometer.
 */
package app.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

class TiltSensor(private val context: Context) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    private val delay = SensorManager.SENSOR_DELAY_UI
    /**
     * Filter state carried across events; it starts at zero, so the first readings build up
     * gradually.
     */
    private val gravity = FloatArray(3)

    private var listener: ((Float, Float, Float) -> Unit)? = null

    fun hasSensor(): Boolean = sensor != null

    fun start() {
        if (hasSensor())
            sensorManager.registerListener(this, sensor, delay)
    }

    fun setListener(listener: ((Float, Float, Float) -> Unit)?) {
        this.listener = listener
    }

    fun stop() {
        if (hasSensor())
            sensorManager.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null || event.sensor.type != Sensor.TYPE_ACCELEROMETER) return

        // Each new reading contributes 20%; a first z reading of 9.81 gives gravity[2] = 0.2 ×
        // 9.81 = 1.962.
        gravity[0] = 0.8f * gravity[0] + (1 - 0.8f) * event.values[0]
        gravity[1] = 0.8f * gravity[1] + (1 - 0.8f) * event.values[1]
        gravity[2] = 0.8f * gravity[2] + (1 - 0.8f) * event.values[2]

        // Dividing by the gravity magnitude makes the angle independent of scale; asin yields
        // pitch in [-π/2, π/2].
        val pitch = asin(-gravity[1] / sqrt((gravity[0].pow(2) + gravity[1].pow(2) + gravity[2].pow(2)).toDouble())).toFloat()
        // atan2 of the normalized -x and z components yields roll in the range -π to π.
        val roll = atan2(-gravity[0] / sqrt((gravity[0].pow(2) + gravity[1].pow(2) + gravity[2].pow(2)).toDouble()), gravity[2] / sqrt((gravity[0].pow(2) + gravity[1].pow(2) + gravity[2].pow(2)).toDouble())).toFloat()

        // Unlike OrientationSensor, there is no azimuth here, and the angles stay in radians.
        listener?.invoke(0f, pitch, roll)
    }
}
