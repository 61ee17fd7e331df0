/*
 * Starts status checking like submitCamera360Coroutine. The original id comes from mediaset, while
 * the 360 id comes from modelSubmit's media set rather than from mediaset.
 */
package app.camera360

import com.brinedex.data.models.camera360.MediaSetCamera360Model
import com.brinedex.data.models.camera360.ProcessingSubmitCamera360Model

internal suspend fun Camera360Manager.submitProcessingCoroutine(
    mediaset: MediaSetCamera360Model, modelSubmit: ProcessingSubmitCamera360Model, Exterior: String?
) {
    checkStatusMediaSetCamera360(mediaset.originalMediaSetId, modelSubmit.mediaSet.mediaSet360Id, modelSubmit, Exterior)
}
