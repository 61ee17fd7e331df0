/*
 * Turns rotation-vector sensor events into three angles in degrees, passed to one callback.
 * startListening and stopListening register and unregister this object. onAccuracyChanged stores
 * the sensor accuracy, and onSensorChanged ignores events while it is 0. Otherwise it passes the
 * vector to updateOrientation, which remaps the axes for the current display rotation before it
 * computes the angles.
 */
package app.input

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Surface

class OrientationListener(activity: Activity):SensorEventListener{
    private val windowManager = activity.window.windowManager
    private val sensorManager = activity.getSystemService(Activity.SENSOR_SERVICE) as SensorManager
    private val rotationSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    /**
     * 0 is SENSOR_STATUS_UNRELIABLE, so nothing is reported until the sensor announces a better
     * accuracy.
     */
    private var accuracy = 0
    private var listener:((pitch:Float, azimuth:Float, roll:Float)->Unit)? = null

    fun setListener(listener:((pitch:Float, azimuth:Float, roll:Float)->Unit)){
        this.listener = listener
    }

    fun startListening(){
        // 16_000 is a sampling period in microseconds, about 62 events per second.
        sensorManager.registerListener(this, rotationSensor, 16_000)
    }

    fun stopListening(){
        sensorManager.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (this.accuracy!=accuracy){
            this.accuracy = accuracy
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (accuracy==0) return
        if (event.sensor == rotationSensor) {
            val rotationVector = event.values
            updateOrientation(rotationVector)
        }
    }

    private fun updateOrientation(rotationVector: FloatArray) {
        val rotationMatrix = FloatArray(9)
        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector)

        val worldAxisForDeviceAxisX:Int
        val worldAxisForDeviceAxisY:Int

        // Remap the axes to follow the current display rotation
        when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> {
                worldAxisForDeviceAxisX = SensorManager.AXIS_Z
                worldAxisForDeviceAxisY = SensorManager.AXIS_MINUS_X
            }

            Surface.ROTATION_180 -> {
                worldAxisForDeviceAxisX = SensorManager.AXIS_MINUS_X
                worldAxisForDeviceAxisY = SensorManager.AXIS_MINUS_Z
            }

            Surface.ROTATION_270 -> {
                worldAxisForDeviceAxisX = SensorManager.AXIS_MINUS_Z
                worldAxisForDeviceAxisY = SensorManager.AXIS_X
            }

            else -> {
                worldAxisForDeviceAxisX = SensorManager.AXIS_X
                worldAxisForDeviceAxisY = SensorManager.AXIS_Z
            }
        }

        val adjustedRotationMatrix = FloatArray(9)
        SensorManager.remapCoordinateSystem(
            rotationMatrix, worldAxisForDeviceAxisX,
            worldAxisForDeviceAxisY, adjustedRotationMatrix
        )
        val orientation = FloatArray(3)
        SensorManager.getOrientation(adjustedRotationMatrix, orientation)

        // Multiplying by -57 turns radians into roughly degrees with the sign flipped, so 0.5 rad
        // becomes -28.5.
        var pitch = orientation[0] * -57

        var roll = orientation[2] * -57
        var azimuth = orientation[1] * -57
        // getOrientation gives azimuth, pitch and roll at indices 0, 1 and 2. Because the local
        // names are crossed, the callback's pitch slot receives index 1 and its azimuth slot
        // receives index 0.
        listener?.invoke(azimuth, pitch, roll)
    }

    companion object
}
