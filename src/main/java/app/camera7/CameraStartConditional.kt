/*
 * Starts the camera only when updateMode, given the requested flag, returns true. In that case a
 * listener binds the process camera provider for the binder's lens position, and a main-thread
 * coroutine awaits the config, attaches the preview and starts the controller.
 */
package app.camera7

import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.camera5.CameraBinder
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private fun CameraBinder.bindCameraProvider(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    context: CameraBinder
) {
    val cameraProvider = cameraProviderFuture.get()
    context.bindCameraProvider(lensPosition, cameraProvider)
}

fun CameraBinder.startCameraIfEnabled(startEnabled: Boolean) {
    val startCondition = this.updateMode(startEnabled)
    // When updateMode returns false, nothing is bound or launched, so the camera is left as it
    // was.
    if (startCondition) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        cameraProviderFuture.addListener(
            { bindCameraProvider(cameraProviderFuture, this) },
            ContextCompat.getMainExecutor(context)
        )

        Log.d("MigrationDebug", "start camera routine called")
        CoroutineScope(Dispatchers.Main).launch {
            val cameraController = awaitConfig()
            attachCameraPreview(cameraController)
            cameraController.startCamera(this@startCameraIfEnabled)
        }
    }
}
