package app.coroutine2

import app.camera5.CameraBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CoroutineHelper {

    /**
     * Returns at once; the zoom is applied later, when awaitConfig resumes.
     */
    fun runWithDelay(
        binder: CameraBinder,
        zoom: Long
    ) {
        // Waits for the binder's controller on the main thread, then applies the zoom
        CoroutineScope(Dispatchers.Main).launch {
            val cont = binder.awaitConfig()
            cont.setZoomRatio(binder, zoom)
        }
    }
}
