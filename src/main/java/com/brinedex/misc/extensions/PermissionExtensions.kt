package com.brinedex.misc.extensions

import android.Manifest
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.permissions.FragmentPermissionKt
import app.permissions.status.PermissionStatus

/**
 * Asks for the camera permission (at once when it is already granted) and runs onGranted only
 * once it is granted. useCamera2 names the camera API the caller opens next; the permission asked
 * is CAMERA either way. The activity must be a FragmentActivity, which hosts the request.
 */
fun Activity.askCameraPermission(useCamera2: Boolean = false, onGranted: () -> Unit) {
    val request = FragmentPermissionKt.requestPermissions(this as FragmentActivity, Manifest.permission.CAMERA)
    request.addListener { result ->
        if (result.all { it is PermissionStatus.Granted }) onGranted()
    }
    request.send()
}
