/*
 * Runs a 360 camera capture screen: it points the camera client at an address, fetches camera info
 * with retries, opens a session first for two model strings, starts the live stream, and on
 * request captures a photo, polls its status and downloads it. Results come back through ApiClient
 * callbacks. Info-fetch retries use a main-looper Handler, while status polling and file writing
 * use an IO coroutine scope, and onDestroy stops both. setMediaSetProductData must run before
 * takePhoto or savedPhotoPath, because mediaSetId picks both file paths. cameraInfo stays empty
 * until an info fetch succeeds, so a photo taken earlier is saved with an empty info string.
 */
package app.camera

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.error.CodedException
import app.input.JsonFileIO
import app.input.LoggerUtils
import app.input.MediaFileManager
import app.mediaset2.AnalyticsTracker
import app.camera360.ApiClient
import app.res.StringIds
import app.svg.export.ActivityStrings
import app.svg.export.Logger
import app.camera.BasePresenter
import app.view.contract.InteriorCameraView
import com.brinedex.data.models.camera360.ApiServiceParamsModel
import com.brinedex.data.models.misc.MediaSetProductDataModel
import com.brinedex.misc.extensions.parseIntList
import com.brinedex.misc.extensions.writeBodyToFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.io.File
import javax.inject.Inject

/**
 * Every view call uses view?., so a callback that arrives while view is null does nothing.
 */
