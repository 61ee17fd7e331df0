/*
 * Lets the user pick a camera to connect to, either from a Wi-Fi scan list or by network service
 * discovery, and then opens the camera preview with the chosen camera's name and a key derived
 * from it. Startup registers Wi-Fi receivers and a connection listener, then runs a chain of
 * checks (location permission, GPS, location settings through Google Play services, Wi-Fi state)
 * before scanning. Each step that sends the user to another screen picks up again in
 * onActivityResult or onRequestPermissionsResult by request code, or in onResume through the two
 * flags. Scan results fill a list whose taps start a connection, and the SSID listener set in
 * onResume either opens the preview or shows an error. Two tappable options swap the styling
 * between a direct and a client look, tracked by clientModeSelected.
 */
package com.brinedex.ui.activities

import app.adapters.TextListAdapter
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiConfiguration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera10.ActivityNavigator as ActivityWrapper
import app.camera10.CameraWifiConnection
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.camera360.ApiServiceParamsModel
import com.brinedex.data.models.misc.MediaSetProductDataModel
import app.ui.binding.DetailBinding
import com.brinedex.misc.extensions.dpToPxInt
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration as SpacingItemDecoration
import dialogs.DialogManager
import app.flavor.AppEnvironment
import app.injection.ActivityModule
import javax.inject.Inject
import app.input.LoggerUtils
import app.navigation.ActivityNavigator
import app.svg.export.Logger
import app.svg.export.NsdClient
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringIds

/**
 * The activity is its own callback for the Google API client connection, the location settings
 * check and every click listener it registers.
 */
