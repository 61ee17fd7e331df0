package app.mediaset2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import javax.inject.Inject;

/**
 * Binds the app's traffic to one kind of network. While the phone's Wi-Fi is joined to the 360
 * camera (which has no internet), backend calls must go out over another transport, and the
 * camera preview must go over Wi-Fi. The binding is dropped when that network is lost.
 */
public final class NetworkBinder {
    private final ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback callback;

    @Inject
    public NetworkBinder(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Requests an internet network of the given transport (NetworkCapabilities.TRANSPORT_*; 0 is
     * cellular) and binds the process to it once it is available.
     */
    public final void initConnectivityManager(int transportType) {
        bind(new NetworkRequest.Builder()
                .addTransportType(transportType)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build());
    }

    /**
     * Requests a Wi-Fi network, with or without internet (the camera's access point has none), and
     * binds the process to it once it is available.
     */
    public final void requestWifiNetwork() {
        bind(new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build());
    }

    private void bind(NetworkRequest request) {
        if (connectivityManager == null) {
            return;
        }
        // A newer request replaces the earlier one.
        if (callback != null) {
            connectivityManager.unregisterNetworkCallback(callback);
        }
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                connectivityManager.bindProcessToNetwork(network);
            }

            @Override
            public void onLost(Network network) {
                if (network.equals(connectivityManager.getBoundNetworkForProcess())) {
                    connectivityManager.bindProcessToNetwork(null);
                }
            }
        };
        connectivityManager.requestNetwork(request, callback);
    }
}
