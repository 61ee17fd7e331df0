/*
 * Creates the 360 media set from a submit model, using that model's own mediaSet as the source,
 * with no retry wrapper.
 */
package app.camera360

import com.brinedex.data.models.camera360.ProcessingSubmitCamera360Model

internal suspend fun Camera360Manager.submitMediaSetCoroutine(
    mediaset: ProcessingSubmitCamera360Model, Exterior: String?
) {
    createMediaSet360(mediaset.mediaSet, mediaset, Exterior)
}
