/*
 * Resumes status checking for a stored media set by handing its original id, propertyId and 360 id
 * to the three-argument submitPhoto.
 */
package app.camera360

import com.brinedex.data.models.camera360.MediaSetCamera360Model

internal suspend fun Camera360Manager.resumeCheckStatusCoroutine(mediaset: MediaSetCamera360Model, propertyId: String) {
    val originalMediaSetId = mediaset.originalMediaSetId
    val mediaSet360Id = mediaset.mediaSet360Id
    submitPhoto(originalMediaSetId,
        propertyId,
        mediaSet360Id)
}
