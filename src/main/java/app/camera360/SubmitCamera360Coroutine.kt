/*
 * Starts status checking for a submitted media set, passing the submit model and its 360 id along.
 */
package app.camera360

import com.brinedex.data.models.camera360.ProcessingSubmitCamera360Model

internal suspend fun Camera360Manager.submitCamera360Coroutine(
    mediaset: Long,
    modelSubmit: ProcessingSubmitCamera360Model,
    Exterior: String?
) {
    checkStatusMediaSetCamera360(mediaset, modelSubmit.mediaSet.mediaSet360Id, modelSubmit, Exterior)
}
