/*
 * Launches a main-thread coroutine that awaits the binder's configuration, then passes the given
 * value to setTorch.
 */
package app.coroutine

import app.camera5.CameraBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CameraBinder.launchWithValue(value: Int) {
    val scope = CoroutineScope(Dispatchers.Main)
    scope.launch {
        awaitConfig().setTorch(value)
    }
}
