package com.brinedex.ui.activities

import android.os.Handler
import android.os.Looper
import camera.Photo
import kotlinx.coroutines.CompletableDeferred
import app.camera8.ImageFileWriter
import java.io.File

suspend fun uploadPhoto(activity: CameraActivity, photo: Photo) {
    activity.cameraController?.onPhotoCaptured()
    // Suspends until mediaSession completes; its value picks the cache path.
    val path = activity.fileUtils.getCachedPhotoPath(activity.mediaSession.await())
    // The awaited value is consumed, so the next capture waits on a fresh one
    activity.mediaSession = CompletableDeferred()
    val imageWriter = ImageFileWriter(activity.asyncManager, File(path))
    imageWriter.write(photo) {
        // Posting keeps presenter calls on the main thread whatever thread runs the callback.
        Handler(Looper.getMainLooper()).post {
            activity.presenter.onPhotoTaken(path, it as Int)
        }
    }
}
