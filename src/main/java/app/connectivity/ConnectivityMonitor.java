package app.connectivity;

/** Watches network connectivity and reports changes to its listener until shut down. */
public interface ConnectivityMonitor {
    boolean isConnected();

    void shutdown();

    interface ConnectivityListener {
        void onConnectivityChanged(boolean connected);
    }
}
