package com.brinedex.misc.extensions

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.view.Window
import android.view.WindowManager

// 360 video capture follows the device's turn through the rotation vector sensor.
fun hasRotationSensor(activity: Activity): Boolean {
    val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    return sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null
}

fun hideStatusBar(activity: Activity) {
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

/**
 * Immersive mode: status and navigation bars hidden until the user swipes from an edge, after
 * which they hide again by themselves.
 */
@Suppress("DEPRECATION")
fun hideSystemUi(window: Window) {
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_FULLSCREEN)
}

// True while the window is in the immersive mode set by hideSystemUi.
@Suppress("DEPRECATION")
fun isSystemUiHidden(window: Window): Boolean =
    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0
