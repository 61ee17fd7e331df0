/*
 * discoverServices starts a DNS-SD browse and arms a timeout on the main looper. The first of
 * three events wins through a shared flag and ends the browse: a service found, a failed start, or
 * the timeout. A found service is then resolved into the result. Only one browse runs at a time,
 * because each new call stops the previous one, and the old call's timeout then ends without
 * reporting.
 */
package app.svg.export;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;

import java.net.InetSocketAddress;

import javax.inject.Inject;

/**
 * Finds the 360 camera on the current network through DNS-SD (NsdManager): the first OSC service
 * found is resolved and reported with its name and host address. Discovery stops after the first
 * service, on failure, or when nothing answers within the timeout. The address carries the
 * service's port ("/<host>:<port>"), so "http:/" + address is the camera's base URL.
 */
public final class NsdClient {

    /**
     * Gets the camera's service name and socket address, or an error message with both null.
     */
    public interface DiscoveryCallback {
        void onResult(String cameraName, InetSocketAddress ipAddress, String error);
    }

    private static final String SERVICE_TYPE = "_osc._tcp.";
    /**
     * 15 s before the timeout reports that no camera was found.
     */
    private static final long TIMEOUT_MS = 15000;

    private final NsdManager nsdManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The listener of the running browse, or null; stopDiscovery and the timeout compare against
     * it.
     */
    private NsdManager.DiscoveryListener discoveryListener;

    @Inject
    public NsdClient(Context context) {
        this.nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
    }

    public void discoverServices(final DiscoveryCallback callback) {
        stopDiscovery();
        // A one-element array so the listener and the timeout lambda can share and change it;
        // access is synchronized because NSD callbacks and the main-looper timeout can run on
        // different threads.
        final boolean[] done = {false};
        final NsdManager.DiscoveryListener listener = new NsdManager.DiscoveryListener() {
            @Override
            public void onDiscoveryStarted(String serviceType) {
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                synchronized (done) {
                    if (done[0]) return;
                    done[0] = true;
                }
                // Ends the browse once one service is picked; later found events are already
                // dropped by the flag.
                stopDiscovery();
                nsdManager.resolveService(serviceInfo, new NsdManager.ResolveListener() {
                    @Override
                    public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                        callback.onResult(null, null, "Could not resolve " + info.getServiceName() + " (error " + errorCode + ")");
                    }

                    @Override
                    public void onServiceResolved(NsdServiceInfo info) {
                        callback.onResult(info.getServiceName(), new InetSocketAddress(info.getHost(), info.getPort()), null);
                    }
                });
            }

            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
            }

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                synchronized (done) {
                    if (done[0]) return;
                    done[0] = true;
                }
                // Cleared without calling stopServiceDiscovery, since a browse that failed to
                // start has nothing to stop.
                discoveryListener = null;
                callback.onResult(null, null, "Camera discovery failed (error " + errorCode + ")");
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            }
        };
        discoveryListener = listener;
        nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, listener);
        handler.postDelayed(() -> {
            synchronized (done) {
                if (done[0]) return;
                done[0] = true;
            }
            // A later discoverServices call has replaced the listener, so this old timeout must
            // not stop the newer browse and returns without reporting.
            if (discoveryListener != listener) return;
            stopDiscovery();
            callback.onResult(null, null, "No camera found on this network");
        }, TIMEOUT_MS);
    }

    private void stopDiscovery() {
        NsdManager.DiscoveryListener listener = discoveryListener;
        // Cleared first, so a second call does nothing. stopServiceDiscovery throws
        // IllegalArgumentException for a listener that is not registered, and that exception is
        // swallowed.
        discoveryListener = null;
        if (listener != null) {
            try {
                nsdManager.stopServiceDiscovery(listener);
            } catch (IllegalArgumentException e) {
                // already stopped
            }
        }
    }
}