class SelectCameraActivity : ToolbarActivity<DetailBinding>(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, ResultCallback<LocationSettingsResult>, View.OnClickListener {

    @Inject
    lateinit var dialogHelper: DialogManager

    @Inject
    lateinit var cameraWifiManager: CameraWifiConnection

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    @Inject
    lateinit var wrapper: ActivityWrapper

    @Inject
    lateinit var nsdClient: NsdClient

    @Inject
    lateinit var loggerUtils: LoggerUtils

    /**
     * Set when the user has permanently denied location access and was sent to the app details
     * screen, so that onResume restarts the permission flow on return.
     */
    private var permissionDeniedForever = false
    /**
     * Set by requestLocationUpdates so that returning from the location settings flow reruns
     * requestLocationPermission in onResume once.
     */
    private var locationRequested = false
    var wifiListAdapter: TextListAdapter? = null
        private set
    lateinit var mediaSetProductDataModel: MediaSetProductDataModel
    private var googleApiClient: GoogleApiClient? = null
    private var locationRequest: LocationRequest? = null
    /**
     * Read by toggleShadowVisibility before it is flipped, and it keeps each option's click branch
     * from running twice in a row.
     */
    private var clientModeSelected = false
    private var afterSubmitOriginalMediaSet = false
    /**
     * Only showWifiList assigns this, so it reflects the first list that was shown, not later
     * updates made through the adapter.
     */
    private var hasWifiResults = false
    /**
     * Each list must hold four views in the order setArrowStyle expects, with an ImageView second,
     * and both are filled in onCreate before any click listener is attached.
     */
    private var directViews: List<View> = emptyList()
    private var clientViews: List<View> = emptyList()
    /**
     * Installed in onResume and cleared in onDestroy, so SSID changes only reach this activity
     * between those two calls.
     */
    private val wifiStateListener = object : CameraWifiConnection.SsidListener {
        override fun onSsidChanged(cameraWifiSSID: String) {
            // A non-empty SSID means the device is on the camera network and the preview can open
            // with that SSID and its short form as the key; an empty one is treated as a failed
            // connection.
            if (cameraWifiSSID.isNotEmpty()) {
                loggerUtils.log(this@SelectCameraActivity::class.java.simpleName, " onWifiStateConnectedToCamera($cameraWifiSSID: String)")
                val shortSsid = getShortSsid(cameraWifiSSID)
                loggerUtils.log(this@SelectCameraActivity::class.java.simpleName, " onWifiStateConnectedToCamera activityNavigator.openPreviewScreen")
                activityNavigator.startPreviewCameraWithParams(
                    wrapper, mediaSetProductDataModel, cameraWifiSSID = cameraWifiSSID, key = shortSsid,
                    afterSubmitUpdateOriginMediaset = afterSubmitOriginalMediaSet
                )
            } else {
                loggerUtils.log(this@SelectCameraActivity::class.java.simpleName, "onWifiStateConnectedToCamera($cameraWifiSSID: String) show error")
                dialogHelper.showSingleButtonDialog()
                dialogHelper.dismissProgress()
            }
            dialogHelper.dismissProgress()
        }
    }

    private val wifiConnectionListener = object : CameraWifiConnection.ConnectionListener {
        override fun onConnectedToOtherDevice() {
            loggerUtils.log(SelectCameraActivity::class.java.simpleName, "onWifiStateConnectedToOtherDevice()")
            dialogHelper.showSingleButtonDialog()
            dialogHelper.dismissProgress()
        }

        // The first non-empty result builds the list through showWifiList and later results only
        // replace the adapter's items, so the divider decoration is added once; an empty result
        // hides the list and shows the side text instead.
        override fun onScanResults(wifiResultList: List<String>) {
            binding?.let {
                it.emptyBinding.progress.visibility = View.GONE
                Log.d(SelectCameraActivity::class.java.simpleName, "size ${wifiResultList.size}")
                if (wifiResultList.isEmpty()) {
                    Log.d(SelectCameraActivity::class.java.simpleName, "receive empty result")
                    it.rightText.visibility = View.VISIBLE
                    it.recyclerView.visibility = View.GONE
                } else {
                    Log.d(SelectCameraActivity::class.java.simpleName, "receive not empty result")
                    it.rightText.visibility = View.GONE
                    it.recyclerView.visibility = View.VISIBLE
                    if (wifiListAdapter == null) showWifiList(wifiResultList) else {
                        wifiListAdapter?.setItems(wifiResultList)
                    }
                }
            }
        }

        override fun onDisconnectedAfterDelay() {
            loggerUtils.log(SelectCameraActivity::class.java.simpleName, "onSomethingGoesWrongDuringConnection()")
            dialogHelper.dismissProgress()
            dialogHelper.showSingleButtonDialog()
        }

        // Authentication failures close the progress dialog and hand the rejected configuration to
        // reconnectWithConfig, which returns at once when it is null.
        override fun onAuthError(configuration: WifiConfiguration?) {
            loggerUtils.log(SelectCameraActivity::class.java.simpleName, "onWifiStateAuthError()")
            dialogHelper.dismissProgress()
            reconnectWithConfig(configuration)
        }

        override fun onConnectionLost() {
            loggerUtils.log(SelectCameraActivity::class.java.simpleName, "onDisconnectedFromCameraWifi()")
            dialogHelper.dismissProgress()
        }
    }

    /**
     * Index 0 gets the text background, index 1 (an ImageView) is tinted with the text color,
     * index 2 gets the camera background and index 3 is filled with the same color as a line.
     */
    private fun setArrowStyle(views: List<View>, textColorRes: Int, arrowBgRes: Int, cameraBgRes: Int) {
        views[0].background = ContextCompat.getDrawable(this, arrowBgRes)
        val arrow: ImageView = views[1] as ImageView
        arrow.setColorFilter(ContextCompat.getColor(this, textColorRes))
        views[2].background = ContextCompat.getDrawable(this, cameraBgRes)
        val coloredLine: View = views[3]
        coloredLine.setBackgroundColor(ContextCompat.getColor(this, textColorRes))
    }

    /**
     * Uses the value of clientModeSelected from before the click; for example, with it still
     * false, activeShadow becomes visible and inactiveShadow is hidden, and the caller then sets
     * the flag to true.
     */
    private fun toggleShadowVisibility(activeShadow: View, inactiveShadow: View) {
        activeShadow.visibility = if (clientModeSelected) View.GONE else View.VISIBLE
        inactiveShadow.visibility = if (clientModeSelected) View.VISIBLE else View.GONE
    }

    /**
     * When the device is already on the camera network it goes straight to the preview; otherwise
     * a connection starts and the result arrives through the SSID and connection listeners.
     */
    private fun connectToCamera(cameraWifiSSID: String, shortSsid: String) {
        if (!cameraWifiManager.isConnectedToCamera()) {
            loggerUtils.log(SelectCameraActivity::class.java.simpleName, "connectToCamera($cameraWifiSSID: String, $shortSsid: String) not connected to camera")
            dialogHelper.showProgress(StringIds.connectingProgress, false)
            val mainHandler = Handler(Looper.getMainLooper())

            // After 60 seconds the progress dialog is dismissed anyway, so it cannot stay on
            // screen if no listener callback arrives.
            mainHandler.postDelayed({ dialogHelper.dismissProgress() }, 60000)
            cameraWifiManager.connectToCamera(cameraWifiSSID, shortSsid)
        } else {
            loggerUtils.log(SelectCameraActivity::class.java.simpleName, "connectToCamera($cameraWifiSSID: String, $shortSsid: String) connect to camera")
            activityNavigator.startPreviewCameraWithParams(
                wrapper, mediaSetProductDataModel, cameraWifiSSID = cameraWifiSSID, key = shortSsid,
                afterSubmitUpdateOriginMediaset = afterSubmitOriginalMediaSet
            )
        }
    }

    /**
     * Connecting the client leads to onConnected, which checks the location settings with this
     * request, so the request is only used there; it asks for high accuracy with a 30 s interval
     * and a 5 s fastest interval.
     */
    private fun requestLocationUpdates() {
        locationRequested = true
        googleApiClient?.connect()
        locationRequest = LocationRequest.create()
            .apply { priority = LocationRequest.PRIORITY_HIGH_ACCURACY }
            .setInterval(30000)
            .setFastestInterval(5000)
    }

    /**
     * Takes the last 8 characters of the part before the first dot, e.g. "CAM-X.AB12345678.OSC"
     * gives "CAM-X", while "AB12345678.OSC" gives "12345678". A SSID or prefix shorter than 8
     * characters is taken whole. The result is used as the Wi-Fi
     * password.
     */
    private fun getShortSsid(cameraWifiSSID: String) = if (cameraWifiSSID.contains(".")) {
        cameraWifiSSID.split(".")[0].takeLast(8)
    } else {
        cameraWifiSSID.takeLast(8)
    }

    /**
     * Sets up the layout manager, a 1 dp divider and the adapter once; a tap on a row connects
     * with the tapped name and its short form from getShortSsid.
     */
    private fun showWifiList(wifiResultList: List<String>) {
        hasWifiResults = wifiResultList.isNotEmpty()
        binding?.let {
            it.recyclerView.layoutManager = LinearLayoutManager(this)
            it.recyclerView.addItemDecoration(
                SpacingItemDecoration.Builder(this).colorResId(ColorIds.divider).size(dpToPxInt(1)).build()
            )
            wifiListAdapter = TextListAdapter(this, wifiResultList)
            it.recyclerView.adapter = wifiListAdapter
            wifiListAdapter?.setClickListener { cameraName ->
                Logger.debugf("SelectCameraActivity cameraName $cameraName ")
                loggerUtils.log(SelectCameraActivity::class.java.simpleName, "adapterCallBack")
                connectToCamera(cameraName, getShortSsid(cameraName))
            }
        }
    }

    /**
     * Receivers and the listener are registered before any scan starts so that the first scan
     * results are not missed; scanning needs both the location permission and GPS, and otherwise
     * the permission flow starts.
     */
    private fun initWifi() {
        cameraWifiManager.registerReceivers()
        cameraWifiManager.addListener(wifiConnectionListener)
        if (hasLocationPermission() && isGpsEnabled()) startWifiScan() else requestLocationPermission()
    }

    private fun isGpsEnabled(): Boolean {
        // A missing location service counts as GPS off.
        val locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    private fun hasLocationPermission(): Boolean {
        // Returns false below Android M, since the runtime check is only made from M onward.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Discovery replaces the Wi-Fi list path: the camera name, its short form and the address go
     * to the preview as ApiServiceParamsModel, with an empty string standing in for a missing name
     * or address; errors are shown on the UI thread.
     */
    private fun startNsdDiscovery() {
        nsdClient.discoverServices { cameraName, ipAddress, exception ->
            dialogHelper.dismissProgress()
            if (exception == null) {
                val shortName = getShortSsid(cameraName ?: "")
                val ipAddr = if (ipAddress != null) "http:/$ipAddress" else ""
                val apiServiceParamsModel = ApiServiceParamsModel(cameraName ?: "", shortName, ipAddr)
                activityNavigator.startPreviewCameraWithParams(
                    wrapper, mediaSetProductDataModel, apiServiceParamsModel,
                    afterSubmitUpdateOriginMediaset = afterSubmitOriginalMediaSet
                )
            } else runOnUiThread { dialogHelper.showError(exception) }
        }
    }

    /**
     * Request code 400 brings control back to onActivityResult, which checks the permission again
     * and either scans or shows the rationale dialog.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivityForResult(intent, 400)
    }

    /**
     * Opens the system Wi-Fi panel with request code 10, which onActivityResult answers by
     * checking Wi-Fi again.
     */
    private fun openWifiSettings() {
        val wifiSettingIntent = Intent(Settings.Panel.ACTION_WIFI)
        wrapper.startActivityForResult(wifiSettingIntent, 10)
    }

    /**
     * Gives two lines to the top view and ten to the bottom view, and onClick swaps which view
     * plays each role.
     */
    private fun setTextLines(topView: TextView, bottomView: TextView) {
        topView.maxLines = 2
        bottomView.maxLines = 10
    }

    // Asks for the camera password again and reconnects with it after a failed authentication
    private fun reconnectWithConfig(configuration: WifiConfiguration?) {
        if (configuration == null) {
            return
        }
        dialogHelper.showAuthErrorDialog {
            dialogHelper.showPasswordDialog { password ->
                cameraWifiManager.removeNetwork(configuration.networkId)
                // WifiConfiguration stores the SSID wrapped in double quotes, so they are stripped
                // before it is reused as a plain network name.
                val ssid = configuration.SSID.replace("\"", "")
                connectToCamera(ssid, password)
            }
        }
    }

    /**
     * Runs after googleApiClient.connect() in requestLocationUpdates, so it relies on
     * locationRequest having been built there; setAlwaysShow(true) asks for the settings dialog to
     * be shown without a "never" option.
     */
    override fun onConnected(bundle: Bundle?) {
        val builder = locationRequest?.let { LocationSettingsRequest.Builder().addLocationRequest(it) }
        builder?.setAlwaysShow(true)
        val result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient!!, builder?.build()!!)
        result.setResultCallback(this)
    }

    override fun onConnectionSuspended(i: Int) {}
    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    /**
     * Only RESOLUTION_REQUIRED is acted on; it shows the system dialog with request code 100, and
     * cancelling that dialog finishes the activity in onActivityResult.
     */
    override fun onResult(locationSettingsResult: LocationSettingsResult) {
        val status = locationSettingsResult.status
        if (status.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            try {
                status.startResolutionForResult(this, 100)
            } catch (e: IntentSender.SendIntentException) {
            }
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> DetailBinding {
        return DetailBinding::inflate
    }

    /**
     * The toolbar title is set again whenever the base class refreshes the views.
     */
    override fun refreshViews() {
        super.refreshViews()
        binding?.let {
            setToolbarTitleRes(StringIds.selectCameraTitle, it.errorBinding)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The else belongs to the Wi-Fi check, so for code 10 disabled Wi-Fi shows an error whose
        // action reopens the panel, and enabled Wi-Fi starts a scan only if no list has been shown
        // yet.
        if (requestCode == 10) if (!cameraWifiManager.isWifiEnabled(false)) dialogHelper.showError(getString(StringIds.wifiDisabledMessage)) {
            openWifiSettings()
        } else if (!hasWifiResults) {
            startWifiScan()
        }
        if (requestCode == 400) {
            if (!hasLocationPermission()) showPermissionRationale() else startWifiScan()
        }
        // Cancelling the location settings resolution started in onResult ends this screen.
        if (requestCode == 100 && resultCode == RESULT_CANCELED) {
            finish()
        }
        // Code 123 is not started from this activity; RESULT_OK passes success back to the caller,
        // and any other result waits 2 seconds and then, once connected, opens the Wi-Fi settings
        // panel on Android 10 and above.
        if (requestCode == 123) {
            loggerUtils.log(SelectCameraActivity::class.java.simpleName, "onActivityResult (requestCode == $requestCode resultCode == $resultCode)")
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    cameraWifiManager.runWhenConnected { loggerUtils.log(SelectCameraActivity::class.java.simpleName, "onActivityResult activityNavigator.openWifiSettings(wrapper)")
                        if (AppEnvironment.INSTANCE.isAndroid10OrAbove()) {
                            activityNavigator.startWifiSettingsPanel(wrapper)
                        }
                    }
                }, 2000)
            }
        }
    }

    override fun onClick(view: View?) {
        binding?.let {
            when (view?.id) {
                // The navigation icon acts as a retry: it shows the progress view, hides the list
                // and the side text, and runs the permission and scan chain again.
                it.errorBinding.navigationIcon.id -> {
                    it.emptyBinding.progress.visibility = View.VISIBLE
                    it.rightText.visibility = View.GONE
                    it.recyclerView.visibility = View.GONE
                    requestLocationPermission()
                }
                // Selecting this option styles the direct views as active and the client views as
                // inactive; the guard means a second tap on it changes nothing.
                it.titleText.id -> {
                    if (!clientModeSelected) {
                        toggleShadowVisibility(it.separator, it.divider)
                        clientModeSelected = true
                        setArrowStyle(directViews, ColorIds.activeTint, DrawableIds.directTextActive, DrawableIds.cameraImageActive)
                        setArrowStyle(clientViews, ColorIds.inactiveTint, DrawableIds.clientTextInactive, DrawableIds.cameraImageInactive)
                        setTextLines(it.leftText, it.subtitleText)
                    }
                }
                it.captionText.id -> {
                    if (clientModeSelected) {
                        toggleShadowVisibility(it.separator, it.divider)
                        clientModeSelected = false
                        setArrowStyle(clientViews, ColorIds.activeTint, DrawableIds.clientTextActive, DrawableIds.cameraImageActive)
                        setArrowStyle(directViews, ColorIds.inactiveTint, DrawableIds.directTextInactive, DrawableIds.cameraImageInactive)
                        setTextLines(it.subtitleText, it.leftText)
                    }
                }
                // Shows progress before discovery, and the discovery callback dismisses it whether
                // or not an error occurred.
                it.actionButton.id -> {
                    dialogHelper.showProgress()
                    startNsdDiscovery()
                }
            }
        }
    }

    private fun requestLocationPermission() {
        // The last else pairs with the permission check, so with the permission granted it scans;
        // without it, Android 10 and above get the rationale dialog, while older versions get the
        // runtime request with code 87. Below Android M none of these branches run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) if (!hasLocationPermission()) if (AppEnvironment.INSTANCE.isAndroid10OrAbove()) {
            showPermissionRationale()
        } else requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 87)
        else startWifiScan()
    }

    /**
     * OK goes to the app settings screen (code 400), and Cancel closes this screen.
     */
    private fun showPermissionRationale() {
        dialogHelper.showOkCancelDialog({ openAppSettings() }, { finish() })
    }

    /**
     * With GPS off, the location settings flow runs instead of the scan; on Android 10 and above a
     * disabled Wi-Fi opens the Wi-Fi panel rather than scanning.
     */
    private fun startWifiScan() {
        if (!isGpsEnabled()) requestLocationUpdates() else {
            cameraWifiManager.enableWifi()
            if (AppEnvironment.INSTANCE.isAndroid10OrAbove()) {
                if (cameraWifiManager.isWifiEnabled(true)) cameraWifiManager.startScan() else openWifiSettings()
            } else {
                cameraWifiManager.startScan()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as PiranhaApplication).appComponent.addModule(ActivityModule(this)).inject(this)

        // Injection happens just before this block, which must run before initWifi because
        // initWifi uses the injected Wi-Fi connection object.
        binding?.let {
            it.emptyBinding.progress.visibility = View.VISIBLE
            it.rightText.visibility = View.GONE
            setupToolbar(it.errorBinding.root as? Toolbar)
            setToolbarTitleRes(StringIds.selectCameraTitle, it.errorBinding)
            showSimpleToolbar(it.errorBinding)
            it.errorBinding.navigationIcon.setOnClickListener(this)
            initWifi()
            // The launching intent must carry this serializable extra, because the non-null cast
            // throws when it is absent; the after-submit flag defaults to false.
            mediaSetProductDataModel = intent.extras?.getSerializable("_MEDIASET_PRODUCT_DATA_KEY") as MediaSetProductDataModel
            afterSubmitOriginalMediaSet = intent.extras?.getBoolean("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET") ?: false
            googleApiClient = GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build()
            // Both lists follow the order setArrowStyle indexes: text, arrow image, camera image
            // and then the colored line.
            directViews = listOf(it.titleText, it.firstImage, it.secondImage, it.thirdImage)
            clientViews = listOf(it.captionText, it.fourthImage, it.fifthImage, it.sixthImage)
            it.titleText.setOnClickListener(this)
            it.captionText.setOnClickListener(this)
            it.actionButton.setOnClickListener(this)
        }
    }

    /**
     * Receivers, the listener and the SSID listener are cleared so that the connection object no
     * longer calls back into this activity after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraWifiManager.unregisterReceivers()
        cameraWifiManager.removeListener(wifiConnectionListener)
        cameraWifiManager.ssidListener = null
        googleApiClient?.disconnect()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If the permission is granted, the location settings flow starts; if the user denies it
        // but a rationale can still be shown, the screen closes; if it is denied permanently, the
        // app details screen opens and the flag makes onResume try again on return.
        if (requestCode == 87) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdates()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                finish()
            } else {
                permissionDeniedForever = true
                val settingsIntent = Intent()
                settingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                settingsIntent.data = Uri.fromParts("package", packageName, null)
                startActivity(settingsIntent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.trackScreen("InteriorCameraConnectionScreen")
        cameraWifiManager.ssidListener = wifiStateListener
        // Both flags are reset after one rerun, so the permission flow repeats only once after the
        // user comes back from settings.
        if (permissionDeniedForever || locationRequested) {
            requestLocationPermission()
            permissionDeniedForever = false
            locationRequested = false
        }
    }
}
