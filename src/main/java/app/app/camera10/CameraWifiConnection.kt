/*
 * Manages the phone's Wi-Fi link to a camera access point, taking one of two paths depending on
 * platform level. On Android 10 and above, connectToCamera requests a specifier-based network that
 * does not need internet; networkCallback then binds the process to it and reports the SSID, and
 * disconnectFromCamera unbinds it and drops the request. Below that level it edits WifiManager's
 * saved networks directly and keeps the previous networkId so it can be re-enabled later, while
 * stateReceiver turns network-state broadcasts into listener callbacks. Scan results and the
 * legacy state callbacks arrive only between registerReceivers and unregisterReceivers.
 */
package app.camera10

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import app.flavor.AppEnvironment
import app.svg.export.Logger
import javax.inject.Inject

class CameraWifiConnection @Inject constructor(private val context: Context) {
    /**
     * -1 and null both mean "nothing to restore" for disconnectFromCamera. enableWifi and
     * isWifiEnabled(true) set it to null.
     */
    private var networkId: Int? = null
    /**
     * The saved or new network of the pending legacy connection attempt. stateReceiver compares
     * its quoted SSID with the current connection and sets it back to null once the attempt ends
     * as connected, as an auth error or as a delayed disconnect.
     */
    var configuration: WifiConfiguration? = null
    /**
     * The detailedState name from the previous state broadcast. It is written only after a
     * broadcast has been handled, so isConnecting compares the new broadcast against the one
     * before it.
     */
    var pendingState: String = ""
    /**
     * The state name from the previous state broadcast. It is empty until the first broadcast and
     * becomes "null" when the broadcast has no state.
     */
    var state: String = ""
    /**
     * Holds only the delayed-disconnect callback. Every network-state broadcast and
     * unregisterReceivers clear all of its messages, so that callback runs only if the state stays
     * quiet for the whole delay.
     */
    val handler = Handler(Looper.getMainLooper())
    val listeners = mutableSetOf<ConnectionListener>()
    var ssidListener: SsidListener? = null
    /**
     * The unquoted camera SSID, set after a confirmed legacy connection. clearConnectedCamera uses
     * it being non-null so that a loss of connection is reported only once.
     */
    private var cameraSsid: String? = null
    /**
     * The unquoted SSID of the internet Wi-Fi in use before a specifier request. needsReconnect
     * relies on it.
     */
    private var previousSsid: String = ""
    /**
     * Set after requestNetwork, so that disconnectFromCamera unregisters networkCallback only if
     * it was actually registered.
     */
    private var requested: Boolean = false

    /**
     * The methods with empty bodies are optional. Implementers must supply onAuthError and
     * onConnectionLost.
     */
    interface ConnectionListener {
        fun onScanResults(wifiResultList: List<String>) {}
        fun onConnectedToOtherDevice() {}
        fun onAuthError(wifiConfig: WifiConfiguration?)
        fun onConnectionLost()
        fun onDisconnectedAfterDelay() {}
    }

    interface SsidListener {
        fun onSsidChanged(ssid: String)
    }

    val wifiManager: WifiManager? =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
    val connectivityManager: ConnectivityManager? =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager?

    private fun isStateDisconnected(info: NetworkInfo): Boolean {
        // Compares the enum by its name. A null state gives false.
        return info.state?.name == "DISCONNECTED"
    }

    private fun isDetailedDisconnected(info: NetworkInfo): Boolean {
        return info.detailedState?.name == "DISCONNECTED"
    }

    /**
     * True when a new disconnect follows a previous state of CONNECTING, or a detailed disconnect
     * follows SCANNING. This works because state and pendingState still hold the previous
     * broadcast's values at this point.
     */
    private fun isConnecting(info: NetworkInfo): Boolean {
        return (isStateDisconnected(info) && state == "CONNECTING") ||
                (isDetailedDisconnected(info) && pendingState == "SCANNING")
    }

    /**
     * Returns true only for the first full disconnect after a camera connection, because it clears
     * cameraSsid. Later disconnects return false and notify no one.
     */
    private fun clearConnectedCamera(info: NetworkInfo): Boolean {
        if (cameraSsid != null && isStateDisconnected(info) && isDetailedDisconnected(info)) {
            cameraSsid = null
            return true
        }

        return false
    }

