/*
 * Runs the 360 capture upload for a media set. It creates the server-side 360 media set, uploads
 * the interior photo or exterior video with progress, polls the server status and submits.
 * Progress is saved as a ProcessingSubmitCamera360Model JSON file whose flags (created, uploaded,
 * checked, submitted) let a later run resume at the first unfinished step. Work for each original
 * media set id and type runs in a scope from ScopeRegistry, so removing files or resetting state
 * can cancel it as a unit. Network steps are wrapped in retryUploadWithBackoff and signal failure
 * by throwing, while UI progress and results are pushed into MediaSet360StateManager.
 */
package app.camera360

import app.error.CodedException
import app.input.JsonFileIO
import app.input.LoggerUtils
import app.input.MediaFileManager
import app.mediaset2.AnalyticsTracker
import app.mediaset2.BaseUrlManager
import app.mediaset2.MediaSet360StateManager
import app.mediaset2.ScopeRegistry
import app.mediaset3.MediaSetCamera360RequestMapper
import app.network.BaseUrlResolver
import app.network.MediaSetApi
import app.network.ProcessingUploadApi
import app.network.StabilizedUploadApi
import app.observable.MediaSetObservableSource
import app.retry.FileRequestBody
import app.retry.RetryHelper
import app.svg.export.Logger
import com.brinedex.data.models.camera360.MediaSetCamera360Model
import com.brinedex.data.models.camera360.ProcessingSubmitCamera360Model
import com.brinedex.data.models.mediaset.ErrorDataModel
import com.brinedex.data.models.mediaset.MediaSetModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okhttp3.MultipartBody
import app.camera360.launchLoadAndSubmitPhotoCoroutine as startNewUploadCoroutine
import javax.inject.Inject

/**
 * Coordinates the API services, the file helpers and the UI state manager; most public methods
 * only pick a scope and launch, and the suspending private and internal methods do the work.
 */
