/*
 * Progress callback that passes each percent to the UI state for the id, propertyId and exterior
 * fixed at construction, usable wherever an (Int) -> Unit is expected.
 */
package app.camera360

internal class RetryUploadProgressCallback(
    private val manager: Camera360Manager,
    private val id: Long,
    private val propertyId: String,
    private val exterior: String?,
) : Function1<Int, Unit> {
    override fun invoke(percent: Int) {
        manager.uiStateModelManager.setProgressStateModel(
            id,
            propertyId,
            percent,
            exterior
        )
    }
}
