/*
 * Progress callback used by launchLoadAndSubmitPhotoCoroutine. It keeps the whole model and reads
 * originalMediaSetId on each invoke, instead of fixing an id at construction, then passes the
 * percent to the UI progress state.
 */
package app.camera360

import com.brinedex.data.models.camera360.MediaSetCamera360Model

internal class UploadPercentCallback(
    private val manager: Camera360Manager,
    private val model: MediaSetCamera360Model,
    private val propertyId: String,
    private val exterior: String?,
) : Function1<Int, Unit> {
    override fun invoke(percent: Int) {
        manager.uiStateModelManager.setProgressStateModel(
            model.originalMediaSetId,
            propertyId,
            percent,
            exterior)
    }
}