class InteriorCameraPresenter @Inject constructor(
    private val interiorCameraManager: ApiClient,
    private val androidResourceProvider: ActivityStrings,
    private val fileUtils: MediaFileManager,
    private val fileWriterUtils: JsonFileIO,
    private val analyticsManager: AnalyticsTracker,
    private val loggerUtils: LoggerUtils,

    ) : BasePresenter<InteriorCameraView>() {

    /**
     * Stays 0 until setMediaSetProductData runs, and selects both the image file and the
     * camera-info file.
     */
    private var mediaSetId: Long = 0
    private var productId: Int = 0
    private var mediaSetName: String = ""
    private var productDimensions: MutableList<Int> = mutableListOf()
    /**
     * Assigned only inside the handlePhoto coroutine, so reading it before a download has been
     * saved throws.
     */
    private lateinit var photoPath: File
    /**
     * Built as "model firmware", so model "X" with firmware "1.2" gives "X 1.2". It becomes the
     * info file content when a photo is downloaded.
     */
    private var cameraInfo: String = ""

    fun trackScreen() {
        analyticsManager.trackScreen(SCREEN_NAME)
    }

    fun setMediaSetProductData(mediaSetProductDataModel: MediaSetProductDataModel) {
        mediaSetId = mediaSetProductDataModel.idMediaSet
        productId = mediaSetProductDataModel.productID
        mediaSetName = mediaSetProductDataModel.nameMediaSet
        // A null dimensions string keeps the previous list rather than clearing it.
        mediaSetProductDataModel.productDimensions?.let {
            productDimensions = it.parseIntList() as MutableList<Int>
        }
    }

    /**
     * A null argument configures the client with a fixed default address, and a non-null one uses
     * its credentials. retryCount is reset so each call gets the full set of attempts.
     */
    fun takeInfo(apiServiceParamsModel: ApiServiceParamsModel?) {
        loggerUtils.log("PreviewCameraPresenter", "takeInfo(apiServiceParamsModel: ApiServiceParamsModel?)")
        if (apiServiceParamsModel == null) {
            loggerUtils.log("PreviewCameraPresenter", "takeInfo(apiServiceParamsModel: ApiServiceParamsModel?) ip = http://192.168.1.1")
            interiorCameraManager.configureWithIp("http://192.168.1.1")
        } else {
            loggerUtils.log("PreviewCameraPresenter", "takeInfo(apiServiceParamsModel: ApiServiceParamsModel?) ip = ${apiServiceParamsModel.ipCamera360}")
            interiorCameraManager.configureWithCredentials(apiServiceParamsModel)
        }
        loggerUtils.log("PreviewCameraPresenter", "takeInfo(apiServiceParamsModel: ApiServiceParamsModel?) reloadTakeInfo()")
        retryCount = 0
        reloadTakeInfo()
    }

    /**
     * Bound to the main looper, so delayed retries run on the main thread. onDestroy clears it
     * too.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    var retryCount: Int = 0

    // Retries every 2 seconds until the fifth failure, then shows the error.
    private fun reloadTakeInfo() {
        loggerUtils.log("PreviewCameraPresenter", "reloadTakeInfo()")
        // Dropping pending callbacks before each fetch keeps a second takeInfo call from starting
        // a parallel retry chain next to one that is already waiting.
        handler.removeCallbacksAndMessages(null)
        interiorCameraManager.getTakeInfo { model, networkException ->
            if (networkException != null) {
                loggerUtils.log("PreviewCameraPresenter", "reloadTakeInfo() callback error")
                retryCount += 1
                Logger.debugf("PreviewCamera360 erorr ${networkException.message} ")
                // Starting from 0, failures one to four each post a retry and the fifth shows the
                // dialog. That makes one initial attempt plus four retries, about 8 seconds of
                // delay in total.
                if (retryCount >= 5) {
                    Logger.debugf("PreviewCamera360 show error ${networkException.message} ")
                    // A null or empty message falls back to the localized connection-failed
                    // string.
                    if (networkException.message.isNullOrEmpty().not()) {
                        loggerUtils.log("PreviewCameraPresenter", "reloadTakeInfo() callback error error.message = ${networkException.message}")
                        view?.showCamera360ErrorDialog(networkException.message)
                    } else {
                        loggerUtils.log("PreviewCameraPresenter", "reloadTakeInfo() callback error Connection failed!")
                        view?.showCamera360ErrorDialog(androidResourceProvider.loadString(StringIds.connectionFailed))
                    }
                } else if (retryCount < 5) {
                    Logger.debugf("PreviewCamera360 reload after delay ${networkException.message} ")
                    handler.postDelayed({
                        reloadTakeInfo()
                    }, 2000)
                }
            } else {
                loggerUtils.log("PreviewCameraPresenter", "reloadTakeInfo() callback setCameraInfo $model")
                Logger.debugf("PreviewCamera360 setCameraInfo $model ")
                // A null model with no error ends the chain here: no stream starts and no dialog
                // is shown.
                model?.let {
                    cameraInfo = "${it.model} ${it.firmwareVersion}"
                    view?.setCameraInfo(model)
                    // THETA S and SC need a session with the API version set before the live stream.
                    if (model.model == "RICOH THETA S" || model.model == "RICOH THETA SC") {
                        loggerUtils.log("PreviewCameraPresenter", "reloadTakeInfo() callback startSessionSetApiVersion()")
                        startSessionSetApiVersion()
                    } else {
                        loggerUtils.log("PreviewCameraPresenter", "reloadTakeInfo() callback loadLiveStream()")
                        loadLiveStream()
                    }
                }
            }
        }
    }

    /**
     * Any error shows the fixed "API VERSION ERROR" text and stops. Success moves on to the live
     * stream.
     */
    private fun setApiVersion(sessionId: String) {
        loggerUtils.log("PreviewCameraPresenter", "setApiVersion(sessionId: String) setOptions($sessionId)")
        interiorCameraManager.fetchSession(sessionId) { model, networkException ->
            if (networkException != null) {
                loggerUtils.log("PreviewCameraPresenter", "setApiVersion(sessionId: String) callback error error.message = ${networkException.message} (API VERSION ERROR)")
                view?.showCamera360ErrorDialog("API VERSION ERROR")
            } else {
                loggerUtils.log("PreviewCameraPresenter", "setApiVersion(sessionId: String) callback loadLiveStream()")
                loadLiveStream()
            }
        }
    }

    /**
     * The session id is read from model.results.sessionId. If the model, results or id is null,
     * nothing follows, so the screen gets neither a stream nor a dialog.
     */
    private fun startSessionSetApiVersion() {
        loggerUtils.log("PreviewCameraPresenter", "startSessionSetApiVersion() startSession")
        interiorCameraManager.fetchCameraList { model, networkException ->
            if (networkException != null) {
                loggerUtils.log("PreviewCameraPresenter", "startSessionSetApiVersion() callback error with error.message = ${networkException.message} (API VERSION ERROR)")
                view?.showCamera360ErrorDialog("API VERSION ERROR")
            } else {
                loggerUtils.log("PreviewCameraPresenter", "startSessionSetApiVersion() callback model = $model")
                model?.let {
                    loggerUtils.log("PreviewCameraPresenter", "startSessionSetApiVersion() callback model != null")
                    model.results?.let { results ->
                        results.sessionId?.let {
                            loggerUtils.log("PreviewCameraPresenter", "startSessionSetApiVersion() callback model != null sessionId != null setApiVersion(sessionId)")
                            setApiVersion(it)
                        }
                    }
                }

            }
        }
    }

    /**
     * An empty SSID is reported as "Router" and a non-empty one as "Direct", each formatted into
     * the connection label.
     */
    fun updateConnectionType(cameraWifiSSID: String) {
        if (cameraWifiSSID.length > 0) {
            trackEvent(String.format(EVENT_LABEL_FORMAT , "Direct"))
        } else {
            trackEvent(String.format(EVENT_LABEL_FORMAT , "Router"))
        }
    }

    /**
     * Returns the image path only when both the image and its info file exist. Otherwise it
     * returns an empty string, so a photo without its info file counts as not saved.
     */
    val savedPhotoPath: String
        get() {
            val imageFile = fileUtils.getInteriorImageFile(mediaSetId)
            val infoFileLocation = fileUtils.getInteriorCameraInfoPath(mediaSetId)
            val infoFile = File(infoFileLocation)

            if (imageFile.exists() && infoFile.exists()) {
                return imageFile.absolutePath
            }

            return ""
        }

    /**
     * The view receives liveStream whether or not an error came back. The error is only logged and
     * printed.
     */
    fun loadLiveStream() {
        loggerUtils.log("PreviewCameraPresenter", "loadLiveStream() getLiveStream")
        interiorCameraManager.fetchCameraInfo { liveStream, networkException ->
            if (networkException != null) {
                loggerUtils.log("PreviewCameraPresenter", "loadLiveStream() callback error = ${networkException.message}")
            }
            networkException?.printStackTrace()
            Logger.debugf("set source")
            loggerUtils.log("PreviewCameraPresenter", "loadLiveStream() callback set live stream")
            view?.showLivestream(liveStream)
        }
    }

    /**
     * Shows the progress dialog. onCompletedPhoto360 is the success result, and failures from the
     * capture, status or download calls go through handleError.
     */
    fun takePhoto() {
        loggerUtils.log("PreviewCameraPresenter", "takePhoto()")
        trackEvent("Take photo")
        view?.showProgressDialog()
        loggerUtils.log("PreviewCameraPresenter", "interiorCameraManager.shootAndTakeID")
        interiorCameraManager.takePhotoId { model, networkException ->
            if (networkException != null) {
                loggerUtils.log("PreviewCameraPresenter", "interiorCameraManager.shootAndTakeID handleError(error)")
                handleError(networkException)
            } else {
                loggerUtils.log("PreviewCameraPresenter", "interiorCameraManager.shootAndTakeID checkStatus with model = $model")
                checkStatus(model?.id.toString())
            }
        }
    }


    // Polls the capture status every second until it is done, then downloads the photo.
    private fun checkStatus(id: String) {
        loggerUtils.log("PreviewCameraPresenter", "checkStatus($id: String)")
        interiorCameraManager.getTakePhotoStatus(id) { model, networkException ->
            if (networkException != null) {
                loggerUtils.log("PreviewCameraPresenter", "checkStatus(id: String) callback handleError(error)")
                handleError(networkException)
            } else if (DONE_STATE == model?.state) {
                loggerUtils.log("PreviewCameraPresenter", "checkStatus(id: String) callback DONE == ${model?.state} and model = $model")
                // A missing fileUrl becomes an empty string, which is still passed to
                // downloadFile.
                var urlPhoto = model?.statusParametersResultModel?.fileUrl.orEmpty()
                Log.d("urlPhoto", urlPhoto)
                loggerUtils.log("PreviewCameraPresenter", "checkStatus(id: String)  interiorCameraManager.downloadFile")
                // A download error is passed to handleError. Otherwise the camera info is written
                // first, and a null body means handlePhoto saves nothing.
                interiorCameraManager.downloadFile(
                    urlPhoto,
                    { body, networkException ->
                        if (networkException != null) {
                            handleError(networkException)
                        } else {
                            fileWriterUtils.writeJson(
                                cameraInfo,
                                fileUtils.getInteriorCameraInfoPath(mediaSetId)
                            )
                            loggerUtils.log("PreviewCameraPresenter", "checkStatus(id: String)  interiorCameraManager.downloadFile callback handlePhoto()")
                            handlePhoto(body)
                        }
                    },
                )
            } else {
                loggerUtils.log("PreviewCameraPresenter", "checkStatus(id: String) callback DONE != ${model?.state}")
                // The poll has no attempt cap and repeats until the state is done or an error
                // arrives. Because it runs in coroutineScope, cancelling that scope stops it, and
                // later polls start from an IO thread.
                coroutineScope.launch {
                    delay(1000)
                    checkStatus(id)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once cancelled, the scope cannot run new coroutines, so polling and saving cannot resume
        // on this presenter after onDestroy.
        coroutineScope.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * With SupervisorJob, a failure in one launched coroutine does not cancel its siblings. The IO
     * dispatcher keeps file writing off the main thread.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private fun handlePhoto(model: ResponseBody?) {
        loggerUtils.log("PreviewCameraPresenter", "handlePhoto(model: ResponseBody?)")
        coroutineScope.launch {
            // The path is looked up again on each save from the current mediaSetId.
            photoPath = fileUtils.getInteriorImageFile(mediaSetId)
            model?.let {
                // The view is told only when writeBodyToFile returns true. A false result or a
                // null body leaves the screen without a completion callback, and the view call
                // switches to Main.
                if (it.writeBodyToFile(photoPath)) {
                    withContext(Dispatchers.Main) {
                        loggerUtils.log("PreviewCameraPresenter", "handlePhoto(model: ResponseBody?) view?.onCompletedPhoto360(photoPath.absolutePath)")
                        view?.onCompletedPhoto360(photoPath.absolutePath)
                    }
                }
            }
        }
    }

    private fun handleError(error: Throwable) {
        loggerUtils.log("PreviewCameraPresenter", "handleError(error: Throwable)")
        // A CodedException with code 403 shows the generic error message. Every other code, and
        // any other Throwable, is passed to showErrorDialog.
        when (error) {
            is CodedException -> {
                if (error.code == 403) {
                    loggerUtils.log("PreviewCameraPresenter", "handleError(error: Throwable) error is NetworkException and error.code == 403")
                    view?.showErrorMessage()
                } else {
                    loggerUtils.log("PreviewCameraPresenter", "handleError(error: Throwable) error is NetworkException error.message = ${error.message}")
                    view?.showErrorDialog(error)
                }
            }
            else -> {
                loggerUtils.log("PreviewCameraPresenter", "handleError(error: Throwable) error error.message = ${error.message}")
                view?.showErrorDialog(error)
            }
        }
    }


    /**
     * Every event from this screen is filed under the same EVENT_TYPE_NAME category.
     */
    private fun trackEvent(eventName: String) {
        analyticsManager.trackEvent(EVENT_TYPE_NAME, eventName)
    }

    companion object {
        private const val SCREEN_NAME = "InteriorCameraScreen"
        private const val EVENT_TYPE_NAME = "InteriorEvents"
        /**
         * Compared exactly and case-sensitively with the state string from the status response.
         */
        private const val DONE_STATE = "done"
        private const val EVENT_LABEL_FORMAT = "Theta connection - %s"

    }
}
