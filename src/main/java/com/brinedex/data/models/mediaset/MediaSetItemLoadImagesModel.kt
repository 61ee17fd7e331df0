/*
 * Tracks one media set item's image upload state and notifies registered listeners when its
 * progress or image path is set. Listeners are held weakly, so collected ones are skipped rather
 * than kept alive.
 */
package com.brinedex.data.models.mediaset

import app.svg.export.Logger
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

data class MediaSetItemLoadImagesModel(
    val productId: Long,
    val mediaSetId: Long,
    val mediaSetItemId: Long,
    val localImagePath: String,
    var imagePathCartridge: String,
    var imagePathSpecialCartridge: String,
    var isCartridgeImage: Boolean,
    val isSpecialImage: Boolean,
    var isUploading: Boolean,
    var imageRatio: Float,
    val isCropped: Boolean,
    val localProgress: Int,
    var type: Int,
    var showRepeatButton: Boolean,
    var rejectionReason: RejectionReason?,
    var galleryImagePath: GalleryImagesPath,
    val isDone: Boolean
) {
    /**
     * Starts at localProgress; every assignment notifies listeners, even with an unchanged value.
     */
    var progress: Int by Delegates.observable(localProgress) { property, oldProgress, newProgress ->
        listeners.forEach {
            // get() returns null once the listener has been collected, so the call is skipped.
            it.value?.get()?.onProgressUpdated(newProgress)
            Logger.debugf("${it.value?.get()?.hashCode()} ${it.value?.get()}")
        }
    }

    var imagePath: String by Delegates.observable(localImagePath) { property, oldImagePath, newImagePath ->
        listeners.forEach {
            it.value?.get()?.onImageUpdated(newImagePath)
        }
    }

    /**
     * Keyed by string, so adding under an existing key replaces that listener.
     */
    var listeners = mutableMapOf<String, WeakReference<Listener>>()

    data class GalleryImagesPath(
        val galleryImagePath: String,
        val outboxOriginalPath: String
    )

    interface Listener {
        fun onProgressUpdated(progress: Int)
        fun onImageUpdated(imagePath: String)
    }
}
