package app.connectivity;

/** Monitor used when connectivity is not watched: always reports a connection, never calls back. */
public final class NullConnectivityMonitor implements ConnectivityMonitor {
    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public void shutdown() {
    }
}
