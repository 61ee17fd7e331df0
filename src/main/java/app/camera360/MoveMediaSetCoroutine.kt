/*
 * Forwards a move request to submitPhoto, taking the 360 media set id from the submit model's own
 * media set.
 */
package app.camera360

import com.brinedex.data.models.camera360.ProcessingSubmitCamera360Model

internal suspend fun Camera360Manager.moveMediaSetCoroutine(
    mediaset: Long, Exterior: String, modelSubmit: ProcessingSubmitCamera360Model, propertyId: String?
) {
    submitPhoto(mediaset, Exterior, modelSubmit.mediaSet.mediaSet360Id, propertyId)
}
