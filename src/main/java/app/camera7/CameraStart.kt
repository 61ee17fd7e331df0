/*
 * Starts the camera along two concurrent paths. A listener binds the process camera provider for
 * the binder's lens position once the provider future completes. Meanwhile a main-thread coroutine
 * waits for the config, attaches the preview and then starts the controller.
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
    // The listener runs only after the future has completed, so get returns the provider without
    // waiting.
    val cameraProvider = cameraProviderFuture.get()
    context.bindCameraProvider(lensPosition, cameraProvider)
}

fun CameraBinder.startCamera() {
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

    cameraProviderFuture.addListener(
        { bindCameraProvider(cameraProviderFuture, this) },
        ContextCompat.getMainExecutor(context)
    )

    Log.d("MigrationDebug", "start camera routine called")
    CoroutineScope(Dispatchers.Main).launch {
        val cameraController = awaitConfig()
        attachCameraPreview(cameraController)
        cameraController.startCamera(this@startCamera)
    }
}
