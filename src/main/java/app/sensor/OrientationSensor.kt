/*
 * Turns rotation-vector readings into azimuth, pitch and roll in degrees and passes them to a
 * single optional listener. start and stop register and unregister with SensorManager and do
 * nothing when the device has neither sensor type; setListener can be called at any time. The
 * matrix and orientation arrays are reused for every event.
 */
package app.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import javax.inject.Inject

class OrientationSensor @Inject constructor(context: Context) : SensorEventListener {
    companion object {
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Falls back to the game rotation vector when the device has no rotation vector sensor.
     */
    private val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        ?: sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR)

    private var listener: ((Float, Float, Float) -> Unit)? = null

    /**
     * 16 elements is the 4x4 matrix form that getRotationMatrixFromVector accepts.
     */
    private val rotationMatrix = FloatArray(16)
    private val orientation = FloatArray(3)

    fun hasSensor(): Boolean = sensor != null

    fun start() {
        if (hasSensor())
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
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

    override fun onSensorChanged(event: SensorEvent) {
        // An all-zero reading is skipped, so the listener is not called for it.
        if (event.values[0] == 0f && event.values[1] == 0f && event.values[2] == 0f) {
            return
        }

        //Calculate the rotation matrix and orientation
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        // Remaps the axes with AXIS_X and AXIS_Z, so the device's Z axis takes the role of Y.
        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, rotationMatrix)
        // getOrientation writes azimuth, pitch and roll in radians, which are converted to degrees
        // in place below.
        SensorManager.getOrientation(rotationMatrix, orientation)

        //Changing the orientation (radian->degree)
        orientation[0] = Math.toDegrees(orientation[0].toDouble()).toFloat()
        orientation[1] = Math.toDegrees(orientation[1].toDouble()).toFloat()
        orientation[2] = Math.toDegrees(orientation[2].toDouble()).toFloat()

        listener?.invoke(orientation[0], orientation[1], orientation[2])
    }
}
