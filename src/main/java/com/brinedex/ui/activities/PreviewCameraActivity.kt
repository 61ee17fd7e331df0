/*
 * Shows a live preview from a camera reached over Wi-Fi, lets the user take a photo through the
 * injected presenter, and then opens a 360 photo screen with the saved photo path. onCreate
 * injects dependencies, attaches this view to the presenter and registers listeners. onStart
 * either connects to the camera network or asks the presenter for take info. Presenter callbacks,
 * Wi-Fi callbacks, the app-background listener and onResume share the flags hasTakenPhoto,
 * hasOpen360Screen and shouldOpenCameraOnResume, plus completedPhotoPath, to decide when to open
 * that screen or finish. An empty cameraWifiSSID turns off every connect and disconnect step.
 */
package com.brinedex.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.wifi.WifiConfiguration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import app.camera10.CameraWifiConnection
import app.camera10.ActivityNavigator as CameraWrapper
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.camera360.ApiServiceParamsModel
import com.brinedex.data.models.camera360.TakeInfoModel
import com.brinedex.data.models.misc.MediaSetProductDataModel
import app.ui.binding.Live360PreviewBinding
import com.brinedex.domain.controllers.ApplicationStateController
import com.brinedex.misc.extensions.hideStatusBar
import dialogs.DialogManager
import app.flavor.AppEnvironment
import app.injection.ActivityModule
import javax.inject.Inject
import livestream.LiveStreamModel
import app.svg.export.Logger
import app.navigation.ActivityNavigator
import app.mediaset2.NetworkBinder
import app.camera.InteriorCameraPresenter
import app.res.StringIds
import app.input.LoggerUtils
import app.view.contract.InteriorCameraView

/**
 * Implements InteriorCameraView, so the presenter drives the UI by calling the overridden show and
 * on methods below.
 */
class PreviewCameraActivity : ToolbarActivity<Live360PreviewBinding>(), InteriorCameraView {
    override fun getBindingInflater(): (LayoutInflater) -> Live360PreviewBinding =
        Live360PreviewBinding::inflate
    @Inject
    lateinit var loggerUtils: LoggerUtils

    companion object

    @Inject
    lateinit var previewCameraPresenter: InteriorCameraPresenter

    @Inject
    lateinit var dialogHelper: DialogManager

    @Inject
    lateinit var activityNavigator: ActivityNavigator
    @Inject
    lateinit var wrapper: CameraWrapper
    @Inject
    lateinit var networkManager: NetworkBinder

    @Inject
    lateinit var cameraWiFiManager: CameraWifiConnection

    @Inject
    lateinit var applicationStateController: ApplicationStateController

    /**
     * Set only from saved state in onBaseCreate, then handed to the presenter in onCreate and
     * forwarded to startPhoto360.
     */
    lateinit var mediaSetProductDataModel: MediaSetProductDataModel

    /**
     * Restored as "" when the saved key is missing; passed with the SSID to connectToCamera.
     */
    lateinit var cameraWifiKEY: String

    /**
     * A non-empty value makes onStart connect, makes the completion path disconnect and wait, and
     * makes backgrounding without a photo finish the screen.
     */
    lateinit var cameraWifiSSID: String

    /**
     * Forwarded to startPhoto360 as afterSubmitUpdateOriginMediaset.
     */
    private var afterSubmitOriginalMediaSet: Boolean = false

    /**
     * Assigned only from saved state here and may stay null; each takeInfo call receives it as it
     * is.
     */
    var apiServiceParamsModel: ApiServiceParamsModel? = null
        private set

    /**
     * Set by the play button and cleared once the 360 screen is opened; while false, backgrounding
     * with an SSID, a lost connection or joining another network finishes the screen.
     */
    private var hasTakenPhoto = false
    /**
     * Set only when the app goes to the background with no SSID after a photo; read and cleared in
     * onResume.
     */
    private var shouldOpenCameraOnResume = false
    /**
     * Set before the completion path disconnects, so the onConnectionLost call caused by that
     * disconnect does not open the 360 screen a second time.
     */
    private var hasOpen360Screen = false
    /**
     * Holds the finished path until onResume can open it; onResume always clears it.
     */
    private var completedPhotoPath: String? = null

    /**
     * Runs the 5000 ms delayed open; onDestroy drops pending callbacks so it cannot fire after
     * destruction.
     */
    private val handler = Handler()

