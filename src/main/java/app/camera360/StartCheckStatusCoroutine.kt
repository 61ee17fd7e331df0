/*
 * Looks up the 360 media set by original id, type propertyId and subtype Exterior. It then runs
 * either the stabilize check or the regular status check with that set's id. A missing set or id
 * is thrown and caught below, so it reaches the UI error state like any other failure.
 * Cancellation is rethrown.
 */
package app.camera360

import kotlin.coroutines.cancellation.CancellationException

internal suspend fun Camera360Manager.startCheckStatusCoroutine(originalMediaSetId: Long, propertyId: String, Exterior: String?, isStabilize: Boolean) {
    try {
        val mediaSet =
            mediaSet360Manager.getMediaSet360ByType(mediaSetId = originalMediaSetId,
                type = propertyId,
                subType = Exterior)
        val mediaSet360Id = mediaSet?.id
        loggerUtils.log("Camera360Manager", message = "startCheckStatus($originalMediaSetId, $propertyId, $Exterior, $isStabilize)\n" + " mediaset360Id = $mediaSet360Id")
        mediaSet360Id.let {
            if (it == null) {
                // Throwing makes the catch below report "startCheckStatus mediaSet360Id == null"
                // as the UI error message, and it lets it be used as non-null afterward.
                throw NullPointerException("startCheckStatus mediaSet360Id == null")
            }
            if (isStabilize) {
                loggerUtils.log(
                    "Camera360Manager",
                    message = "startCheckStatus" + " checkStabilizeStatusMediaSet360($originalMediaSetId, $it, $Exterior)"
                )
                checkStabilizeStatusMediaSet360(originalMediaSetId, it, Exterior)
            } else {
                loggerUtils.log(
                    "Camera360Manager",
                    message = "startCheckStatus" + " checkStatusMediaSetCamera360($originalMediaSetId, $it, $Exterior)"
                )
                // The regular check gets null for the submit model, unlike the submit paths, which
                // pass one.
                checkStatusMediaSetCamera360(originalMediaSetId, it, null, Exterior)
            }
        }
    } catch (e: CancellationException) {
        // This catch must stay above the Exception catch so cancellation is not shown as a UI
        // error.
        throw e
    } catch (e: Exception) {
        loggerUtils.log("Camera360Manager", message = "startCheckStatus with exception = ${e.message}")
        // Exceptions with no message report the exception's string form instead.
        (e.message ?: e.toString()).let {
            uiStateModelManager.onErrorHappened(originalMediaSetId, propertyId, it, Exterior)
        }
    }
}
