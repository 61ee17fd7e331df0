/*
 * Launches a main-thread coroutine that awaits the binder's configuration, then takes a picture
 * with that binder.
 */
package app.actions

import app.camera5.CameraBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CameraBinder.launchAction() {
    val scope = CoroutineScope(Dispatchers.Main)
    scope.launch {
        awaitConfig().takePicture(this@launchAction)
    }
}