    /**
     * With an SSID, it disconnects and opens the 360 screen 5000 ms later. Without one, it opens
     * at once only if the user took the photo and no resume is pending. Example: tap, app goes to
     * background, completion arrives, so shouldOpenCameraOnResume is true and only the path is
     * stored; onResume opens it.
     */
    override fun onCompletedPhoto360(path: String?) {
        loggerUtils.log("PreviewCameraActivity", " completedPhoto360($path: String?)")
        hasOpen360Screen = true
        completedPhotoPath = path

        if (cameraWifiSSID.isNotEmpty()) {
            loggerUtils.log("PreviewCameraActivity", " completedPhoto360($path: String?) disconnectFromCamera")
            Logger.debugf("Interior camera completedPhoto360 disconnectFromCamera")

            disconnectFromCamera()
            handler.postDelayed({
                loggerUtils.log(
                    "PreviewCameraActivity",
                    " completedPhoto360($path: String?) open360CameraScreen(path) cameraWifiSSID.isNotEmpty()"
                )
                Logger.debugf("Interior camera completedPhoto360 open360CameraScreen()")

                open360CameraScreen(path)
            }, 5000)
        } else {
            loggerUtils.log(
                "PreviewCameraActivity",
                " completedPhoto360($path: String?) open360CameraScreen(path) cameraWifiSSID.isEmpty()"
            )
            if (!shouldOpenCameraOnResume && hasTakenPhoto) {
                Logger.debugf("Interior camera completedPhoto360 open360CameraScreen()")

                open360CameraScreen(path)
            }
        }
    }

