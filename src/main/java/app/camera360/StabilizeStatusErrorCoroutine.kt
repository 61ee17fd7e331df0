/*
 * Turns an unsuccessful stabilize-status response into a UI error. It reads the error body text,
 * wraps it with the HTTP code in CodedException and parses out a translation key. The raw text is
 * logged and the key is reported.
 */
package app.camera360

import app.error.CodedException
import app.svg.export.Logger
import com.brinedex.misc.extensions.parseErrorResponse
import retrofit2.Response

internal suspend fun Camera360Manager.stabilizeStatusErrorCoroutine(
    response: Response<*>,
    originalMediaSetId: Long,
    Exterior: String?,
) {
    // With no error body, error is null and the null is still wrapped and parsed.
    val error = response.errorBody()?.string()
    val errorBody = CodedException(error, response.code())
    val errorModel = errorBody.parseErrorResponse()
    // If parsing fails or no key is present, the reported message is empty.
    val errorMessage = errorModel?.error?.translationKey ?: ""
    // The error body can only be read once, so the text read above is reused
    loggerUtils.log("Camera360Manager", message = "checkStabilizeStatusMediaSet360 response not success" + " AIProcessing Failed with error = $error")
    Logger.errorf("AIProcessing Failed with error = $error")
    // The property id passed here is the literal "Exterior", not a parameter.
    uiStateModelManager.onErrorHappened(originalMediaSetId, "Exterior", errorMessage, Exterior)
}
