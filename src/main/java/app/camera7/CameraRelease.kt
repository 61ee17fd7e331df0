/*
 * Tears the camera down asynchronously on the main thread: each call waits for the binder's config
 * and then either releases it or stops the camera.
 */
package app.camera7

import app.camera5.CameraBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CameraBinder.unbindCamera() {
    val binder = this
    CoroutineScope(Dispatchers.Main).launch {
        binder.awaitConfig().release(binder)
    }
}

fun CameraBinder.releaseCamera() {
    val binder = this
    CoroutineScope(Dispatchers.Main).launch {
        binder.awaitConfig().stopCamera(binder)
    }
}
