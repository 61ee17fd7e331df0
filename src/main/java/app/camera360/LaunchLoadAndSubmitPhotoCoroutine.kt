/*
 * Runs one photo's submit flow. First it marks the item as uploading in the UI state and saves a
 * processing model. Then it creates the 360 media set, retrying with backoff, and starts the
 * upload, reporting percents through UploadPercentCallback. A failure after the model is saved is
 * reported to the UI error state, except cancellation, which is rethrown.
 */
package app.camera360

import app.svg.export.Logger
import kotlinx.coroutines.CancellationException
import com.brinedex.data.models.camera360.MediaSetCamera360Model
import com.brinedex.data.models.camera360.ProcessingSubmitCamera360Model

internal suspend fun Camera360Manager.launchLoadAndSubmitPhotoCoroutine(
    status: Boolean?,
    model: MediaSetCamera360Model,
    modelId: Long,
    propertyId: String,
    Exterior: String?
) {
    // Stabilization is requested unless status is exactly true, so both null and false give true.
    val locToStabilize = status != true
    val modelSubmit = ProcessingSubmitCamera360Model(
        model,
        locToStabilize
    )
    // A null photo path is stored in the uploading state as an empty string.
    val photoPath = model.photoPath ?: ""
    Logger.errorf("1. Called load photo ")
    loggerUtils.log(
        "Camera360Manager",
        message = "launchLoadAndSubmitPhoto setUploadingState(" + "$modelId, $propertyId, $photoPath, $Exterior)"
    )
    uiStateModelManager.setUploadingState(modelId, propertyId, photoPath, Exterior)
    loggerUtils.log("Camera360Manager", message = "launchLoadAndSubmitPhoto writing model = $modelSubmit")
    Logger.errorf("Writing model")
    // This save is outside the try, so an exception thrown while saving is not reported through
    // onErrorHappened below.
    saveProcessingModel(modelSubmit, Exterior)
    try {
        // 2. create mediaSet
        loggerUtils.log("Camera360Manager", message = "launchLoadAndSubmitPhoto createMediaset360 with repeat")
        Logger.errorf("Create mediaset")
        // Only media set creation is wrapped in the retry; the upload started next gets a single
        // attempt here.
        retryUploadWithBackoff {
            createMediaSet360(model, modelSubmit, Exterior)
        }
        loggerUtils.log(
            "Camera360Manager",
            message = "launchLoadAndSubmitPhoto Start uploading must be with percent"
        )
        Logger.errorf("3. Start uploading must be with percent")
        chooseTypeLoaderAndRun(model, modelSubmit, Exterior, UploadPercentCallback(this, model, propertyId, Exterior))
    } catch (e: CancellationException) {
        // This catch must stay above the Exception catch, because CancellationException is an
        // Exception and would otherwise be reported as a UI error.
        throw e
    } catch (e: Exception) {
        loggerUtils.log("Camera360Manager", message = "launchLoadAndSubmitPhoto" + " with exceprion = ${e.message}")
        // Exceptions with no message report the exception's string form instead.
        (e.message ?: e.toString()).let {
            uiStateModelManager.onErrorHappened(
                modelId,
                propertyId,
                it,
                Exterior
            )
        }
    }
}
