/*
 * Wraps one TakePhotoHelper, chosen in init, and forwards configuration, capture, stabilization,
 * video creation and listener calls to it. Until init runs, every call is a silent no-op because
 * of the safe calls. cropStabilize is the only method that depends on which helper was chosen.
 */
package app.taltezo

import android.content.Context
import android.util.Size
import app.photo.PhotoTransformer as CropStabilizationHelper
import app.photo.StabilizedPhotoTransform
import app.photo.TakePhotoHelper
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.Node
import java.io.File

class ArStabilizationManager(private val context: Context) {
    private var arHelper: TakePhotoHelper? = null
    fun init(useCoreMl: Boolean) {
        // true selects PhotoTransformer, imported here as CropStabilizationHelper, and false
        // selects StabilizedPhotoTransform, which is given the context. Calling init again
        // replaces the helper, so listeners added to the previous helper are not carried over.
        arHelper = if (useCoreMl) CropStabilizationHelper() else StabilizedPhotoTransform(context)
    }

    fun start(arSceneView: ArSceneView, cameraSize: Size, rotation: Int) {
        arHelper?.configure(arSceneView, cameraSize, rotation)
    }

    fun savePhoto(photoName: String, name: String?) {
        arHelper?.transformPhoto(photoName, name)
    }

    fun addListener(listener: TakePhotoHelper.ProgressListener) {
        arHelper?.addListener(listener)
    }

    fun takePhoto(arSceneView: ArSceneView, angleNode: Node?, azimuth: Float, photoName: String) {
        arHelper?.recordPhoto(arSceneView, angleNode, azimuth, photoName)
    }

    fun stop() {
        arHelper?.reset()
    }
    fun stabilize(photoName: String?, callback: () -> Unit) {
        arHelper?.stabilize(photoName, callback)
    }

    fun processFolder(
        arFolder: File,
        callback: (String?, Exception?) -> Unit
    ) {
        // Hands the folder and the callback to the helper. The callback receives a String? and an
        // Exception?.
        arHelper?.createVideo(arFolder, callback)
    }

    // Only the crop helper supports crop stabilization; otherwise nothing happens.
    fun cropStabilize(photoName: String?, callback: () -> Unit) {
        (arHelper as? CropStabilizationHelper)?.stabilize2(photoName, callback)
    }

    /**
     * Removes only from the current helper, so a listener added before a re-init stays on the old
     * one.
     */
    fun removeListener(listener: TakePhotoHelper.ProgressListener) {
        arHelper?.removeListener(listener)
    }

    companion object
}
