/*
 * Drives the upload of one recorded video per media set and type: it creates or reuses a
 * server-side video set, fetches an upload URL, uploads the file with progress, then submits a
 * preview image and marks the set submitted. Progress is checkpointed in a JSON processing model
 * on disk (isCreatedVideoSet, isUploadedVideo, uploadUrl and the renamed video path), so
 * repeatLoadAndSubmitVideo2 can resume from the first unfinished stage and a startup scan can flag
 * sets for retry. Each network stage runs inside retryWithBackoff, and every flow is launched in a
 * coroutine scope obtained from ScopeRegistry by media set and type. UI-visible state (uploading,
 * progress, submit state, errors) is pushed into MediaSet360StateManager, which observeUiState
 * exposes to callers.
 */
package app.video

import app.camera360.MediaSet360Manager
import app.input.JsonFileIO
import app.input.LoggerUtils
import app.input.MediaFileManager
import app.mediaset2.AnalyticsTracker
import app.mediaset2.MediaSet360StateManager
import app.mediaset2.ScopeRegistry
import app.mediaset3.AuthManager
import app.network.MediaSetApi
import app.network.ProcessingUploadApi
import app.network.StabilizedUploadApi
import app.network.VideoFileApi
import app.retry.FileRequestBody
import app.retry.ProgressRequestBody
import app.retry.RetryHelper
import app.svg.export.Logger
import app.observable.MediaSetObservableSource
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.data.models.video.ProcessingSubmitVideoCameraModel
import com.brinedex.data.models.video.VideoSetModel
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton, so every caller shares one ScopeRegistry. The public launch, repeat and submit
 * methods return at once and do their work in coroutines started in the scopes that registry hands
 * out.
 */