    /**
     * Restores state only on recreation. The hard cast of the product model throws if it is
     * missing, while the params model falls back to null through the safe cast.
     */
    override fun onBaseCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            mediaSetProductDataModel =
                savedInstanceState.getSerializable("_MEDIASET_PRODUCT_DATA_KEY") as MediaSetProductDataModel
            apiServiceParamsModel =
                savedInstanceState.getSerializable("API_SERVICE_PARAMS_MODEL_KEY") as? ApiServiceParamsModel
            cameraWifiKEY = savedInstanceState.getString("CAMERA_WIFI_KEY") ?: ""
            cameraWifiSSID = savedInstanceState.getString("CAMERA_WIFI_SSID") ?: ""
            afterSubmitOriginalMediaSet =
                savedInstanceState.getBoolean("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET")
        }
    }

    override fun refreshViews() {
        super.refreshViews()
        // Reapplies the title each refresh, and only when the binding and its footer exist.
        binding?.footerLayout?.let { setToolbarTitleRes(StringIds.previewCameraTitle, it) }
    }

    override fun showCamera360ErrorDialog(s: String?) {
        loggerUtils.log("PreviewCameraActivity", "showCamera360ErrorDialog($s: String?)")
        // Passes finish as the dialog callback, so the screen closes when the error dialog
        // completes.
        dialogHelper.showError(s) { finish() }
    }

    /**
     * A null path becomes an empty string through orEmpty. Clearing both flags afterwards stops
     * later completion or connection-loss callbacks from reopening the screen for the same photo.
     */
    private fun open360CameraScreen(path: String?) {
        loggerUtils.log("PreviewCameraActivity", "open360CameraScreen($path: String?)")
        activityNavigator.startPhoto360(
            wrapper,
            path.orEmpty(),
            true,
            mediaSetProductDataModel = mediaSetProductDataModel,
            afterSubmitUpdateOriginMediaset = afterSubmitOriginalMediaSet
        )

        hasTakenPhoto = false
        hasOpen360Screen = false
        dialogHelper.dismissProgress()
    }

    override fun setCameraInfo(takeInfoModel: TakeInfoModel?) {
        Logger.debugf("Interior camera setCameraInfo $takeInfoModel")
    }

    override fun showProgressDialog() {
        dialogHelper.showProgress(cancelable = false)
    }

    override fun showErrorMessage() {
        loggerUtils.log("PreviewCameraActivity", "showErrorMessage()")
        dialogHelper.dismissProgress()
        val message = getString(StringIds.errorMessage)
        dialogHelper.showMessage(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 123 with RESULT_OK is passed back to the caller and closes this
        // screen; any other result leaves it open.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs right after super.onCreate, before any injected field is used below.
        super.onCreate(savedInstanceState)
        (application as PiranhaApplication).appComponent
            .plus(ActivityModule(this))
            .inject(this)
        applicationStateController.addListener(applicationStateListener)

        // Everything in this block, including the presenter attach and the listener registration,
        // is skipped when the binding is null.
        binding?.let {
            val toolbar = (it.footerLayout.root as? Toolbar)
            setupToolbar(toolbar)
            setToolbarTitle(getString(StringIds.previewCameraTitle), it.footerLayout)
            networkManager.requestWifiNetwork()
            previewCameraPresenter.attachView(this)

            it.playButton.setOnClickListener {
                // Set before takePhoto, so callbacks that arrive during capture already see that a
                // photo was requested.
                hasTakenPhoto = true
                loggerUtils.log("PreviewCameraActivity", "apcTakePhotoButton previewCameraPresenter.takePhoto()")
                previewCameraPresenter.takePhoto()
            }
            previewCameraPresenter.setMediaSetProductData(mediaSetProductDataModel)

            cameraWiFiManager.addListener(wifiStateListener)
        }
    }

    override fun onDestroy() {
        loggerUtils.log("PreviewCameraActivity", "onDestroy() disconnectFromCamera")
        // Pending delayed opens are removed first, so the 360 screen cannot start while this
        // activity is torn down.
        handler.removeCallbacksAndMessages(null)
        Logger.debugf("Interior camera disconnectFromCamera onDestroy()")
        disconnectFromCamera()
        applicationStateController.removeListener(applicationStateListener)
        cameraWiFiManager.removeListener(wifiStateListener)
        super.onDestroy()
        // The presenter is released last, after this screen's listeners are removed and
        // super.onDestroy has run.
        previewCameraPresenter.onDestroy()
    }

    private fun disconnectFromCamera() {
        Logger.debugf("Interior camera disconnectFromCamera try isConnectedToCamera = ${cameraWiFiManager.isConnectedToCamera()} cameraWifiSSID isNotEmpty = ${cameraWifiSSID.isNotEmpty()}")
        // Disconnects only when the camera network is active and an SSID was given, so a network
        // the app did not join is left alone.
        if (cameraWiFiManager.isConnectedToCamera() && cameraWifiSSID.isNotEmpty()) {
            loggerUtils.log("PreviewCameraActivity", "Interior camera disconnectFromCamera actually")
            Logger.debugf("Interior camera disconnectFromCamera actually")
            cameraWiFiManager.disconnectFromCamera()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loggerUtils.log("PreviewCameraActivity", "onNewIntent(intent: Intent?) previewCameraPresenter.takeInfo(apiServiceParamsModel)")
        // Each new intent asks the presenter for take info again with the current params model.
        previewCameraPresenter.takeInfo(apiServiceParamsModel)
    }

    override fun onResume() {
        super.onResume()
        Logger.debugf("Interior camera onResume")

        hideStatusBar(this)
        previewCameraPresenter.trackScreen()
        // Reassigned on every resume, which replaces any earlier ssidListener with this screen's
        // listener.
        cameraWiFiManager.ssidListener = wifiConnectedListener

        if (shouldOpenCameraOnResume) {
            // Opens only when a resume was pending and a path was stored. Both values are cleared
            // afterwards, so a path is used at most once here.
            if (!completedPhotoPath.isNullOrEmpty()) open360CameraScreen(completedPhotoPath)

        }

        shouldOpenCameraOnResume = false
        completedPhotoPath = null
    }


    override fun onStart() {
        super.onStart()


        loggerUtils.log("PreviewCameraActivity", "onStart() previewCameraPresenter.connectionToThetaCamera($cameraWifiSSID)")
        // Runs on every start, before the connection choice below.
        previewCameraPresenter.updateConnectionType(cameraWifiSSID)
        loggerUtils.log("PreviewCameraActivity", "Interior camera onStart isConnectedToCamera = ${cameraWiFiManager.isConnectedToCamera()} cameraWifiSSID isNotEmpty = ${cameraWifiSSID.isNotEmpty()}")
        Logger.debugf("Interior camera onStart isConnectedToCamera = ${cameraWiFiManager.isConnectedToCamera()} cameraWifiSSID isNotEmpty = ${cameraWifiSSID.isNotEmpty()}")
        // When a connect starts, take info is requested later from
        // wifiConnectedListener.onSsidChanged; otherwise it is requested now.
        if (!cameraWiFiManager.isConnectedToCamera() && cameraWifiSSID.isNotEmpty()) {
            // The Wi-Fi key is masked so it does not end up in the logs
            loggerUtils.log("PreviewCameraActivity", "onStart() cameraWiFiManager.connectToCamera($cameraWifiSSID, ***)")
            cameraWiFiManager.connectToCamera(cameraWifiSSID, cameraWifiKEY)
        } else {
            loggerUtils.log("PreviewCameraActivity", "onStart() previewCameraPresenter.takeInfo(apiServiceParamsModel)")
            previewCameraPresenter.takeInfo(apiServiceParamsModel)
        }
    }

    override fun onStop() {
        super.onStop()
        // The preview view is released on every stop.
        binding?.jpegView?.release()
    }

    override fun showErrorDialog(error: Throwable) {
        loggerUtils.log("PreviewCameraActivity", "showErrorDialog(${error.message}: Throwable)")
        dialogHelper.dismissProgress()
        dialogHelper.showThrowable(error)
    }

    /**
     * The two checks are independent. SSID with no photo finishes the screen; no SSID with a photo
     * defers the open to onResume; other cases do nothing.
     */
    private val applicationStateListener =
        object : ApplicationStateController.ApplicationStateListener {
            override fun onBackground() {
                loggerUtils.log("PreviewCameraActivity", "onAppPause()")
                Logger.debugf("Interior camera onAppPause")
                super.onBackground()

                if (cameraWifiSSID.isNotEmpty() && !hasTakenPhoto) {
                    loggerUtils.log("PreviewCameraActivity", "onAppPause() cameraWifiSSID.isNotEmpty() && !hasTakenPhoto finish")
                    finish()
                }

                if (cameraWifiSSID.isEmpty() && hasTakenPhoto) {
                    loggerUtils.log("PreviewCameraActivity", "onAppPause() cameraWifiSSID.isEmpty() && hasTakenPhoto")
                    shouldOpenCameraOnResume = true
                }
            }
        }

    private val wifiConnectedListener = object : CameraWifiConnection.SsidListener {
        // The parameter hides the field of the same name, so the log lines show the reported SSID,
        // not the stored one.
        override fun onSsidChanged(cameraWifiSSID: String) {
            loggerUtils.log("PreviewCameraActivity", "onWifiStateConnectedToCamera($cameraWifiSSID: String)")
            Logger.debugf("Interior camera onWifiStateConnectedToCamera")
            // Closes any "connecting" progress shown by a reconnect in onConnectionLost before the
            // take info request.
            dialogHelper.dismissProgress()
            loggerUtils.log("PreviewCameraActivity", "\"onWifiStateConnectedToCamera($cameraWifiSSID: String) previewCameraPresenter.takeInfo(apiServiceParamsModel)")
            previewCameraPresenter.takeInfo(apiServiceParamsModel)
        }

    }

    private val wifiStateListener = object : CameraWifiConnection.ConnectionListener {
        override fun onConnectedToOtherDevice() {
            loggerUtils.log("PreviewCameraActivity", "onWifiStateConnectedToOtherDevice()")
            Logger.debugf("Interior camera onWifiStateConnectedToOtherDevice")
            dialogHelper.dismissProgress()
            // Joining another network closes the screen only before a photo is taken; after one,
            // completion still proceeds.
            if (!hasTakenPhoto) {
                loggerUtils.log("PreviewCameraActivity", "onWifiStateConnectedToOtherDevice() !hasTakenPhoto finish")
                finish()
            }

        }

        override fun onAuthError(configuration: WifiConfiguration?) {
            loggerUtils.log("PreviewCameraActivity", "onWifiStateAuthError() finish")
            Logger.debugf("Interior camera onWifiStateAuthError")
            dialogHelper.dismissProgress()
            // An auth error always finishes, even after a photo was taken.
            finish()
        }

        // Decision order: no photo finishes the screen. A photo but an empty savedPhotoPath shows
        // blocking progress and reconnects so the photo can still be fetched. A path with no open
        // pending disconnects on Android 10 and above, then opens the 360 screen.
        override fun onConnectionLost() {
            loggerUtils.log("PreviewCameraActivity", "onDisconnectedFromCameraWifi()")
            if (!hasTakenPhoto) {
                loggerUtils.log("PreviewCameraActivity", "onDisconnectedFromCameraWifi() !hasTakenPhoto finish")
                finish()
                return
            }

            val photoPath = previewCameraPresenter.savedPhotoPath
            if (photoPath.isEmpty()) {
                loggerUtils.log("PreviewCameraActivity", "onDisconnectedFromCameraWifi() photoPath.isEmpty()")
                dialogHelper.dismissProgress()
                dialogHelper.showProgress(StringIds.connectingToCamera, false)
                loggerUtils.log("PreviewCameraActivity", "onDisconnectedFromCameraWifi() photoPath.isEmpty() connectToCamera")
                cameraWiFiManager.connectToCamera(cameraWifiSSID, cameraWifiKEY)
                return
            }

            if (!hasOpen360Screen) {
                loggerUtils.log("PreviewCameraActivity", "onDisconnectedFromCameraWifi() !hasOpen360Screen")
                if (AppEnvironment.INSTANCE.isAndroid10OrAbove()) {
                    loggerUtils.log("PreviewCameraActivity", "onDisconnectedFromCameraWifi() disconnectFromCamera()")
                    disconnectFromCamera()
                }
                loggerUtils.log("PreviewCameraActivity", "onDisconnectedFromCameraWifi() open360CameraScreen")
                open360CameraScreen(photoPath)
            }
        }
    }

    override fun showLivestream(liveStreamModel: LiveStreamModel?) {
        dialogHelper.dismissProgress()
        // The callback runs when the stream ends. It releases the view, shows non-cancelable
        // progress and asks the presenter to load the stream again.
        binding?.jpegView?.displayLiveStream(liveStreamModel) {
            loggerUtils.log("PreviewCameraActivity", "callback livestream with EOFException")
            binding?.jpegView?.release()
            dialogHelper.showProgress(cancelable = false)
            previewCameraPresenter.loadLiveStream()
        }
    }
}