class Camera360Manager @Inject constructor(private var apiService: MediaSetApi,
                       private val apiServiceUploadingPhoto: ProcessingUploadApi,
                       private val apiServiceUploadingVideo: StabilizedUploadApi,
                       private var fileUtils: MediaFileManager,
                       private var fileWriterUtils: JsonFileIO,
                       internal val uiStateModelManager: MediaSet360StateManager,
                       internal val mediaSet360Manager: MediaSet360Manager,
                       private val testModeManager: BaseUrlManager,
                       private val analyticsManager: AnalyticsTracker,
                       internal val loggerUtils: LoggerUtils) {

    /**
     * Hands out one coroutine scope per original media set id and type, plus a default scope.
     * Keeping every step of one set in the same scope lets removeMediaSet360Files,
     * resetProcessingState and cleanup cancel that set's in-flight work.
     */
    private var scopeRegistry = ScopeRegistry()

    /**
     * Registers a listener so the state manager can ask for status polling to restart later, for
     * example after the UI is rebuilt.
     */
    init {
        uiStateModelManager.setCheckStatusListener(object : MediaSet360StateManager.CheckStatusListener {
            override fun startCheckStatus(originalMediaSetId: Long, type: String, uloId: String?, isStabilizing: Boolean) {
                // Runs in the set's own scope, so cancelling that set also stops the polling.
                scopeRegistry.getScope(originalMediaSetId, type).launch {
                    // With no saved state there is no 360 id to poll, so the request is dropped
                    // silently.
                    val processingModel = loadProcessingModel(originalMediaSetId, type, uloId) ?: return@launch
                    val mediaSet360Id = processingModel.mediaSet.mediaSet360Id

                    // Stabilizing sets poll the media set itself until the server leaves AI
                    // processing. Other sets poll the submit-ability endpoint, which also reports
                    // processing errors.
                    if (isStabilizing) {
                        retryUploadWithBackoff { checkStabilizeStatusMediaSet360(originalMediaSetId, mediaSet360Id, uloId) }
                    } else {
                        retryUploadWithBackoff { checkStatusMediaSetCamera360(originalMediaSetId, mediaSet360Id, processingModel, uloId) }
                    }
                }
            }
        })
    }

    /**
     * Exposes the observable UI state for one set; it only delegates to the state manager.
     */
    fun getUploadState(originalMediaSetId: Long, type: String, uloId: String?): MediaSetObservableSource {
        return uiStateModelManager.getStateModelStore(originalMediaSetId, type, uloId)
    }

    /**
     * Fire-and-forget entry point: it returns at once, and the upload continues in the set's
     * scope.
     */
    fun launchLoadAndSubmitPhoto(mediaSet: MediaSetCamera360Model,
                                 videoPath:String? = null,
                                 shouldStabilizeOnServerSide: Boolean? = null) {
        loggerUtils.log("Camera360Manager","launchLoadAndSubmitPhoto(${mediaSet}, ${videoPath}, ${shouldStabilizeOnServerSide})")

        val originalMediaSetId = mediaSet.originalMediaSetId
        val type = mediaSet.type
        val scope = scopeRegistry.getScope(originalMediaSetId, type)
        scope.launch {
            // A null shouldStabilizeOnServerSide keeps whatever value is already stored in a saved
            // model.
            launchLoadAndSubmitPhotoCoroutine(shouldStabilizeOnServerSide, mediaSet, originalMediaSetId, type, videoPath)
        }
    }

    /**
     * Starts a fresh 360 upload (exterior AR or video): saves the new state, creates the 360 set,
     * uploads with progress and checks or submits (LaunchLoadAndSubmitPhotoCoroutine).
     */
    fun launchLoadAndSubmitPhoto2(mediaSet: MediaSetCamera360Model, uloId: String?, alreadyStabilized: Boolean?) {
        // Runs the package-level function imported as startNewUploadCoroutine, not the private
        // member of a similar name, in the set's scope.
        scopeRegistry.getScope(mediaSet.originalMediaSetId, mediaSet.type).launch {
            startNewUploadCoroutine(alreadyStabilized, mediaSet, mediaSet.originalMediaSetId, mediaSet.type, uloId)
        }
    }

    /**
     * Only deletes the files on disk; any coroutine still running for the set keeps going.
     */
    fun cleanMediaSet360Folder(originalMediaSetId: Long, type: String, uloId: String?) {
        fileUtils.clearMediaSetDirectory(originalMediaSetId, type, uloId)
    }

    /**
     * Cancels first so that running steps stop before their folder disappears. The cancel key
     * joins the id and the type, for example 42 and "Exterior" give "42Exterior".
     */
    fun removeMediaSet360Files(originalMediaSetId: Long, type: String, uloId: String?) {
        scopeRegistry.cancel(originalMediaSetId.toString() + type)
        cleanMediaSet360Folder(originalMediaSetId, type, uloId)
    }

    /**
     * Resumes a stalled upload from the first step that the saved flags mark as unfinished.
     */
    fun repeatLoadAndSubmitPhoto(originalMediaSetId: Long, type: String, uloId: String?) {
        loggerUtils.log("Camera360Manager","press repeatLoadAndSubmitPhoto($originalMediaSetId, $type, $uloId)")

        scopeRegistry.getScope(originalMediaSetId, type).launch {
            try {
                val processingModel = loadProcessingModel(originalMediaSetId, type, uloId)

                // A missing saved model means nothing can be resumed. For Exterior sets with a
                // video still in the folder, the leftovers are wiped and the UI goes back to the
                // initial or repeat state.
                if (processingModel==null) {
                    loggerUtils.log("Camera360Manager","repeatLoadAndSubmitPhoto if there is video, but processingModel is null for exterior")
                    if (type == "Exterior") {
                        if (uiStateModelManager.hasVideoInExteriorFolder(originalMediaSetId, uloId)) {
                            loggerUtils.log("Camera360Manager", "repeatLoadAndSubmitPhoto Exterior type and has video in extrior folder (InitialOrRepeatState)")
                            removeMediaSet360Files(originalMediaSetId, type, uloId)
                            uiStateModelManager.setInitialOrRepeatUploadStateModel(originalMediaSetId, type, uloId)
                        }
                    }

                    return@launch
                }

                loggerUtils.log("Camera360Manager","repeatLoadAndSubmitPhoto processingModel = $processingModel")

                // Switches the UI to the uploading state before any resumed step runs.
                uiStateModelManager.setUploadStateModel(originalMediaSetId, type, 2, uloId)

                // The flags are checked in pipeline order. For example, created=true,
                // uploaded=true, checked=false goes straight to submitCamera360Coroutine and skips
                // creating and uploading again.
                if (processingModel.isCreatedMediaSet360) {
                    if (processingModel.isUploadedPhoto) {
                        if (processingModel.isCheckedStatus) {
                            // When every flag is already true nothing is left to send, so only the
                            // UI state is reset.
                            if (processingModel.isSubmittedPhoto) {
                                loggerUtils.log("Camera360Manager","repeatLoadAndSubmitPhoto else set InitialOrRepeatState")
                                uiStateModelManager.setInitialOrRepeatUploadStateModel(originalMediaSetId, type, uloId)
                            } else {
                                loggerUtils.log("Camera360Manager","repeatLoadAndSubmitPhoto processingModel.isSubmittedPhoto = false")
                                Logger.debugf("submit start")
                                retryUploadWithBackoff { moveMediaSetCoroutine(originalMediaSetId, type, processingModel, uloId) }
                            }
                        } else {
                            loggerUtils.log("Camera360Manager","repeatLoadAndSubmitPhoto processingModel.isCheckedStatus = false")
                            retryUploadWithBackoff { submitCamera360Coroutine(originalMediaSetId, processingModel, uloId) }
                        }
                    } else {
                        loggerUtils.log("Camera360Manager","repeatLoadAndSubmitPhoto processingModel.isUploadedPhoto= false")
                        // The upload re-runs with UploadProgressCallback, which is passed where an
                        // (Int) -> Unit progress lambda is expected.
                        chooseTypeLoaderAndRun(processingModel.mediaSet,
                                processingModel,
                                uloId, UploadProgressCallback(this@Camera360Manager, originalMediaSetId, type, uloId))
                    }
                } else {
                    loggerUtils.log("Camera360Manager","repeatLoadAndSubmitPhoto processingModel.isCreatedMediaSet360 = false")
                    // These calls run in sequence: the media-set step and all its retries finish
                    // before the upload starts, and a failure that survives the retries skips the
                    // upload.
                    retryUploadWithBackoff { submitMediaSetCoroutine(processingModel, uloId) }
                    chooseTypeLoaderAndRun(processingModel.mediaSet, processingModel, uloId, RetryUploadProgressCallback(this@Camera360Manager, originalMediaSetId, type, uloId))
                }
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                loggerUtils.log("Camera360Manager","repeatLoadAndSubmitPhoto with exception = ${exception.message}")
                // An exception with a null message reports its string form instead.
                (exception.message ?: exception.toString()).let { uiStateModelManager.onErrorHappened(originalMediaSetId, type, it, uloId) }
            }
        }
    }

    /**
     * Public entry point that resolves the 360 id in the background and then submits. Failures end
     * up in the UI error state, not with the caller.
     */
    fun submitPhoto(originalMediaSetId: Long, type: String, uloId: String?) {
        loggerUtils.log("Camera360Manager","press submitPhoto($originalMediaSetId, $type, $uloId)")

        scopeRegistry.getScope(originalMediaSetId, type).launch {
            try {
                Logger.debugf("submit start")
                val mediaSet360Model = mediaSet360Manager.getMediaSet360ByType(
                        originalMediaSetId,
                        type,
                        uloId)

                val mediaSet360Id = mediaSet360Model?.id
                loggerUtils.log("Camera360Manager","submitPhoto start submit with 360Id = $mediaSet360Id")

                // A missing 360 model turns into a NullPointerException on purpose, so the catch
                // below shows it as a UI error.
                if (mediaSet360Id == null) {
                    loggerUtils.log("Camera360Manager","submitPhoto start submit mediaSet360Id == null")
                    throw NullPointerException("submitPhoto mediaSet360Id == null")
                }

                loggerUtils.log("Camera360Manager","submitPhoto submit with repeat")
                // This call has four arguments, so it resolves to the internal suspending
                // submitPhoto overload and not back to this launcher.
                retryUploadWithBackoff { submitPhoto(originalMediaSetId, type, mediaSet360Id, uloId) }
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                loggerUtils.log("Camera360Manager","submitPhoto start submit with exception = ${exception.message}")
                (exception.message ?: exception.toString()).let { uiStateModelManager.onErrorHappened(originalMediaSetId, type, it, uloId) }
            }
        }
    }

    /**
     * Runs the three recoveries one after another in the default scope: Interior with no uloId,
     * then Exterior with "video", then Exterior with "AR".
     */
    fun loadAllPhotos() {
        scopeRegistry.getDefaultScope().launch {
            recoverProcessingModels("Interior")
            recoverProcessingModels("Exterior", "video")
            recoverProcessingModels("Exterior", "AR")
        }
    }

    /**
     * Scans every camera directory and marks each set that still has saved state as needing a
     * retry.
     */
    private suspend fun recoverProcessingModels(type: String, uloId: String? = null) {
        val arrayMediaSet = fileUtils.listCameraDirNames()

        loggerUtils.log("Camera360Manager","recoverProcessingModel($type, $uloId) arrayMediaSetSize = ${arrayMediaSet.size}")

        // Each directory name is read as an original media set id, for example "1234" becomes
        // 1234L.
        for (dirName in arrayMediaSet) {
            try {
                val processingModel = loadProcessingModel(dirName.toLong(), type, uloId)

                processingModel?.let {
                    loggerUtils.log("Camera360Manager","recoverProcessingModel processingModel = $processingModel")

                    val originalMediaSetId = processingModel.mediaSet.originalMediaSetId

                    loggerUtils.log("Camera360Manager","recoverProcessingModel uiStateModelManager.setIsNeedRetryStateModel($originalMediaSetId, $type, $uloId)")
                    // Only the UI is flagged here; the retry itself waits until
                    // repeatLoadAndSubmitPhoto is called.
                    uiStateModelManager.setIsNeedRetryStateModel(originalMediaSetId, type, uloId)
                }
            } catch (exception: FileNotFoundException) {
                loggerUtils.log("Camera360Manager","recoverProcessingModel with FileNotFoundException")
            }
        }
    }

    /**
     * Returns null when no state file exists, so callers can treat a missing file as a set that
     * has not started. The path depends on id, type and uloId, so the same id can hold separate
     * Exterior "video" and "AR" states.
     */
    private fun loadProcessingModel(originalMediaSetId: Long, type: String, uloId: String?): ProcessingSubmitCamera360Model? {
        return try {
            val savedStatePath = fileUtils.getSavedStatePath(originalMediaSetId, type, uloId)
            fileWriterUtils.readJson(ProcessingSubmitCamera360Model::class.java, savedStatePath)
        } catch (file: FileNotFoundException) {
            null
        }
    }

    /**
     * Starts or continues an upload. Each step is decided once, from the saved model, before any
     * of them runs.
     */
    private suspend fun launchLoadAndSubmitPhotoCoroutine(shouldStabilizeOnServerSide: Boolean?, mediaSet: MediaSetCamera360Model,
                                                          originalMediaSetId: Long, type: String, uloId: String?) {
        loggerUtils.log("Camera360Manager","launchLoadAndSubmitPhotoCoroutine($shouldStabilizeOnServerSide, $mediaSet," +
                " $originalMediaSetId, $type, $uloId)")

        var needCreateMediaSet360Model = false
        var needUploadPhoto = false
        val savedModel = loadProcessingModel(originalMediaSetId, type, uloId)
        // With no saved state, a fresh model is built from the incoming mediaSet, and every flag
        // is treated as unfinished.
        val processingModel = savedModel ?: ProcessingSubmitCamera360Model(mediaSet)
        shouldStabilizeOnServerSide?.let { processingModel.shouldStabilizeOnServerSide = it }

        when {
            savedModel == null -> {
                loggerUtils.log("Camera360Manager","launchLoadAndSubmitPhotoCoroutine processingModel = null")
                needCreateMediaSet360Model = true
                needUploadPhoto = true
            }
            !savedModel.isCreatedMediaSet360 -> {
                loggerUtils.log("Camera360Manager","launchLoadAndSubmitPhotoCoroutine !processingModel.isCreatedMediaSet360")
                needCreateMediaSet360Model = true
                needUploadPhoto = true
            }
            !savedModel.isUploadedPhoto -> {
                loggerUtils.log("Camera360Manager","launchLoadAndSubmitPhotoCoroutine !processingModel.isUploadedPhoto")
                needUploadPhoto = true
            }
        }

        loggerUtils.log("Camera360Manager","launchLoadAndSubmitPhotoCoroutine uiStateModelManager.setUploadStateModel")
        uiStateModelManager.setUploadStateModel(originalMediaSetId, type, 2, uloId)

        // The 360 media set must exist before the upload, because the upload URL and the interior
        // entity id come from it.
        if(needCreateMediaSet360Model) {
            loggerUtils.log("Camera360Manager","launchLoadAndSubmitPhotoCoroutine needCreateMediaSet360Model")
            retryUploadWithBackoff { createMediaSet360(mediaSet, processingModel, uloId) }
        }

        if(needUploadPhoto) {
            loggerUtils.log("Camera360Manager","launchLoadAndSubmitPhotoCoroutine needUploadPhoto")
            // The lambda forwards each progress value to the UI state for this set.
            chooseTypeLoaderAndRun(mediaSet, processingModel, uloId) { progress -> uiStateModelManager.setProgressStateModel(originalMediaSetId, type, progress, uloId) }
        } else {
            // When create and upload are both done but nothing was submitted, the stabilize status
            // is polled instead.
            if(!processingModel.isSubmittedPhoto) {
                loggerUtils.log("Camera360Manager","launchLoadAndSubmitPhotoCoroutine checkStabilizeStatusMediaSet360")
                retryUploadWithBackoff { checkStabilizeStatusMediaSet360(originalMediaSetId, processingModel.mediaSet.mediaSet360Id, uloId) }
            }
        }
    }

    /**
     * Sends the upload and the follow-up step that match the set type. Any type other than
     * "Interior" or "Exterior" does nothing.
     */
    internal suspend fun chooseTypeLoaderAndRun(mediaSet: MediaSetCamera360Model,
                                               processingModel: ProcessingSubmitCamera360Model,
                                               uloId: String?,
                                               callback: (Int) -> Unit) {
        loggerUtils.log("Camera360Manager","chooseTypeLoader([$mediaSet];\n[$processingModel],\n$uloId,\ncallback")
        val type = mediaSet.type

        if (type == "Interior") {
            loggerUtils.log("Camera360Manager","chooseTypeLoader upload photo Interior with repeat")
            Logger.errorf("3.1. UploadInterior")
            // The upload and the follow-up step are retried separately, so a failure in the second
            // step does not upload again.
            retryUploadWithBackoff { uploadInteriorPhoto(mediaSet, processingModel, callback) }
            loggerUtils.log("Camera360Manager","chooseTypeLoader submit start Interior with repeat")
            Logger.errorf("4. Submit start")

            retryUploadWithBackoff {
                resumeCheckStatusCoroutine(mediaSet, type)
            }
        } else if(type == "Exterior") {
            loggerUtils.log("Camera360Manager","chooseTypeLoader upload video Exterior with repeat")
            // For Exterior, uloId is passed on because the state path and UI store depend on it;
            // the Interior branch does not use it.
            retryUploadWithBackoff {
                uploadExteriorVideo(mediaSet, processingModel, callback, uloId)
            }

            loggerUtils.log("Camera360Manager","chooseTypeLoader check status Exterior with repeat")
            retryUploadWithBackoff { submitProcessingCoroutine(mediaSet, processingModel, uloId) }
        }
    }

    /**
     * Cancels every scope before clearing all camera folders, so that no running step writes into
     * folders being deleted.
     */
    fun cleanup() {
        loggerUtils.log("Camera360Manager","cleanup()")
        scopeRegistry.cancelAll()
        fileUtils.clearAllCameraDirs()
    }

    /**
     * Reuses an existing 360 media set when the manager already knows one for this id, type and
     * uloId, so a retry does not create a duplicate on the server.
     */
    internal suspend fun createMediaSet360(mediaSet: MediaSetCamera360Model, processingModel: ProcessingSubmitCamera360Model, uloId: String?) {
        loggerUtils.log("Camera360Manager","createMediaSet360([${mediaSet}]; [${processingModel}], $uloId)")

        val id = mediaSet.originalMediaSetId
        val type = mediaSet.type

        val mediaSet360Model: MediaSetModel? = mediaSet360Manager.getMediaSet360ByType(id, type, uloId)

        loggerUtils.log("Camera360Manager","createMediaSet360 mediaSet360ModelCanBeNull = ${mediaSet360Model == null}")

        if (mediaSet360Model != null) {
            loggerUtils.log("Camera360Manager","createMediaSet360 handleSuccess")
            handleCreatedMediaSet(mediaSet360Model, mediaSet, processingModel, uloId)
        } else {
            loggerUtils.log("Camera360Manager","createMediaSet360 apiService.createMediaSetCamera360")
            val mediaSetCamera360RequestModel = MediaSetCamera360RequestMapper.toRequest(mediaSet, uloId)
            val response = apiService.createCamera360MediaSet(mediaSetCamera360RequestModel)
            // An unsuccessful response or an empty body throws an IOException, which makes
            // retryUploadWithBackoff try again.
            if (response.isSuccessful) {
                val body: MediaSetModel? = response.body()
                if (body != null) {
                    loggerUtils.log("Camera360Manager","createMediaSet360 handleSuccess response is success id = ${body.id}")
                    handleCreatedMediaSet(body, mediaSet, processingModel, uloId)
                }   else throw IOException("mediaSetModel = null")
            }   else {
                loggerUtils.log("Camera360Manager","createMediaSet360 response with IOException")
                throw IOException("MediaSet360 do not created")
            }
        }
    }

    /**
     * Records a created 360 media set in the UI state and in the saved model, then saves the model
     * so that a later resume skips creation.
     */
    private fun handleCreatedMediaSet(mediaSetModel: MediaSetModel,
                                      mediaSet: MediaSetCamera360Model,
                                      processingModel: ProcessingSubmitCamera360Model,
                                      uloId: String?) {
        loggerUtils.log("Camera360Manager","handleSuccessCreateMediaSet360Model()")

        // A missing collection is recorded as 0.
        val collectionId = mediaSetModel.collection?.id ?: 0L

        loggerUtils.log("Camera360Manager","handleSuccessCreateMediaSet360Model uiStateModelManager.setCollectionIdStateModel(${mediaSet.originalMediaSetId}," +
                "$collectionId, ${mediaSetModel.status}, ${mediaSet.type}, $uloId)")

        uiStateModelManager.setCollectionIdStateModel(mediaSet.originalMediaSetId, collectionId, mediaSetModel, mediaSet.type, uloId)

        loggerUtils.log("Camera360Manager","handleSuccessCreateMediaSet360Model setCollectionIdStateModel(${mediaSet.originalMediaSetId}, " +
                "$collectionId, [$mediaSetModel], ${mediaSet.type}, $uloId)")

        // Interior uploads target the first media set item. If there are no items, the id stays 0
        // and require throws IllegalArgumentException before the model is marked created or saved.
        if(mediaSet.type == "Interior") {
            processingModel.interiorProcessingEntityId = mediaSetModel.mediaSetItems?.firstOrNull()?.id ?: 0L
            loggerUtils.log("Camera360Manager","handleSuccessCreateMediaSet360Model Interior type interiorProcessingEntityId = ${processingModel.interiorProcessingEntityId}")
            require(processingModel.interiorProcessingEntityId != 0L) { "idInteriorProcessingEntity = 0" }
        }

        // The id and the created flag are set only after the checks above pass, so a saved model
        // never says created without a usable 360 id.
        mediaSet.mediaSet360Id = mediaSetModel.id
        processingModel.isCreatedMediaSet360 = true
        loggerUtils.log("Camera360Manager","handleSuccessCreateMediaSet360Model writing model with createdMediaset processingModel = $processingModel")

        saveProcessingModel(processingModel, uloId)
    }

    /**
     * Marks the set as submitted in the UI (state 1) and deletes its media set folder.
     */
    private fun setSubmittedStatus(originalMediaSetId: Long, type: String, uloId: String?) {
        loggerUtils.log("Camera360Manager"," setSubmittedStatusInModel(${originalMediaSetId}, $type, ${uloId})")

        Logger.errorf("4.2 State submitted with 1")

        loggerUtils.log("Camera360Manager"," setSubmittedStatusInModel uiStateModelManager.setSubmitStateModel($originalMediaSetId, " +
                "$type, SUBMIT_STATE_SUBMITTED = 1, $uloId)")

        uiStateModelManager.setSubmitStateModel(originalMediaSetId, type, 1, uloId)

        loggerUtils.log("Camera360Manager"," setSubmittedStatusInModel cleanMediaSet360Folder($originalMediaSetId, $type, $uloId)")
        cleanMediaSet360Folder(originalMediaSetId, type, uloId)

        Logger.errorf("Camera360Manager", "submit: Well done")
    }

    /**
     * Cancels the scopes of every type name for this id, then deletes the camera folder for the
     * id.
     */
    fun resetProcessingState(originalMediaSetId: Long) {
        // The scope keys here are the id followed by each type, e.g. "42Exterior".
        mediaSetTypeNames.values.forEach { scopeRegistry.cancel(originalMediaSetId.toString() + it) }
        fileUtils.clearCameraDir(originalMediaSetId)
    }

    /**
     * Asks the server whether the Exterior 360 set can be submitted, and reacts to the status it
     * returns.
     */
    internal suspend fun checkStatusMediaSetCamera360(originalMediaSetId: Long, mediaSet360Id: Long, processingModel: ProcessingSubmitCamera360Model?, uloId: String?) {
        loggerUtils.log("Camera360Manager","checkStatusMediaSetCamera360($originalMediaSetId, $mediaSet360Id, [$processingModel]; $uloId)")

        loggerUtils.log("Camera360Manager","checkStatusMediaSetCamera360 apiService.checkStatusMediaSetCamera360(mediaSet360Id)")
        val response = apiService.getCamera360SubmitAbility(mediaSet360Id)

        if(response.isSuccessful) {
            loggerUtils.log("Camera360Manager","checkStatusMediaSetCamera360 response is successful")

            // The body is read several times. A null body gives null for every field, and none of
            // the branches below run.
            val mediaSet360Model = response.body()?.mediaset
            val errorDataModel = response.body()?.errorData
            val processingEntitiesList = errorDataModel?.processingEntities?.firstOrNull()
            val unknownErrorModel = errorDataModel?.unknownError
            val errorMessage = getErrorMessage(errorDataModel)

            // Any one of these counts as a failure: a non-empty message, a non-empty first
            // processing entity, or any unknown error. The UI shows the error and the set's files
            // are removed.
            if((errorDataModel != null && errorMessage.isNotEmpty()) ||
                (processingEntitiesList != null && processingEntitiesList.isNotEmpty()) ||
                unknownErrorModel != null) {
                loggerUtils.log("Camera360Manager","checkStatusMediaSetCamera360 Exterior ERROR" +
                        " uiStateModelManager.onErrorHappened($originalMediaSetId, Exterior, $errorMessage, $uloId)")
                Logger.errorf("3.1.5 Exterior ERROR")
                uiStateModelManager.onErrorHappened(originalMediaSetId, "Exterior", errorMessage, uloId)
                loggerUtils.log("Camera360Manager","checkStatusMediaSetCamera360 Exterior ERROR removeMediaSet360Files($originalMediaSetId, Exterior, $uloId)")
                // This also cancels the scope for the id plus "Exterior", which stops any further
                // polling for the set.
                removeMediaSet360Files(originalMediaSetId, "Exterior", uloId)
                return
            }

            // A status not listed here is ignored, and nothing is retried.
            when(response.body()?.status) {
                "preparing_for_submit" -> {
                    loggerUtils.log("Camera360Manager","checkStatusMediaSetCamera360 STATUS_PREPARING_SUBMIT" +
                            " uiStateModelManager.setProcessingState($originalMediaSetId, Exterior, $uloId)")
                    Logger.errorf("3.1.1 Exterior status preparing submit")
                    uiStateModelManager.setProcessingState(originalMediaSetId, "Exterior", uloId, false)

                    // Poll again after a minute while the submit is being prepared
                    delay(60000)
                    // Each later poll is a nested call to this method, so a status that stays
                    // "preparing_for_submit" keeps polling once a minute until the scope is
                    // cancelled.
                    checkStatusMediaSetCamera360(originalMediaSetId, mediaSet360Id, processingModel, uloId)
                }
                "draft" -> {
                    loggerUtils.log("Camera360Manager","checkStatusMediaSetCamera360 STATUS_DRAFT" +
                            " uiStateModelManager.setInitialOrRepeatUploadStateModel($originalMediaSetId, Exterior, $uloId)")
                    Logger.errorf("3.1.2 Exterior status draft")
                    uiStateModelManager.setInitialOrRepeatUploadStateModel(originalMediaSetId, "Exterior", uloId)
                }
                "ready_for_submit" -> {
                    loggerUtils.log("Camera360Manager","checkStatusMediaSetCamera360 STATUS_READY_FOR_SUBMIT")
                    Logger.errorf("3.1.3 Exterior status ready for submit")
                    // The model is nullable here. A null model is neither flagged nor saved, and
                    // the submitted status is still set.
                    processingModel?.isCheckedStatus = true

                    loggerUtils.log("Camera360Manager","checkStatusMediaSetCamera360 STATUS_READY_FOR_SUBMIT processingModel = $processingModel")

                    saveProcessingModel(processingModel, uloId)

                    mediaSet360Model?.let {
                        loggerUtils.log("Camera360Manager","checkStatusMediaSetCamera360 STATUS_READY_FOR_SUBMIT" +
                                " mediaSet360Manager.updateMediaSet360Model($originalMediaSetId, $mediaSet360Model, Exterior, $uloId)")
                        mediaSet360Manager.updateMediaSet360Model2(originalMediaSetId, mediaSet360Model, "Exterior", uloId)
                    }

                    // A uloId of "video" is tracked under ExteriorEvents. Anything else, including
                    // null, is tracked under ExteriorAREvents.
                    val submitCategory = if(uloId == "video") "ExteriorEvents" else "ExteriorAREvents"
                    analyticsManager.trackEvent(submitCategory, "Submit")

                    loggerUtils.log("Camera360Manager","checkStatusMediaSetCamera360 STATUS_READY_FOR_SUBMIT" +
                            " setSubmittedStatusInModel($originalMediaSetId, Exterior, $uloId)")
                    setSubmittedStatus(originalMediaSetId, "Exterior", uloId)
                }
            }
        } else {
            loggerUtils.log("Camera360Manager","checkStatusMediaSetCamera360 response not successful with IOException")
            // Throwing lets the enclosing retryUploadWithBackoff try the check again.
            throw IOException("Exception in check status upload photo Exterior")
        }
    }

    /**
     * Polls the 360 media set until it leaves the AI-processing status. The stored model is then
     * refreshed, and the UI re-checks its status.
     */
    internal suspend fun checkStabilizeStatusMediaSet360(originalMediaSetId: Long, mediaSet360Id: Long, uloId: String?) {
        loggerUtils.log("Camera360Manager","checkStabilizeStatusMediaSet360($originalMediaSetId, $mediaSet360Id, $uloId)")

        loggerUtils.log("Camera360Manager","checkStabilizeStatusMediaSet360 apiService.checkStatusMediaSet360(mediaSet360Id)")
        val response = apiService.getCamera360MediaSet(mediaSet360Id)

        if(response.isSuccessful) {
            loggerUtils.log("Camera360Manager","checkStabilizeStatusMediaSet360 response is successful")

            // A successful response with a null body does nothing.
            response.body()?.let { mediaSet  ->
                if(mediaSet.status != "ai_procesing") {
                    loggerUtils.log("Camera360Manager", "checkStabilizeStatusMediaSet360 mediaSet360Manager.updateMediaSet360Model($originalMediaSetId, $mediaSet, Exterior, $uloId)\n" +
                            "  uiStateModelManager.checkMediaSet360StatusAfterStabilize($originalMediaSetId, Exterior, $uloId)")
                    mediaSet360Manager.updateMediaSet360Model2(originalMediaSetId, mediaSet, "Exterior", uloId)
                    uiStateModelManager.checkStatusAfterStabilize(originalMediaSetId, "Exterior", uloId)
                } else {
                    loggerUtils.log("Camera360Manager","checkStabilizeStatusMediaSet360 MediaSet360Manager.STATUS_AI_PROCESSING" +
                            " uiStateModelManager.setProcessingState($originalMediaSetId, Exterior, $uloId, true)")
                    uiStateModelManager.setProcessingState(originalMediaSetId, "Exterior", uloId, true)
                    // Poll again after a minute while the server is still stabilizing
                    delay(60000)
                    checkStabilizeStatusMediaSet360(originalMediaSetId, mediaSet360Id, uloId)
                }
            }
        } else {
            // The error body is read on the IO dispatcher because reading it can block.
            withContext(Dispatchers.IO) {
                val error = CodedException(response.errorBody()?.string(), response.code())

                loggerUtils.log("Camera360Manager","checkStabilizeStatusMediaSet360 response not success " +
                        "checkStatusFromError( ${error.code})")

                // A 422 is not retried. The UI goes back to uploading, and all scopes and files
                // for the id are dropped.
                if(error.code == 422) {
                    loggerUtils.log("Camera360Manager", "checkStabilizeStatusMediaSet360 status stabilize after exception")
                    uiStateModelManager.setUploadStateModel(originalMediaSetId, "Exterior", 2, uloId)
                    resetProcessingState(originalMediaSetId)
                } else {
                    throw IOException("Exception in check stabilize status upload photo")
                }
            }
        }
    }

    /**
     * Builds the message shown to the user. An unknown error takes precedence, and its message (or
     * "" when null) is used. Otherwise it uses the first file message of the first value of the
     * first processing entity, or "".
     */
    private fun getErrorMessage(errorDataModel: ErrorDataModel?): String {
        val unknownErrorModel = errorDataModel?.unknownError
        val processingEntitiesList = errorDataModel?.processingEntities?.firstOrNull()
        val errorMessage = processingEntitiesList?.values?.firstOrNull()?.files?.firstOrNull()?.message

        return if (unknownErrorModel != null) unknownErrorModel.message ?: ""
               else errorMessage ?: ""
    }

    /**
     * A null model is ignored. The path comes from the model's own id and type plus uloId, so
     * Interior saves with the default null uloId.
     */
    internal fun saveProcessingModel(processingModel: ProcessingSubmitCamera360Model?, uloId: String? = null) {
        processingModel?.let {
            val savedStatePath = fileUtils.getSavedStatePath(processingModel.mediaSet.originalMediaSetId, processingModel.mediaSet.type, uloId)
            fileWriterUtils.writeJson(it, savedStatePath)
        }
    }

    /**
     * Uploads the exterior video to a URL built from the current base URL. On success the uploaded
     * flag is saved.
     */
    private suspend fun uploadExteriorVideo(mediaSet: MediaSetCamera360Model,
                                    processingModel: ProcessingSubmitCamera360Model,
                                    callback: (Int) -> Unit,
                                    uloId: String?) {
        loggerUtils.log("Camera360Manager","uploadExteriorVideo([${mediaSet}];\n[${processingModel}];\ncallback,\n$uloId)")

        val originalMediaSetId = mediaSet.originalMediaSetId
        val mediaSet360Id = processingModel.mediaSet.mediaSet360Id
        val type = mediaSet.type

        uiStateModelManager.setUploadStateModel(originalMediaSetId, type, 2, uloId)

        val multipart = createPhotoPart(mediaSet, callback)
        val baseUrl = BaseUrlResolver.getBaseUrl(testModeManager)
        // The Long id is narrowed to Int for %d. For example, base "B" and id 57 give
        // "B/api/mediasets/57/upload_exterior".
        val url = String.format("%s/api/mediasets/%d/upload_exterior", baseUrl, mediaSet360Id.toInt())
        val shouldStabilize = processingModel.shouldStabilizeOnServerSide

        val bodyPart = apiServiceUploadingVideo.uploadStabilizedVideo(url, multipart, shouldStabilize)

        if(bodyPart.isSuccessful) {
            processingModel.isUploadedPhoto = true
            saveProcessingModel(processingModel, uloId)
        } else {
            val errorCode = CodedException(bodyPart.errorBody()?.string(), bodyPart.code()).code

            // A 400 does not throw. The status is checked instead, so the server's state decides
            // what happens next.
            if(errorCode == 400 ) {
                checkStatusMediaSetCamera360(originalMediaSetId, mediaSet360Id, processingModel, uloId)
            } else {
                throw IOException("Photo Exterior do not uploading")
            }
        }
    }

    /**
     * Wraps the captured file in a multipart part. Its body reports upload progress through
     * callback.
     */
    private suspend fun createPhotoPart(photoModel: MediaSetCamera360Model, callback: (Int) -> Unit): MultipartBody.Part {
        // A null photoPath becomes the empty path.
        val file = File(photoModel.photoPath ?: "")
        val requestFile = FileRequestBody(file, callback)
        // The server expects the field "file" for Interior and "video" for every other type.
        val partName = if(photoModel.type == "Interior") "file" else "video"
        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }

    /**
     * Reads the stored value for the interior camera; a null result becomes "". A missing file
     * throws FileNotFoundException, which fails the upload attempt.
     */
    @Throws(FileNotFoundException::class)
    private fun readStoredType(originalMediaSetId: Long): String {
        val storedTypePath = fileUtils.getInteriorCameraInfoPath(originalMediaSetId)
        return fileWriterUtils.readJson(String::class.java, storedTypePath) ?: ""
    }

    /**
     * Uploads the interior photo to the processing entity recorded in handleCreatedMediaSet.
     */
    private suspend fun uploadInteriorPhoto(mediaSet: MediaSetCamera360Model,
                                        processingModel: ProcessingSubmitCamera360Model,
                                        callback: (Int) -> Unit) {

        loggerUtils.log("Camera360Manager","uploadInteriorPhoto([$mediaSet];\n[$processingModel], callback")

        val id = mediaSet.originalMediaSetId
        val type = mediaSet.type

        Logger.errorf("3.1.2 Uploading with state is 2")
        uiStateModelManager.setUploadStateModel(id, type, 2, null)

        val multipart = createPhotoPart(mediaSet, callback)

        loggerUtils.log("Camera360Manager","uploadInteriorPhoto apiServiceUploadingPhoto.uploadInteriorPhotoCamera360")
        val bodyPart = apiServiceUploadingPhoto.uploadPhotoToInteriorEntity(
            processingModel.interiorProcessingEntityId.toInt(),
            multipart,
            readStoredType(mediaSet.originalMediaSetId)
        )

        if(bodyPart.isSuccessful) {
            // Interior sets count as checked as soon as the upload succeeds, so a resume moves
            // straight on to submitting.
            processingModel.isUploadedPhoto = true
            processingModel.isCheckedStatus = true
            loggerUtils.log("Camera360Manager","uploadInteriorPhoto response is successful processingModel = [$processingModel]")
            // The save uses the default null uloId, the same key that Interior uses for its saved
            // state elsewhere.
            saveProcessingModel(processingModel)
        } else {
            loggerUtils.log("Camera360Manager","uploadInteriorPhoto response not success with IOException")
            throw IOException("Photo Interior do not loading")
        }
    }

    /**
     * Submits the 360 media set; on success it marks the set as submitted.
     */
    internal suspend fun submitPhoto(originalMediaSetId: Long, type: String, mediaSet360Id: Long, uloId: String? = null) {
        loggerUtils.log("Camera360Manager","submit($originalMediaSetId, $type, $mediaSet360Id, $uloId")
        Logger.errorf("4.1 Start submitting with 2")

        loggerUtils.log("Camera360Manager","submit uiStateModelManager.setSubmitStateModel($originalMediaSetId,${type}," +
                " SUBMIT_STATE_SUBMITTING = 2, $uloId)")

        // Switches the UI to submitting (state 2) before the request, so the user sees it even if
        // the call then fails and is retried.
        uiStateModelManager.setSubmitStateModel(originalMediaSetId, type, 2, uloId)

        loggerUtils.log("Camera360Manager","submit apiService.submitMediaSetCamera360(mediaSet360Id.toInt())")
        val bodyPart = apiService.submitCamera360MediaSet(mediaSet360Id.toInt())

        if (bodyPart.isSuccessful) {
            loggerUtils.log("Camera360Manager","submit response is successful")

            // Analytics for submits are tracked only for Interior here; Exterior submits are
            // tracked in checkStatusMediaSetCamera360.
            if(type == "Interior") {
                analyticsManager.trackEvent("InteriorEvents", "Submit")
            }

            loggerUtils.log("Camera360Manager","submit setSubmittedStatusInModel($originalMediaSetId, $type, $uloId)")
            setSubmittedStatus(originalMediaSetId, type, uloId)
        } else {
            loggerUtils.log("Camera360Manager","submit response not successful with IOException")
            throw IOException("Submit not executed correctly")
        }
    }

    // Up to 20 attempts with a delay growing from 1 to 5 seconds
    internal suspend fun <T> retryUploadWithBackoff(block: suspend () -> T): T {
        // The blocks passed in report failure by throwing, for example IOException on an
        // unsuccessful response. The result of the final attempt is returned unchanged.
        return RetryHelper.retryWithBackoff(20, 1000L, 5000L, block = block)
    }

    companion object {
        // Type names keyed by media set kind
        val mediaSetTypeNames = mapOf("v360_interior" to "Interior", "v360_exterior" to "Exterior", "video" to "Video")
    }
}