@Singleton
class CameraVideoManager @Inject constructor(
    private var apiService: MediaSetApi,
    private val apiServiceScalars: VideoFileApi,
    private val apiServiceUploadingVideo: StabilizedUploadApi,
    private val apiServiceUploadingPhoto: ProcessingUploadApi,
    private val loggerUtils: LoggerUtils,
    private val analyticsManager: AnalyticsTracker,
    private val uiStateModelManager: MediaSet360StateManager,
    private val fileUtils: MediaFileManager,
    private val fileWriterUtils: JsonFileIO,
    private val mediaSet360Manager: MediaSet360Manager
) {

    /**
     * Holds the coroutine scopes for running flows: getScope(mediaSetId, type) is used by each
     * upload or submit, cancel takes a string key, and cancelAll is called by cleanup3.
     */
    private var jobManager =
        ScopeRegistry()

    companion object {
        private const val TAG = "CameraVideoManager"
    }

    /**
     * Reads the checkpointed processing model for a media set. The file path is built from
     * mediaSetId alone, so the same saved model is found whatever type is passed. A missing file
     * yields null, which callers treat as nothing to resume; any other read error propagates to
     * the caller.
     */
    private fun loadProcessingModel(mediaSetId: Long, type: String):
            ProcessingSubmitVideoCameraModel? {
        return try {
            val videoStatePath =
                fileUtils.getVideoSavedStatePath(
                    mediaSetId
                )

            fileWriterUtils.readJson(
                ProcessingSubmitVideoCameraModel::class.java,
                videoStatePath
            )

        } catch (_: FileNotFoundException) {
            null
        }
    }

    /**
     * Scans the camera staging directories and flags every media set that still has a saved
     * processing model as needing a retry. No upload is started here.
     */
    private suspend fun recoverProcessingModel2(type: String) {

        val stragingDirs = fileUtils.listCameraDirNames()

        loggerUtils.log(
            TAG, "recoverProcessingModel($type) " +
                    "arrayMediaSetSize = ${stragingDirs.size}"
        )

        stragingDirs.forEach { dirName ->
            try {
                // Each directory name is parsed as a media set id; for example, a folder named 42
                // loads the model saved for id 42.
                val mediaSetId = dirName.toLong()

                val processingModel =
                    loadProcessingModel(mediaSetId, type)

                if (processingModel != null) {

                    loggerUtils.log(
                        TAG,
                        "recoverProcessingModel processingModel = $processingModel"
                    )

                    // The retry flag is set under the originalMediaSetId stored inside the model,
                    // which shadows the id parsed from the directory name.
                    val mediaSetId = processingModel.videoSet.originalMediaSetId

                    loggerUtils.log(
                        TAG,
                        "recoverProcessingModel " +
                                "uiStateModelManager.setIsNeedRetryStateModel" +
                                "($mediaSetId, $type)"
                    )

                    uiStateModelManager.setIsNeedRetryStateModel(mediaSetId, type, null)
                }

            } catch (_: FileNotFoundException) {
                // A model file that has vanished is only logged, and the scan continues with the
                // next directory.
                loggerUtils.log(
                    TAG,
                    "recoverProcessingModel with FileNotFoundException"
                )
            }
        }
    }

    /**
     * Cancels the job registered under the concatenated key, for example id 42 with type "Video"
     * gives "42Video", and then clears that media set's directory for the type.
     */
    private fun resetVideoFolder(mediaSetId: Long, type: String) {

        jobManager.cancel((mediaSetId.toString() + type))

        fileUtils.clearMediaSetDirectory(
            mediaSetId,
            type, null
        )
    }

    /**
     * Final step of a successful submit: it publishes submit state 1 and then clears the media set
     * directory for this type through MediaFileManager.
     */
    private fun setSubmittedStatus(mediaSetId: Long, type: String) {

        loggerUtils.log(
            TAG,
            " setSubmittedStatusInModel($mediaSetId, $type)"
        )

        Logger.errorf("4.2 State submitted with 1")

        loggerUtils.log(
            TAG,
            " setSubmittedStatusInModel " +
                    "uiStateModelManager.setSubmitStateModel" +
                    "($mediaSetId, " + type + ", " +
                    "SUBMIT_STATE_SUBMITTED = 1)"
        )

        //SUBMIT_STATE_SUBMITTED = 1
        uiStateModelManager.setSubmitStateModel(
            mediaSetId,
            type,
            1,
            null
        )

        loggerUtils.log(
            TAG,
            " setSubmittedStatusInModel cleanMediaSet360Folder($mediaSetId, $type)"
        )

        // Runs after the state update, so the submitted state is already published by the time the
        // directory is cleared.
        fileUtils.clearMediaSetDirectory(
            mediaSetId,
            type, null
        )
        Logger.errorf(TAG, "submit: Well done")
    }

    /**
     * Submits the video set by posting the preview image together with the video file id and the
     * file name from buildVideoFileNames. On success it refreshes the locally stored media set
     * model, records an analytics event and marks the set submitted. Submit state 2 is published
     * first, so the UI shows submitting on every attempt made by the surrounding retryWithBackoff.
     */
    private suspend fun uploadPreviewImageAndSubmit2(
        mediaSetId: Long,
        type: String,
        videoSetId: Long
    ) {

        loggerUtils.log(
            TAG,
            "uploadPreviewImageAndSubmit($mediaSetId, $type"
        )

        Logger.errorf("4.1 Start submitting with 2")

        loggerUtils.log(
            TAG,
            "uploadPreviewImageAndSubmit " +
                    "uiStateModelManager.setSubmitStateModel" +
                    "($mediaSetId," +
                    "$type, " +
                    "SUBMIT_STATE_SUBMITTING = 2)"
        )

        //SUBMIT_STATE_SUBMITTING = 2
        uiStateModelManager.setSubmitStateModel(
            mediaSetId,
            type,
            2,
            null
        )

        val (videoSetIdFile, _, absoluteFileName) =
            buildVideoFileNames(mediaSetId, type)

        val previewImagePath =
            mediaSet360Manager.getVideoPreviewPath(mediaSetId) ?: ""

        val imagePart =
            buildPreviewPart(previewImagePath)

        loggerUtils.log(
            TAG,
            "uploadPreviewImageAndSubmit " +
                    "apiServiceUploadingPhoto" +
                    ".uploadPreviewImageAndSubmit" +
                    "($videoSetIdFile, $absoluteFileName)"
        )

        // The video file id falls back to 0L when the local media set model or its video file is
        // missing.
        val response = apiServiceUploadingPhoto.submitVideoFile(
            videoSetIdFile ?: 0L,
            absoluteFileName,
            imagePart
        )

        // A non-successful response throws IOException to the surrounding retryWithBackoff,
        // leaving the submit state at 2.
        if (!response.isSuccessful) {
            loggerUtils.log(
                TAG,
                "uploadPreviewImageAndSubmit " +
                        "response with IOException"
            )
            throw IOException("Preview image for Video set do not loading")
        }

        val videoSet360Model =
            response.body()

        // A successful response with no body skips the model refresh but is still tracked and
        // marked as submitted.
        if (videoSet360Model != null) {
            loggerUtils.log(
                TAG, "uploadPreviewImageAndSubmit " +
                        "mediaSet360Manager" +
                        ".updateMediaSet360Model" +
                        "($mediaSetId, $videoSet360Model, $type)"
            )

            mediaSet360Manager.updateMediaSet360Model2(
                mediaSetId,
                videoSet360Model,
                type
            )
        }

        analyticsManager.trackEvent(
            "VideoEvents",
            "Submit"
        )

        setSubmittedStatus(mediaSetId, type)
    }

    /**
     * Uploads the local video file to processingModel.uploadUrl, so getUrlForUpload2 must have
     * stored a URL first. The file path comes from processingModel.videoSet, which
     * handleSuccessCreateVideoSet points at the renamed file.
     */
    private suspend fun uploadVideo2(
        videoSet: VideoSetModel,
        processingModel: ProcessingSubmitVideoCameraModel,
        callback: (Int) -> Unit
    ) {
        loggerUtils.log(
            TAG,
            "uploadVideo([$videoSet];" +
                    "\n[$processingModel];" +
                    "\ncallback\")"
        )

        val mediaSetId = videoSet.originalMediaSetId

        val type = videoSet.type

        uiStateModelManager.setUploadStateModel(mediaSetId, type, 2, null)

        val uploadUrl =
            processingModel.uploadUrl

        val file = File(processingModel.videoSet.videoPath)

        // The whole file is read into memory before the request is built. ProgressRequestBody
        // wraps those bytes together with callback, which every caller uses to publish progress
        // state.
        val videoBytes =
            file.readBytes()

        val progressRequestBody =
            ProgressRequestBody(
                videoBytes.toRequestBody(),
                callback
            )

        val call =
            apiServiceUploadingVideo.uploadToUrl(
                uploadUrl,
                "video/mp4",
                progressRequestBody
            )

        // call.execute() blocks the calling thread, so it runs on Dispatchers.IO instead of the
        // scope's own dispatcher.
        val response =
            withContext(Dispatchers.IO) {
                call.execute()
            }

        if (!response.isSuccessful) {
            loggerUtils.log(
                TAG,
                "uploadVideo response with IOException"
            )

            throw IOException("Video do not uploading")
        } else {

            loggerUtils.log(
                TAG,
                "uploadVideo handleSuccess response"
            )

            // The flag is persisted right away, so a later repeat skips the upload and goes
            // straight to submit.
            processingModel.isUploadedVideo = true

            saveProcessingModel(
                processingModel
            )
        }
    }

    /**
     * Writes the model as JSON to the saved-state path of its originalMediaSetId, the same path
     * loadProcessingModel reads. A null model writes nothing.
     */
    private fun saveProcessingModel(
        processingModel: ProcessingSubmitVideoCameraModel?
    ) {

        processingModel?.let {
            val path =
                fileUtils.getVideoSavedStatePath(
                    it.videoSet.originalMediaSetId
                )

            fileWriterUtils.writeJson(
                it,
                path
            )
        }
    }

    /**
     * Runs the remaining stages in order, each under its own retryWithBackoff: fetch the upload
     * URL, upload the file, then submit. The order matters because the upload reads the URL stored
     * by the first stage. Because the stages retry separately, a failing upload reuses the URL
     * already fetched instead of asking for a new one.
     */
    private suspend fun chooseTypeLoader3(
        videoSet: VideoSetModel,
        processingModel: ProcessingSubmitVideoCameraModel,
        callback: (Int) -> Unit
    ) {

        loggerUtils.log(
            TAG,
            "chooseTypeLoader([$videoSet];" +
                    "\n[$processingModel]," +
                    "\ncallback"
        )

        loggerUtils.log(
            TAG,
            "chooseTypeLoader get url for upload"
        )

        retryWithBackoff {
            getUrlForUpload2(videoSet, processingModel)
        }

        loggerUtils.log(
            TAG,
            "chooseTypeLoader upload video " +
                    "Video with repeat"
        )

        retryWithBackoff {
            uploadVideo2(
                videoSet,
                processingModel,
                callback
            )
        }

        loggerUtils.log(
            TAG,
            "chooseTypeLoader submit start " +
                    "Video with repeat"
        )

        Logger.errorf("4. Submit start")

        // Submit passes the type held in videoSet.type.
        retryWithBackoff {
            uploadPreviewImageAndSubmit2(
                videoSet.originalMediaSetId,
                videoSet.type,
                videoSet.videoSetId
            )
        }
    }

    // ================= FILE PART =================

    private suspend fun buildPreviewPart(
        photoPath: String
    ): MultipartBody.Part {

        // Wraps the preview file as a multipart form field named preview_image, using the file's
        // own name as the upload filename.
        val file =
            File(photoPath)

        val requestBody =
            FileRequestBody(
                file, null
            )

        return MultipartBody.Part
            .createFormData(
                "preview_image",
                file.name,
                requestBody
            )
    }

    /**
     * Makes sure a server-side video set exists for the media set and type. A media set model
     * already stored locally for them is reused without a network call; otherwise one is created
     * through apiService. Either way, handleSuccessCreateVideoSet records the result and sets the
     * checkpoint flag.
     */
    private suspend fun createVideoSet2(
        videoSet: VideoSetModel,
        processingModel: ProcessingSubmitVideoCameraModel
    ) {

        loggerUtils.log(
            TAG,
            "createVideoSet([$videoSet]; " +
                    "[$processingModel])"
        )

        val mediaSetId = videoSet.originalMediaSetId
        val type = videoSet.type

        val videoSetModelCanBeNull =
            mediaSet360Manager.getMediaSet360ByType(mediaSetId, type)

        loggerUtils.log(
            TAG,
            "createVideoSet " +
                    "videoSetModelCanBeNull = ${videoSetModelCanBeNull == null}"
        )

        if (videoSetModelCanBeNull != null) {

            loggerUtils.log(
                TAG,
                "createVideoSet handleSuccess"
            )

            handleSuccessCreateVideoSet(
                videoSetModelCanBeNull,
                videoSet,
                processingModel
            )
        } else {

            loggerUtils.log(
                TAG,
                "createVideoSet " +
                        "apiService.createVideoSet"
            )

            val request =
                AuthManager.buildVideoSetRequest(
                    videoSet
                )

            val response =
                apiService.createVideoMediaSet(
                    request
                )

            // A failed response or an empty body throws IOException to the surrounding
            // retryWithBackoff, and nothing is checkpointed until a model is in hand.
            if (!response.isSuccessful) {

                loggerUtils.log(
                    TAG,
                    "createVideoSet " +
                            "response with IOException"
                )

                throw IOException(
                    "VideoSet do not created"
                )
            } else {

                val videoSetModel =
                    response.body() ?: throw IOException(
                        "videoSetModel = null"
                    )

                loggerUtils.log(
                    TAG,
                    "createVideoSet handleSuccess " +
                            "response is success " +
                            "id = ${videoSetModel.id}"
                )

                handleSuccessCreateVideoSet(
                    videoSetModel,
                    videoSet,
                    processingModel
                )
            }
        }
    }

    /**
     * All network stages share one policy: maxRetries 20, a first delay of 1000 ms and delays
     * capped at 5000 ms. RetryHelper decides how the delay grows between attempts.
     */
    private suspend fun retryWithBackoff(
        block: suspend () -> Unit
    ) {

        RetryHelper.retryWithBackoff(
            maxRetries = 20,
            initialDelayMs = 1_000L,
            maxDelayMs = 5_000L,
            block = block
        )
    }

    /**
     * Asks the server for an upload link for the video file id and absolute file name, then stores
     * it in processingModel.uploadUrl and persists the model for uploadVideo2.
     */
    private suspend fun getUrlForUpload2(
        videoSet: VideoSetModel,
        processingModel: ProcessingSubmitVideoCameraModel
    ) {

        loggerUtils.log(
            TAG,
            "getUrlForUpload([$videoSet]; " +
                    "[$processingModel])"
        )

        val mediaSetId = videoSet.originalMediaSetId

        val type = videoSet.type

        val (videoSetIdFile, _, absoluteFileName) =
            buildVideoFileNames(mediaSetId, type)

        // Uses the same file id and name as the final submit, both taken from buildVideoFileNames.
        val response =
            apiServiceScalars.getS3UploadLink(
                videoSetIdFile ?: 0L,
                absoluteFileName
            )

        if (!response.isSuccessful) {

            loggerUtils.log(
                TAG,
                "getUrlForUpload " +
                        "response with IOException"
            )

            throw IOException("Fail get url for upload")
        } else {

            val presignedUrl =
                response.body() ?: throw IOException(
                    "url = null"
                )

            loggerUtils.log(
                TAG,
                "getUrlForUpload handleSuccess " +
                        "response is success " +
                        "url = $presignedUrl"
            )

            processingModel.uploadUrl =
                presignedUrl

            saveProcessingModel(
                processingModel
            )
        }
    }

    /**
     * Derives from the locally stored media set model the video file id, a local file name and the
     * name sent to the server. Example: video file id 17 and model name car give (17, "17.mp4",
     * "car.mp4"). With no model or no video file, the id is null and the second name becomes
     * "video.mp4".
     */
    private fun buildVideoFileNames(
        mediaSetId: Long,
        type: String
    ): Triple<Long?, String, String> {

        val mediaSet360Model =
            mediaSet360Manager.getMediaSet360ByType(
                mediaSetId,
                type
            )

        val videoSetIdFile =
            mediaSet360Model?.videoFile?.id

        // Видео файл
        val videoFileName =
            if (videoSetIdFile != null)
                videoSetIdFile.toString() + ".mp4"
            else "video.mp4"

        val fileNameWithoutExtension =
            mediaSet360Model?.name ?: ""

        val absoluteFileName =
            fileNameWithoutExtension + ".mp4"

        return Triple(
            videoSetIdFile,
            videoFileName,
            absoluteFileName
        )
    }

    /**
     * Applies a created or reused video set: it stores its collection id and model in the UI
     * state, copies its id into videoSet.videoSetId, renames the recorded video to the path built
     * from the video file id and sets isCreatedVideoSet. The model is saved last, so if the flow
     * stops before this point, isCreatedVideoSet stays false and the next repeat creates or reuses
     * the set again.
     */
    private fun handleSuccessCreateVideoSet(
        videoSetModel: MediaSetModel,
        videoSet: VideoSetModel,
        processingModel: ProcessingSubmitVideoCameraModel
    ) {

        loggerUtils.log(
            TAG,
            "handleSuccessCreateVideoSetModel()"
        )

        // A model without a collection is recorded with collection id 0L.
        val collectionMediaSetId =
            videoSetModel.collection?.id ?: 0L

        loggerUtils.log(
            TAG,
            "handleSuccessCreateVideoSetModel " +
                    "uiStateModelManager.setCollectionIdStateModel" +
                    "(${videoSet.originalMediaSetId}," +
                    "$collectionMediaSetId, " +
                    "${videoSetModel.status}, " +
                    "${videoSet.type})"
        )

        uiStateModelManager.setCollectionIdStateModel(
            videoSet.originalMediaSetId,
            collectionMediaSetId,
            videoSetModel,
            videoSet.type, null
        )

        loggerUtils.log(
            TAG,
            "handleSuccessCreateVideoSetModel " +
                    "setCollectionIdStateModel" +
                    "(${videoSet.originalMediaSetId}, " +
                    "$collectionMediaSetId, " +
                    "[$videoSetModel], " +
                    videoSetModel.type + ")"
        )

        // In both shown call paths, videoSet is the same object as processingModel.videoSet, so
        // this id is also written with the model below.
        videoSet.videoSetId =
            videoSetModel.id

        val oldVideoPath =
            videoSet.videoPath ?: ""

        val newVideoPath =
            fileUtils.getVideoFilePath(
                videoSet.originalMediaSetId,
                videoSetModel.videoFile?.id.toString()
            )

        // The path returned by renameFile, not newVideoPath, is stored, so the upload reads
        // whatever location the rename reports.
        processingModel.videoSet.videoPath =
            fileUtils.renameFile(
                oldVideoPath,
                newVideoPath
            )

        processingModel.isCreatedVideoSet =
            true

        loggerUtils.log(
            TAG,
            "handleSuccessCreateVideoSetModel " +
                    "writing model with createdMediaset " +
                    "processingModel = $processingModel"
        )

        saveProcessingModel(
            processingModel
        )
    }

    // ================= PUBLIC API ======================

    fun repeatLoadAndSubmitVideo2(
        mediaSetId: Long,
        type: String
    ) {

        // Resumes an interrupted upload from the saved checkpoint: the first flag still false
        // decides where to restart. Without a saved model there is nothing to resume.
        loggerUtils.log(
            TAG,
            "press repeatLoadAndSubmitVideo" +
                    "($mediaSetId, $type)"
        )

        jobManager.getScope(mediaSetId, type)
            .launch {
                try {
                    val processingModel =
                        loadProcessingModel(
                            mediaSetId,
                            type
                        )

                    // No checkpoint: if the video folder still holds this set's video, its job and
                    // folder are reset and the state returns to initial-or-repeat. Otherwise the
                    // call ends without changing any state.
                    if (processingModel == null) {

                        loggerUtils.log(
                            TAG,
                            "repeatLoadAndSubmitVideo " +
                                    "if there is video, but " +
                                    "processingModel is null " +
                                    "for exterior"
                        )

                        val (videoSetIdFile, _, _) =
                            buildVideoFileNames(mediaSetId, type)

                        val hasVideoInFolder = uiStateModelManager.hasVideoInVideoFolder(
                            mediaSetId,
                            videoSetIdFile
                        )

                        if (hasVideoInFolder) {

                            loggerUtils.log(
                                TAG,
                                "repeatLoadAndSubmitVideo " +
                                        "Exterior type and has video " +
                                        "in extrior folder " +
                                        "(InitialOrRepeatState)"
                            )

                            resetVideoFolder(
                                mediaSetId,
                                type
                            )

                            uiStateModelManager
                                .setInitialOrRepeatUploadStateModel(
                                    mediaSetId,
                                    type, null
                                )
                            return@launch
                        } else
                            return@launch
                    }

                    loggerUtils.log(
                        TAG,
                        "repeatLoadAndSubmitVideo " +
                                "processingModel = $processingModel"
                    )

                    // Upload state 2 is published before any branch is chosen, even in the final
                    // branch, which then replaces it.
                    uiStateModelManager.setUploadStateModel(
                        mediaSetId,
                        type,
                        2, null
                    )

                    // Собираем данные в зависимости от состояния
                    when {
                        // Сценарий 2: VideoSet не создан
                        !processingModel.isCreatedVideoSet -> {

                            loggerUtils.log(
                                TAG,
                                "repeatLoadAndSubmitVideo " +
                                        "processingModel.isCreatedVideoSet = false"
                            )

                            retryWithBackoff {
                                createVideoSet2(
                                    processingModel.videoSet,
                                    processingModel
                                )
                            }

                            // After the set is created, the URL, upload and submit stages run
                            // exactly as in a first upload.
                            chooseTypeLoader3(
                                processingModel.videoSet,
                                processingModel
                            ) { currentBytes ->
                                uiStateModelManager
                                    .setProgressStateModel(
                                        mediaSetId,
                                        type,
                                        currentBytes, null
                                    )
                            }
                        }
                        // Сценарий 3: Видео не загружено
                        !processingModel.isUploadedVideo -> {

                            loggerUtils.log(
                                TAG,
                                "repeatLoadAndSubmitVideo " +
                                        "processingModel.isUploadedVideo= false"
                            )

                            // The upload URL is fetched again here, because chooseTypeLoader3
                            // always starts with getUrlForUpload2.
                            chooseTypeLoader3(
                                processingModel.videoSet,
                                processingModel
                            ) { currentBytes ->
                                uiStateModelManager.setProgressStateModel(
                                    mediaSetId,
                                    type,
                                    currentBytes, null
                                )
                            }
                        }
                        // Сценарий 4: Отправления не отправлены
                        !processingModel.isSubmitted -> {

                            loggerUtils.log(
                                TAG,
                                "repeatLoadAndSubmitVideo " +
                                        "processingModel.isSubmitted = false"
                            )

                            Logger.debugf("submit start")

                            // The set is created and uploaded but not submitted, so only the
                            // submit stage is repeated.
                            retryWithBackoff {
                                uploadPreviewImageAndSubmit2(
                                    mediaSetId,
                                    type,
                                    processingModel.videoSet.videoSetId
                                )
                            }
                        }
                        // Сценарий 5: Все завершено
                        else -> {

                            loggerUtils.log(
                                TAG,
                                "repeatLoadAndSubmitVideo " +
                                        "else set InitialOrRepeatState"
                            )

                            // Every flag is set, so the state goes back to initial-or-repeat.
                            uiStateModelManager
                                .setInitialOrRepeatUploadStateModel(
                                    mediaSetId,
                                    type, null
                                )
                        }
                    }

                } catch (e: CancellationException) {
                    // Cancellation is rethrown, so cancelling the scope ends the coroutine instead
                    // of being reported as an upload error.
                    throw e
                } catch (e: Exception) {

                    // Any other failure is logged and passed to onErrorHappened for this media set
                    // and type.
                    loggerUtils.log(
                        TAG,
                        "repeatLoadAndSubmitVideo " +
                                "with exception = ${e.message}"
                    )

                    // An exception with a null message reports its string form instead.
                    (e.message ?: e.toString()).let {
                        uiStateModelManager.onErrorHappened(
                            mediaSetId, type,
                            it, null
                        )
                    }
                }
            }
    }

    /**
     * Submits an already uploaded video set on its own, using the id of the locally stored media
     * set model for this media set and type.
     */
    fun submitVideo2(
        mediaSetId: Long,
        type: String
    ) {

        loggerUtils.log(
            TAG,
            "press submitVideo($mediaSetId, $type)"
        )

        jobManager.getScope(mediaSetId, type).launch {
            try {
                Logger.debugf("submit start")

                val mediaSet360Model = mediaSet360Manager
                    .getMediaSet360ByType(
                        mediaSetId,
                        type
                    )

                val videoSetId =
                    mediaSet360Model?.id

                loggerUtils.log(
                    TAG,
                    "submitVideo start submit " +
                            "with videoSetId = $videoSetId"
                )

                // A missing model throws NullPointerException, which the catch below reports
                // through onErrorHappened like any other failure.
                if (videoSetId == null) {

                    loggerUtils.log(
                        TAG,
                        "submitVideo start submit " +
                                "videoSetId == null"
                    )

                    throw NullPointerException(
                        "submitPhoto videoSetId == null"
                    )

                } else {

                    loggerUtils.log(
                        TAG, "submitVideo submit" +
                                " with repeat"
                    )

                    retryWithBackoff {
                        uploadPreviewImageAndSubmit2(
                            mediaSetId,
                            type,
                            videoSetId
                        )
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {

                loggerUtils.log(
                    TAG,
                    "submitVideo start submit with " +
                            "exception = ${e.message}"
                )

                (e.message ?: e.toString()).let {

                    uiStateModelManager.onErrorHappened(
                        mediaSetId, type,
                        it, null
                    )
                }
            }
        }
    }

    /**
     * Starts the startup scan in the registry's default scope with type "Video". It only flags
     * sets for retry.
     */
    fun recoverVideoProcessing() {

        jobManager.getDefaultScope()
            .launch {
                recoverProcessingModel2("Video")
            }
    }

    /**
     * Cancels every registered job before clearing all camera directories, so cancellation is
     * requested before the files those jobs use are deleted.
     */
    fun cleanup3() {

        loggerUtils.log(
            TAG,
            "cleanup()"
        )

        jobManager.cancelAll()

        fileUtils.clearAllCameraDirs()
    }

    /**
     * Cancels the job registered under the bare media set id string, for example "42". Unlike the
     * key used by resetVideoFolder, this key has no type suffix.
     */
    fun cancelJob(mediaSetId: Long) {

        jobManager.cancel(
            mediaSetId.toString()
        )
    }

    /**
     * Returns the observable state store that every flow in this class writes to for this media
     * set and type.
     */
    fun observeUiState(
        mediaSetId: Long,
        type: String
    ): MediaSetObservableSource {
        return uiStateModelManager.getStateModelStore(
            mediaSetId, type, null
        )
    }

    /**
     * Starts a first upload for a newly recorded video. It checkpoints a new processing model,
     * publishes the uploading state with the preview image, then creates the video set and runs
     * the URL, upload and submit stages.
     */
    fun launchLoadAndSubmitVideo2(
        videoSet: VideoSetModel
    ) {

        loggerUtils.log(
            TAG,
            "launchLoadAndSubmitVideo($videoSet)"
        )

        val mediaSetId =
            videoSet.originalMediaSetId

        val type = videoSet.type

        jobManager.getScope(mediaSetId, type).launch {

            val processingModel =
                ProcessingSubmitVideoCameraModel(
                    false, false, false, videoSet, ""
                )

            val previewImagePath =
                videoSet.previewImage ?: ""

            Logger.errorf("1. Called load photo ")

            loggerUtils.log(
                TAG,
                "launchLoadAndSubmitVideo " +
                        "setUploadingState($mediaSetId, $type, $previewImagePath)"
            )

            uiStateModelManager.setUploadingState(
                mediaSetId,
                type,
                previewImagePath, null
            )

            loggerUtils.log(
                TAG,
                "launchLoadAndSubmitVideo " +
                        "writing model = $processingModel"
            )

            Logger.errorf("Writing model")

            // The model is saved before any network call, so a repeat or the startup scan can find
            // it if the flow stops. This runs outside the try, so a write failure is not passed to
            // onErrorHappened.
            saveProcessingModel(
                processingModel
            )

            try {
                loggerUtils.log(
                    TAG,
                    "launchLoadAndSubmitVideo " +
                            "createVideoSet with repeat"
                )

                Logger.errorf("Create videoSet")

                retryWithBackoff {
                    createVideoSet2(
                        videoSet,
                        processingModel
                    )
                }

                loggerUtils.log(
                    TAG,
                    "launchLoadAndSubmitVideo " +
                            "Start uploading must be " +
                            "with percent"
                )

                Logger.errorf("3. Start uploading must be with percent")

                // Progress values from the upload are forwarded to the UI state for this media set
                // and type.
                chooseTypeLoader3(
                    videoSet,
                    processingModel
                ) { currentBytes ->

                    uiStateModelManager.setProgressStateModel(
                        mediaSetId, type,
                        currentBytes, null
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {

                loggerUtils.log(
                    TAG,
                    "launchLoadAndSubmitVideo with exception = ${e.message}"
                )

                (e.message ?: e.toString()).let {

                    uiStateModelManager.onErrorHappened(
                        mediaSetId, type,
                        it, null
                    )
                }
            }
        }
    }
}
