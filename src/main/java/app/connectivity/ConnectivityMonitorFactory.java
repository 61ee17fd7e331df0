/*
 * Creates the connectivity monitor a caller holds until it calls shutdown. create first checks for
 * a ConnectivityManager and the network state permission, then builds a NetworkCallbackMonitor
 * whose constructor registers it for networks with internet capability. The system then calls
 * onAvailable and onLost, which forward to the listener, while isConnected queries the manager on
 * demand. Each failing path of create returns a NullConnectivityMonitor instead.
 */
package app.connectivity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.util.Log;

import app.runtime.Logger;

/**
 * Builds a monitor backed by ConnectivityManager network callbacks. Without the network state
 * permission or a ConnectivityManager, or when registering fails, it falls back to a
 * NullConnectivityMonitor and logs why through logger (when one is given).
 */
public final class ConnectivityMonitorFactory {
    private static final String TAG = "ConnectivityMonitor";

    private ConnectivityMonitorFactory() {
    }

    public static ConnectivityMonitor create(Context context, ConnectivityMonitor.ConnectivityListener listener, Logger logger) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // registerNetworkCallback needs ACCESS_NETWORK_STATE, so checking first turns a missing
        // permission into a logged fallback instead of an exception.
        if (manager == null || context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            log(logger, "Unable to watch the network: no ConnectivityManager or no permission", null);
            return new NullConnectivityMonitor();
        }
        try {
            return new NetworkCallbackMonitor(manager, listener);
        } catch (RuntimeException e) {
            log(logger, "Failed to register the network callback", e);
            return new NullConnectivityMonitor();
        }
    }

    private static void log(Logger logger, String message, Throwable error) {
        // Logs only when the logger's level lets warnings through: a level of Log.DEBUG (3) is at
        // most Log.WARN (5) and passes, while Log.ERROR (6) suppresses the message.
        if (logger != null && logger.getLogLevel() <= Log.WARN) {
            logger.log(TAG, Log.WARN, message, error);
        }
    }

    private static final class NetworkCallbackMonitor extends ConnectivityManager.NetworkCallback implements ConnectivityMonitor {
        private final ConnectivityManager manager;
        private final ConnectivityListener listener;

        NetworkCallbackMonitor(ConnectivityManager manager, ConnectivityListener listener) {
            this.manager = manager;
            this.listener = listener;
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();
            // The monitor is its own callback object, so shutdown unregisters by passing this same
            // instance back.
            manager.registerNetworkCallback(request, this);
        }

        @Override
        public boolean isConnected() {
            Network network = manager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            // A missing active network and missing capabilities both count as not connected.
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }

        @Override
        public void shutdown() {
            manager.unregisterNetworkCallback(this);
        }

        @Override
        public void onAvailable(Network network) {
            // A newly available network was requested with internet capability, so true is
            // reported without querying the manager.
            listener.onConnectivityChanged(true);
        }

        @Override
        public void onLost(Network network) {
            // Losing one network need not mean being offline, because another may still be active;
            // the state is re-read and may be reported as true.
            listener.onConnectivityChanged(isConnected());
        }
    }
}
