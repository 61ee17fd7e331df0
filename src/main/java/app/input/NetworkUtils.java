package app.input;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Answers whether the device has a network with internet access right now. Nothing is cached: every
 * call asks ConnectivityManager again.
 */
public final class NetworkUtils {
    private final Context context;

    @Inject
    public NetworkUtils(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * True when the active network declares internet capability. No active network, or no
     * ConnectivityManager, counts as offline.
     */
    public final boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
