/*
 * Progress callback with the same behavior as RetryUploadProgressCallback: each percent goes to
 * setProgressStateModel under the id, propertyId and exterior captured at construction.
 */
package app.camera360

internal class UploadProgressCallback(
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