    private val stateReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // The as? cast gives null when the extra is missing or of another type, and
                    // the null check below then ignores the broadcast.
                    val info =
                            intent.getParcelableExtra<Parcelable>(WifiManager.EXTRA_NETWORK_INFO)
                                    as? NetworkInfo
                    Logger.debugf(
                            "Interior camera SelectCameraActivity detailedState ${info?.detailedState?.name} "
                    )
                    Logger.debugf(
                            "Interior camera SelectCameraActivity state ${info?.state?.name} "
                    )
                    if (info != null && intent.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                        // Any state broadcast cancels a pending delayed-disconnect notice, so that
                        // notice fires only after 5000 ms without any state change.
                        handler.removeCallbacksAndMessages(null)
                        if (info.detailedState?.name == "CONNECTED") {
                            Logger.debugf(
                                    "Interior camera SelectCameraActivity SSID ${wifiManager?.connectionInfo?.ssid}  ${configuration?.SSID} "
                            )
                            // Both sides are quoted SSIDs: WifiInfo reports the SSID in quotes,
                            // and connectToCamera adds quotes to configuration. For example, a
                            // camera named ABC gives "ABC" on both sides, and cameraSsid becomes
                            // ABC.
                            if (wifiManager?.connectionInfo?.ssid == configuration?.SSID) {
                                val cameraWifiSSID =
                                        configuration?.SSID?.replace("\"", "").orEmpty()
                                cameraSsid = cameraWifiSSID
                                Logger.debugf(
                                        "Interior camera onWifiStateConnectedToCamera cameraWifiSSID = $cameraWifiSSID"
                                )
                                ssidListener?.onSsidChanged(cameraWifiSSID)
                            } else {
                                Logger.debugf(
                                        "Interior camera onWifiStateConnectedToOtherDevice"
                                )
                                // A foreign connection is reported only while a legacy attempt is
                                // pending. Unrelated CONNECTED broadcasts with no configuration
                                // produce no callback.
                                if (configuration != null) {
                                    cameraSsid = null
                                    listeners.forEach { listener -> listener.onConnectedToOtherDevice() }
                                }
                            }
                            // Any CONNECTED broadcast ends the current attempt, whether it reached
                            // the camera or not.
                            configuration = null
                        } else {
                            // A disconnect that directly follows AUTHENTICATING is reported as an
                            // authentication error for the attempted configuration.
                            if (isDetailedDisconnected(info) && pendingState == "AUTHENTICATING") {
                                Logger.debugf("Interior camera onWifiStateAuthError")
                                listeners.forEach { listener -> listener.onAuthError(configuration) }
                                configuration = null
                            } else if (isConnecting(info)) {
                                Logger.debugf(
                                        "Interior camera SelectCameraActivity disconnected"
                                )
                                // Waits 5000 ms before reporting. A later state broadcast removes
                                // this callback before it runs.
                                handler.postDelayed(
                                        {
                                            Logger.debugf(
                                                    "Interior camera SelectCameraActivity disconnected after delay"
                                            )
                                            listeners.forEach { listener -> listener.onDisconnectedAfterDelay() }
                                            configuration = null
                                        },
                                        5000
                                )
                            } else if (clearConnectedCamera(info)) {
                                listeners.forEach { listener -> listener.onConnectionLost() }
                            }
                        }
                        // Stored after the decisions above, so the next broadcast is judged
                        // against this one.
                        state = info.state?.name.toString()
                        pendingState = info.detailedState?.name.toString()
                    }
                }
            }

    private val scanResultsReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) {
                        // Folding into a set drops duplicate SSIDs that several access points
                        // report. Only names containing "THETA" are kept.
                        val scanResultsList =
                                (wifiManager?.scanResults as List<ScanResult>).fold(mutableSetOf<String>()) { acc, s ->
                                    if (s.SSID.contains("THETA")) {
                                        acc.add(s.SSID.toString())
                                    }
                                    acc
                                }
                        listeners.forEach { listener ->
                            listener.onScanResults(
                                    scanResultsList.toList()
                            )
                        }
                    }
                }
            }

    private val networkCallback =
            object : ConnectivityManager.NetworkCallback() {
                // Binding the whole process sends its sockets over the camera network even though
                // that network has no internet. The SSID is reported with its quotes removed.
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    if (AppEnvironment.INSTANCE.isAndroid10OrAbove()) {
                        Logger.errorf("Interior camera onAvailable")
                        connectivityManager?.bindProcessToNetwork(network)
                        val cameraWifiSSID =
                                wifiManager?.connectionInfo?.ssid?.replace("\"", "").orEmpty()
                        ssidListener?.onSsidChanged(cameraWifiSSID)
                    }
                }

                // Called when the request cannot be satisfied, and reported to listeners as a lost
                // connection.
                override fun onUnavailable() {
                    super.onUnavailable()
                    if (AppEnvironment.INSTANCE.isAndroid10OrAbove()) {
                        Logger.errorf("Interior camera onUnavailable")
                        listeners.forEach { listener -> listener.onConnectionLost() }
                    }
                }
            }

    private fun connectViaSpecifier(cameraWifiSSID: String, cameraWifiPassword: String) {
        // Records the previous SSID only when leaving internet Wi-Fi that is not a camera network,
        // so switching from one camera to another keeps the earlier home network.
        if (!isConnectedToCamera() && getNetworkState().second) {
            previousSsid = wifiManager?.connectionInfo?.ssid?.replace("\"", "").orEmpty()
        }
        val wifiSpecifier =
            WifiNetworkSpecifier.Builder().setSsid(cameraWifiSSID).setWpa2Passphrase(
                cameraWifiPassword).build()
        // Removing the internet capability lets a camera access point without internet match the
        // request.
        val request =
            NetworkRequest.Builder()
                .addTransportType(TRANSPORT_WIFI)
                .removeCapability(NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(wifiSpecifier)
                .build()
        connectivityManager?.requestNetwork(request, networkCallback)
        requested = true
    }

    fun startScan() {
        wifiManager?.startScan()
    }

    fun addListener(onReceiveResultListener: ConnectionListener) {
        listeners.add(onReceiveResultListener)
    }

    fun registerReceivers() {
        // Both receivers must be registered here for scan results and legacy connection callbacks
        // to reach listeners.
        context.registerReceiver(
                scanResultsReceiver,
                IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        )
        context.registerReceiver(
                stateReceiver,
                IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        )
    }

    fun unregisterReceivers() {
        // Cancels any pending delayed-disconnect notice first. An IllegalArgumentException from a
        // receiver that is not registered is ignored.
        handler.removeCallbacksAndMessages(null)
        try {
            context.unregisterReceiver(scanResultsReceiver)
            context.unregisterReceiver(stateReceiver)
        } catch (e: IllegalArgumentException) {}
    }

    // first: active network is cellular; second: active network is Wi-Fi with internet capability
    fun getNetworkState(): Pair<Boolean, Boolean> {
        // Returns (false, false) when there is no manager, no active network or no capabilities.
        connectivityManager?.let { cm ->
            cm.getNetworkCapabilities(cm.activeNetwork)?.let { nc ->
                val isCellular = nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                val isWifiWithInternet =
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                            nc.hasCapability(NET_CAPABILITY_INTERNET)
                return Pair(isCellular, isWifiWithInternet)
            }
        }
        return Pair(false, false)
    }

    /**
     * key is used as the WPA2 passphrase on Android 10 and above, and as the preSharedKey below
     * that level.
     */
    fun connectToCamera(cameraWifiSSID: String, key: String) {
        if (AppEnvironment.INSTANCE.isAndroid10OrAbove()) {
            connectViaSpecifier(cameraWifiSSID, key)
            return
        }
        // Remembers the current network so disconnectFromCamera can re-enable it. WifiInfo reports
        // -1 when no network is connected.
        networkId = wifiManager?.connectionInfo?.networkId
        val wifiConfig = WifiConfiguration()
        // WifiConfiguration expects the SSID and key in double quotes, so ABC becomes "ABC".
        wifiConfig.SSID = String.format("\"%s\"", cameraWifiSSID)
        wifiConfig.preSharedKey = String.format("\"%s\"", key)
        var isConfigured = false
        // A network that is already saved with the same quoted SSID is reused instead of being
        // added again. Passing true to enableNetwork disables the other saved networks.
        wifiManager?.configuredNetworks?.forEach {
            if (it.SSID == wifiConfig.SSID) {
                Logger.debugf("Interior camera connectToCamera it.SSID == wifiConfig.SSID")
                wifiManager?.disconnect()
                wifiManager?.enableNetwork(it.networkId, true)
                configuration = it
                isConfigured = true
                wifiManager?.reconnect()
            }
        }
        if (!isConfigured) {
            Logger.debugf("Interior camera connectToCamera !isConfigured disconnect")
            wifiManager?.disconnect()
            // result is enableNetwork's Boolean, or null when there is no manager.
            val result =
                wifiManager?.addNetwork(wifiConfig)?.let { wifiManager?.enableNetwork(it, true) }
            configuration = wifiConfig
            Logger.debugf("Interior camera connect result $result")
            wifiManager?.reconnect()
            Logger.debugf("Interior camera connectToCamera !isConfigured reconnect")
        }
    }

    /**
     * Does nothing below Android 10. On Android 10 and above it runs callback only when
     * needsReconnect is true.
     */
    fun runWhenConnected(callback: () -> Unit) {
        if (!AppEnvironment.INSTANCE.isAndroid10OrAbove()) {
            return
        }

        if (needsReconnect()) {
            callback()
        }
    }

    fun disconnectFromCamera() {
        if (AppEnvironment.INSTANCE.isAndroid10OrAbove()) {
            // Passing null removes the process binding, so traffic uses the default network again.
            connectivityManager?.bindProcessToNetwork(null)
            if (requested) {
                try {
                    connectivityManager?.unregisterNetworkCallback(networkCallback)
                    requested = false
                } catch (e: Exception) {
                    Logger.debugf("unregister failed")
                }
            }
        } else {
            Logger.debugf("Interior camera disconnectFromCamera")
            // Only disconnects when the current SSID contains "THETA", so a non-camera connection
            // is left alone.
            if (isConnectedToCamera()) {
                Logger.debugf("Interior camera disconnectFromCamera isConnectedToCamera")
                wifiManager?.disconnect()
            }
            if (networkId == -1) {
                return
            }
            networkId?.let {
                Logger.debugf("Interior camera disconnectFromCamera enableNetwork")
                wifiManager?.enableNetwork(it, true)
            }
        }
    }

    /**
     * Clears networkId so that a later disconnectFromCamera does not re-enable a network that was
     * remembered earlier.
     */
    fun enableWifi() {
        networkId = null
        if (wifiManager?.isWifiEnabled == false) {
            wifiManager?.setWifiEnabled(true)
        }
    }

    fun isWifiEnabled(resetNetworkId: Boolean): Boolean {
        if (resetNetworkId) {
            networkId = null
        }
        return wifiManager?.isWifiEnabled ?: false
    }

    fun isConnectedToCamera(): Boolean {
        // Matches a substring of the quoted SSID. With no manager or no connection info it returns
        // false.
        return wifiManager?.connectionInfo?.ssid?.contains("THETA") ?: false
    }

    /**
     * True only when the device is off camera Wi-Fi, has no internet Wi-Fi, and is on an SSID
     * other than the remembered one. For example, with previousSsid Home and the current SSID
     * "ABC", it returns true; with the current SSID "Home", it returns false. A null current SSID
     * gives false.
     */
    fun needsReconnect(): Boolean {
        val ssid = wifiManager?.connectionInfo?.ssid
        val isWifiWithInternet = getNetworkState().second
        return !isConnectedToCamera() &&
                !isWifiWithInternet &&
                previousSsid.isNotEmpty() &&
                ssid?.contains(previousSsid) == false
    }


    /**
     * The parameter hides the field of the same name, so the saved networkId is not changed here.
     */
    fun removeNetwork(networkId: Int) {
        wifiManager?.removeNetwork(networkId)
    }

    fun removeListener(onReceiveResultListener: ConnectionListener) {
        listeners.remove(onReceiveResultListener)
    }

    companion object {}
}
